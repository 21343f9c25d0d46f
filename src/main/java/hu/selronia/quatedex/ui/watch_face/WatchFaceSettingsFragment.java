package hu.selronia.quatedex.ui.watch_face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.appbar.MaterialToolbar;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import app.ads.BaseAdFragment;
import app.core2.AppComponent;
import app.notification.ScrollCallback;
import app.ui.binding.SwipeListBaseBinding;
import app.ui2.DispatchObserver;
import app.ui2.ItemDiffCallback;
import hu.selronia.quatedex.R;

/**
 * The watch-face screen's page of watch faces (.bin files) kept on the phone, favourites first:
 * the list follows the parent's WatchFaceViewModel3 (its custom-watch-face list, loaded by
 * WatchFaceListRefresher variant 0), pulling down reloads it, and the grid takes the screen's
 * column setting.
 */
public final class WatchFaceSettingsFragment extends BaseAdFragment {
    public SwipeListBaseBinding binding;
    public FavoritesAdapter adapter;
    public FavoritesAdapter favoritesAdapter;
    public WatchFaceViewModel3 viewModel;
    /** The running multi-select task (delete), if any. */
    public Future task;
    /** The zip export's "done/total" (BackgroundTask2 kind 7, through ProgressHelper), hidden until it writes. */
    public View progressView;
    public MaterialToolbar toolbar;
    public Object selectionTracker;
    /** The selection mode while it runs. */
    public android.view.ActionMode actionMode;
    /** The list's adapter, whose holder and entry are the open card's, as the favourite toggle reads it. */
    public FavoritesAdapter pendingItem;

    @Override
    public boolean shouldShowNative() {
        return false;
    }

    @Override
    public boolean shouldShowAds() {
        return false;
    }

    @Override
    public boolean shouldAutoLoad() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireParentFragment()).get(WatchFaceViewModel3.class);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_watch_face_custom, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new FavoritesAdapter(new ItemDiffCallback(22), 0);
        adapter.fragmentRef = new WeakReference<>(this);
        adapter.setHasStableIds(true);
        favoritesAdapter = adapter;
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ScrollCallback(this, 3));
        pendingItem = adapter;
        binding.favoriteCheck.addOnCheckedChangeListener(new FavoriteCheckListener(this, 0));
        progressView = view.findViewById(R.id.export_progress);
        applyLayout();
        binding.swipeRefresh.setOnRefreshListener(this::reload);
        viewModel.customWatchFaceList.observe(getViewLifecycleOwner(), new DispatchObserver(this, 14));
    }

    @Override
    public void onDestroyView() {
        if (actionMode != null) {
            actionMode.finish();
        }
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
        adapter = null;
        favoritesAdapter = null;
        super.onDestroyView();
        binding = null;
    }

    /** The place picked for the zip backup (request 3, asked by the export): the archive is copied there. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 3 || resultCode != android.app.Activity.RESULT_OK || data == null || task == null) {
            return;
        }
        try (java.io.OutputStream out = requireContext().getContentResolver().openOutputStream(data.getData())) {
            java.nio.file.Files.copy(((java.io.File) task.get()).toPath(), out);
        } catch (Exception e) {
            ((AppComponent) AppComponent.getContext()).logError("WatchFaceSettingsFragment.onActivityResult()", e);
        }
        task = null;
    }

    /** The grid takes the column count that the watch-face screen's layout menu set. */
    public void applyLayout() {
        if (binding == null) {
            return;
        }
        int columns = getParentFragment() instanceof WatchFaceMainFragment
                ? ((WatchFaceMainFragment) getParentFragment()).getColumnCount() : 2;
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), columns));
    }

    /** Reads the watch-face folder again; the list follows through the view model. */
    public void reload() {
        if (viewModel == null) {
            return;
        }
        ((AppComponent) AppComponent.getContext()).getExecutor().execute(new WatchFaceListRefresher(viewModel, 0));
    }

    public void refresh() {
        reload();
    }

    public void reloadList() {
        reload();
    }
}
