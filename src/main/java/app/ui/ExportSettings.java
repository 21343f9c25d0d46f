package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import app.ads.BaseAdFragment;

import hu.selronia.quatedex.R;

/**
 * The export screen's first page: the start time of each data type's export. It shares the export
 * screen's view model, reads the saved start times into it and stores each change under its
 * pref_export_*_time_start key (ExportTimeListener).
 */
public class ExportSettings extends BaseAdFragment {
    public ExportViewModel viewModel;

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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewModel = new ViewModelProvider(requireParentFragment()).get(ExportViewModel.class);
        return inflater.inflate(R.layout.fragment_export_data, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view, savedInstanceState);
        viewModel.restoreState();
        viewModel.activityStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 4));
        viewModel.sleepStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 0));
        viewModel.pulseStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 1));
        viewModel.oxygenStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 2));
        viewModel.workoutStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 3));
    }
}
