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

import java.lang.ref.WeakReference;

import app.ads.BaseAdFragment;
import app.ui2.UploadTask;
import databinding.WatchFaceUploadBinding;
import app.ui2.DispatchObserver;
import app.ui2.ItemDiffCallback;
import hu.selronia.quatedex.R;

/**
 * The watch-face screen's page of faces offered for the watch: the grid follows the parent's
 * WatchFaceViewModel3 (its watch-face index list, read with the watch's firmware state), pulling
 * down reads it again, and the grid takes the screen's column setting. The download and upload of
 * a picked face run through its detail card's listeners (WatchFaceActionListener and the
 * response callbacks), which keep their state here.
 */
public final class WatchFaceUploadFragment extends BaseAdFragment {
    public WatchFaceUploadBinding binding;
    public AdapterHolder adapter;
    public WatchFaceViewModel3 viewModel;
    /** The index entry's firmware metadata ("resource": the file to download) once read. */
    public final FirmwareHolder firmwareHolder = new FirmwareHolder();
    /** The download source, made on the first download, and the running upload. */
    public com.android.volley.RequestQueue chunkSource;
    public UploadTask uploadSession;
    /** The grid's adapter, whose holder and entry are the open card's, as the favourite toggle reads it. */
    public AdapterHolder pendingHolder;
    /** The picked face's index entry (a JSONObject), read when its upload starts. */
    public final SelectedItem selectedItem = new SelectedItem();
    /** The id of the progress notice of a reload in flight, or null: a pull to refresh starts a reload only without one. */
    public Long timerId;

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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_watch_face, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.watchFaceListModel = viewModel; // the firmware's name and cards
        ((app.ui.binding.WatchFaceSettingsBinding) binding).setViewModel(app.core2.SharedHolder.getAppState().getDevice()); // the title's watch
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        adapter = new AdapterHolder(new ItemDiffCallback(23));
        adapter.fragmentRef = new WeakReference<>(this);
        binding.gridList.setAdapter(adapter);
        pendingHolder = adapter;
        applyLayout();
        binding.refreshLayout.setOnRefreshListener(this::reload);
        viewModel.watchFaceIndexList.observe(getViewLifecycleOwner(), new DispatchObserver(this, 17));
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            binding.gridList.setAdapter(null);
        }
        adapter = null;
        super.onDestroyView();
        binding = null;
    }

    /** The grid takes the column count that the watch-face screen's layout menu set. */
    public void applyLayout() {
        if (binding == null) {
            return;
        }
        int columns = getParentFragment() instanceof WatchFaceMainFragment
                ? ((WatchFaceMainFragment) getParentFragment()).getColumnCount() : 2;
        binding.gridList.setLayoutManager(new GridLayoutManager(getContext(), columns));
    }

    /** Reads the watch's firmware state and the index list again. */
    public void reload() {
        if (viewModel != null) {
            viewModel.loadFirmwareState();
        }
    }

    public void refreshList() {
        reload();
    }

    /** Ends the pull-down refresh once the list is in. */
    public void finishRefresh() {
        if (binding != null) {
            binding.refreshLayout.setRefreshing(false);
        }
    }

    /** Shows or hides the page's loading overlay. */
    public void showLoading(boolean show) {
        if (getView() != null) {
            View loading = getView().findViewById(R.id.loading);
            if (loading != null) {
                loading.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Shows the detail card's install button again and hides the progress overlay, so that the user
     * can start the download once more.
     */
    public void showRetry(boolean show) {
        if (binding != null && show) {
            binding.installButton.setVisibility(View.VISIBLE);
            binding.installButton.setEnabled(true);
            if (binding.overlayContainer != null) {
                binding.overlayContainer.setVisibility(View.INVISIBLE);
            }
        }
    }

    public static final class FirmwareHolder {
        public Object metadata;
    }

    public static final class SelectedItem {
        public Object value;
    }
}
