package app.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MonthlyChartsBindingBase;
import app.ui2.ItemDiffCallback;
import app.workout.chart.ChartViewHolder;
import app.workout.chart.MonthlyChartFragment;
import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.R;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Paging adapter of the workout screen's monthly charts: one row_workout_monthly per month, drawn
 * in the "CALENDAR" or "COMPACT" layout that "pref_workout_chart_monthly_type" names when the
 * adapter is made.
 */
public final class MonthlyChartAdapter extends PagingDataAdapter {
    public WeakReference<MonthlyChartFragment> fragmentRef;
    public String displayMode;
    /** Chart data the adapter keeps for its rows; the fragment drops them with the adapter. */
    public List monthlyEntries;
    public List monthlyDates;
    public List monthlyTotals;

    public MonthlyChartAdapter(MonthlyChartFragment fragment) {
        super(new ItemDiffCallback(18));
        this.fragmentRef = new WeakReference<>(fragment);
        this.displayMode = fragment.getPrefs().getString("pref_workout_chart_monthly_type", "CALENDAR");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MonthlyChartsBindingBase binding = (MonthlyChartsBindingBase) androidx.databinding.DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.row_workout_monthly, parent, false, null);
        binding.setLifecycleOwner(fragmentRef.get().getViewLifecycleOwner());
        return new ChartViewHolder(this, binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (fragmentRef == null || fragmentRef.get() == null) {
            return;
        }
        // A paging placeholder is drawn as empty data.
        ChartWorkoutData data = (ChartWorkoutData) getItem(position);
        if (data == null) {
            data = new ChartWorkoutData();
        }
        MonthlyChartsBindingBase binding = ((ChartViewHolder) holder).binding;
        binding.chartData = data;
        binding.weeklyChartsView.chartType = displayMode;
        binding.weeklyChartsView.setData(data);
        binding.invalidateAll();
    }
}
