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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.transition.Hold;

import java.lang.ref.WeakReference;

import app.ads.BaseAdFragment;
import app.ui.adapters.PagedItemAdapter;
import app.ui.binding.CoordinatorGridBinding;
import app.ui2.ItemDiffCallback;
import hu.selronia.quatedex.R;

/**
 * The templates a new custom face starts from: a paged grid of the bundled faces drawn as
 * previews (PagedItemAdapter mode 3), fed by WatchFaceViewModel2's list through
 * WatchFaceListObserver. The screen waits for its first page before it shows, and a tapped preview
 * opens the editor while the grid is held behind it.
 */
public final class WatchFaceEditNewFragment extends BaseAdFragment {
    public CoordinatorGridBinding binding;
    public WatchFaceViewModel2 viewModel;
    public PagedItemAdapter adapter;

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
        viewModel = new ViewModelProvider(this).get(WatchFaceViewModel2.class);
        viewModel.loadArguments(getArguments());
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_watch_face_edit_new, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        postponeEnterTransition();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState); // the toolbar: its title and Up
        adapter = new PagedItemAdapter(new ItemDiffCallback(22), 3);
        adapter.fragmentRef = new WeakReference<>(this);
        binding.gridView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        binding.gridView.setAdapter(adapter);
        viewModel.lifecycleRegistry.observe(getViewLifecycleOwner(), new WatchFaceListObserver(this, 0));
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.gridView.setAdapter(null);
        }
        adapter = null;
        super.onDestroyView();
        binding = null;
    }

    /** The screen shows once its grid has the first page. */
    public void onFirstPageLoaded(RecyclerView recyclerView) {
        startPostponedEnterTransition();
    }

    /** The grid stays in place behind the editor that a tapped preview opens. */
    public void prepareForPreview() {
        setExitTransition(new Hold());
    }
}
