package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.ads.BaseAdFragment;
import app.core2.AppComponent;
import app.core2.DataType;
import app.core2.SharedHolder;
import app.ui.binding.EditEntriesBinding;

import com.google.gson.Gson;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;

/**
 * The export screen's first page: the start time of each data type's export. It shares the export
 * screen's view model, reads the saved start times into it and stores each change under its
 * pref_export_*_time_start key (ExportTimeListener). A start date is picked on its input
 * (ChartClickListener kinds 4 to 8, request codes 1 to 5); a type's button asks for a new document
 * (ACTION_CREATE_DOCUMENT) and writes that type's rows from its start time on into it.
 */
public class ExportSettings extends BaseAdFragment {
    /** The request code of the document that the chosen type's rows go to. */
    public static final int REQUEST_EXPORT = 6;

    public ExportViewModel viewModel;
    public EditEntriesBinding binding;
    /** The type whose export waits for its document. */
    public DataType exportType;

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
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_export_data, container, false);
        binding.editModel = viewModel;
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.invalidateAll();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        initViews(view, savedInstanceState);
        if (savedInstanceState != null) {
            exportType = (DataType) savedInstanceState.getSerializable("exportType");
        }
        viewModel.activityStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 4));
        viewModel.sleepStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 0));
        viewModel.pulseStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 1));
        viewModel.oxygenStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 2));
        viewModel.workoutStartTime.observe(getViewLifecycleOwner(), new ExportTimeListener(this, 3));

        binding.activityStartDate.setOnClickListener(new ChartClickListener(this, 4));
        binding.sleepStartDate.setOnClickListener(new ChartClickListener(this, 5));
        binding.pulseStartDate.setOnClickListener(new ChartClickListener(this, 6));
        binding.bloodOxygenStartDate.setOnClickListener(new ChartClickListener(this, 7));
        binding.workoutStartDate.setOnClickListener(new ChartClickListener(this, 8));
        // Each card's button, in the cards' order: activity, sleep, pulse, blood oxygen, workout.
        binding.saveButton.setOnClickListener(new ChartClickListener(this, 9));
        binding.clearButton.setOnClickListener(new ChartClickListener(this, 0));
        binding.addButton.setOnClickListener(new ChartClickListener(this, 1));
        binding.deleteButton.setOnClickListener(new ChartClickListener(this, 2));
        binding.resetButton.setOnClickListener(new ChartClickListener(this, 3));
    }

    /** The type whose document is being asked for outlasts the page's rebuild while the document picker shows. */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("exportType", exportType);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    /** Asks the user for the new document that the type's rows are written to. */
    public void selectDataType(DataType type) {
        exportType = type;
        Intent intent = new Intent(Intent.ACTION_CREATE_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("application/json");
        intent.putExtra(Intent.EXTRA_TITLE, type.name().toLowerCase(Locale.US) + "_"
                + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(System.currentTimeMillis()) + ".json");
        startActivityForResult(intent, REQUEST_EXPORT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode >= 1 && requestCode <= 5) {
            // The picker gives the day at UTC midnight; the start time is that day's local midnight.
            long day = data.getLongExtra("com.example.watchapp.extra.RESULT_DATE_PICKER_VALUE", 0L);
            long time = app.dialog3.DatePickerHelper.localMidnight(day);
            MutableLiveData[] times = {viewModel.activityStartTime, viewModel.sleepStartTime,
                    viewModel.pulseStartTime, viewModel.oxygenStartTime, viewModel.workoutStartTime};
            times[requestCode - 1].setValue(time);
        } else if (requestCode == REQUEST_EXPORT && data.getData() != null && exportType != null) {
            DataType type = exportType;
            if (!viewModel.stateRead) {
                viewModel.release(); // a new process: the start times are read before the export reads them
            }
            Uri uri = data.getData();
            ContentResolver resolver = requireContext().getContentResolver();
            ((AppComponent) SharedHolder.getInstance()).getDatabase();
            ((ExecutorService) AppDatabase.databaseSettings.second).execute(() -> export(type, resolver, uri));
        }
    }

    /** Writes the type's rows from its start time on (ExportQueryCallable) into the document, as JSON. */
    void export(DataType type, ContentResolver resolver, Uri uri) {
        int kind = switch (type) {
            case SLEEP -> 2;
            case PULSE -> 3;
            case BLOOD_OXYGEN -> 4;
            case WORKOUT -> 5;
            default -> 0;
        };
        try (OutputStream out = resolver.openOutputStream(uri);
             Writer writer = new OutputStreamWriter(out, StandardCharsets.UTF_8)) {
            List rows = (List) new ExportQueryCallable(this, kind).call();
            new Gson().toJson(rows, writer);
        } catch (Exception e) {
            ((AppComponent) SharedHolder.getComponent()).logError("ExportSettings.export()", e);
        }
    }
}
