package hu.selronia.quatedex.ui.watch_face;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.ActionMode;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import java.lang.ref.WeakReference;
import java.util.concurrent.Future;

import app.ads.BaseAdFragment;
import app.ads.MenuCallbackSpec;
import app.components.ComponentContainer;
import app.selection.SelectionHost;
import selection.SelectedItems;
import app.core2.AppComponent;
import app.notification.ScrollCallback;
import app.ui.binding.SwipeListBinding;
import app.ui2.DispatchObserver;
import app.ui2.ItemDiffCallback;
import hu.selronia.quatedex.R;

/**
 * The watch-face screen's page of custom faces (.tbwf files made in the editor): the list
 * follows the parent's WatchFaceViewModel3 (its editor list, loaded by WatchFaceListRefresher
 * variant 1), pulling down reloads it, and the grid takes the screen's column setting.
 */
public final class WatchFaceCustomFragment extends BaseAdFragment implements MenuCallbackSpec {
    public SwipeListBinding binding;
    public FavoritesAdapter adapter;
    public WatchFaceViewModel3 viewModel;
    /** The selection's action mode while several faces are selected. */
    public ActionMode actionMode;
    /** The running upload and export of a custom face, if any. */
    public Future uploadFuture;
    public Future exportFuture;
    public Object uploadTask;
    /** The page's binding as the cards' detail pane reads it (the same views). */
    public SwipeListBinding screenBinding;
    public MaterialToolbar toolbar;
    /** The selection tracker of the list while the selection mode runs (the adapter's selection). */
    public Object selectionTracker;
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
        screenBinding = binding;
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new FavoritesAdapter(new ItemDiffCallback(27), 1);
        adapter.fragmentRef = new WeakReference<>(this);
        adapter.setHasStableIds(true);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new ScrollCallback(this, 4));
        pendingItem = adapter;
        binding.favoriteCheck.addOnCheckedChangeListener(new FavoriteCheckListener(this, 1));
        view.findViewById(R.id.exit_button).setOnClickListener(v -> closeCard());
        applyLayout();
        binding.swipeRefresh.setOnRefreshListener(this::reload);
        viewModel.editorWatchFaceList.observe(getViewLifecycleOwner(), new DispatchObserver(this, 16));
    }

    @Override
    public void onDestroyView() {
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
        if (binding != null) {
            binding.recyclerView.setAdapter(null);
        }
        adapter = null;
        super.onDestroyView();
        binding = null;
        screenBinding = null;
    }

    /** The open face's card closes (the phone's back presses its exit button): the face's cell shows again and the screen unlocks. */
    public void closeCard() {
        binding.detailLayout.setVisibility(View.GONE);
        binding.transitionView.setVisibility(View.INVISIBLE);
        adapter.holder.itemView.setVisibility(View.VISIBLE);
        ((WatchFaceMainFragment) getParentFragment()).unlockUi();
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

    /** Reads the custom faces again; the list follows through the view model. */
    public void reload() {
        if (viewModel == null) {
            return;
        }
        ((AppComponent) AppComponent.getContext()).getExecutor().execute(new WatchFaceListRefresher(viewModel, 1));
    }

    public void refresh() {
        reload();
    }

    public void reloadList() {
        reload();
    }

    // The selection mode's callback (the cards start it through ActionModeUtilsKt): the list gets its
    // selection tracker while it runs, its add button selects every face, pick ends the mode.

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        actionMode = mode;
        actionmode.ActionModes.startSelection(this, adapter, new ActionMode[] {mode}); // the list's tracker, as the menu's mode has
        return true;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        actionmode.ActionModes.endSelection(this, adapter);
    }

    @Override
    public void refreshMenu() {
        if (actionMode != null) {
            actionMode.invalidate();
        }
    }

    @Override
    public ActionMode getActionMode() {
        return actionMode;
    }

    @Override
    public SelectionHost getSelectionHost() {
        // The mode's count: the faces that the list's tracker holds (no tracker, no selection)
        return adapter == null || adapter.selection == null ? null : () -> (SelectedItems) () -> adapter.selection.getSelection().size();
    }

    @Override
    public ComponentContainer getContainer() {
        return null;
    }

    @Override
    public RecyclerView.Adapter getRecyclerView() {
        return adapter;
    }

    @Override
    public void onClickPrimary() {
        if (adapter == null || adapter.selection == null) {
            return;
        }
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.selection.select(((EntryKeyAdapter) adapter.adapter).keyAt(i));
        }
    }

    @Override
    public ClickHandler getClickHandler() {
        return () -> {
            if (actionMode != null) {
                actionMode.finish();
            }
        };
    }
}
