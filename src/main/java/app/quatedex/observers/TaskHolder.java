package app.quatedex.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;

import chart.data.ChartStepData;
import chart.data.ChartStyle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

/**
 * Rows of the step screen's monthly subtab: one row_step_daily per day that the model's
 * monthlyItems list holds (the loader's dailyPeriods), titled with the day's date; its menu
 * opens or deletes the day; once paged, each row is its binding with the day's chart.
 */
public final class TaskHolder extends RecyclerView.Adapter {
    /** The fragment, held weakly; fragmentRef and reference are the same object. */
    public Reference fragmentRef;
    public Reference reference;
    public List items;
    /** The page loader's names: the fragment (the same reference), its day calendar, the month
     *  layout ("CALENDAR" or "COMPACT", pref_step_chart_monthly_type) and the chart's style. */
    public Reference hostRef;
    public Calendar calendar = Calendar.getInstance();
    public String monthlyType;
    public Object chartStyle = new ChartStyle("STEP", 0f, 1f, null, null);
    /** The daily page's chart style (the page loader's chartOptions). */
    public ChartStyle chartOptions = new ChartStyle("STEP", 0f, 1f, null, null);

    public TaskHolder(StepMonthlyFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
        this.reference = this.fragmentRef;
        this.hostRef = this.fragmentRef;
        this.monthlyType = fragment.getPrefs().getString("pref_step_chart_monthly_type", "CALENDAR");
        this.chartOptions = app.chart.util.ChartUtils.createStepChartInfo(fragment.getSettingsStore(), fragment.getPrefs());
    }

    /** The paged rows (the page loader's ChartStepData, one per day) once submitData has been called. */
    public final androidx.paging.AsyncPagingDataDiffer<Object> pages = new androidx.paging.AsyncPagingDataDiffer<>(new androidx.recyclerview.widget.DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    }, new androidx.recyclerview.widget.AdapterListUpdateCallback(this), kotlinx.coroutines.Dispatchers.getMain(), kotlinx.coroutines.Dispatchers.getDefault());
    boolean paged;

    public void submitData(androidx.lifecycle.Lifecycle lifecycle, androidx.paging.PagingData data) {
        paged = true;
        pages.submitData(lifecycle, data);
    }

    /** The step chart page, as the page loader reads it: its fragment, month layout and tracker type. */
    public TaskHolder(StepChartMenuFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
        this.reference = this.fragmentRef;
        this.hostRef = this.fragmentRef;
        this.monthlyType = fragment.getPrefs().getString("pref_step_chart_monthly_type", "CALENDAR");
        this.chartStyle = app.chart.util.ChartUtils.createStepChartInfo(fragment.getSettingsStore(), fragment.getPrefs());
    }

    /** The workout monthly page, as the page loader reads it: its fragment, month layout and heart-rate zones. */
    public TaskHolder(app.workout.chart.MonthlyChartFragment fragment) {
        this.fragmentRef = new WeakReference(fragment);
        this.reference = this.fragmentRef;
        this.hostRef = this.fragmentRef;
        this.monthlyType = fragment.adapter.displayMode;
        this.chartStyle = app.chart.util.ChartUtils.buildHeartRateZones(fragment.getPreferences());
    }

    @Override
    public int getItemCount() {
        if (paged) {
            return pages.getItemCount();
        }
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A day's row is its binding (StepDailyDetailsBinding) with the day's chart.
        androidx.databinding.ViewDataBinding binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_step_daily, parent, false);
        return new app.steps.TaskViewHolder(binding.getRoot());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (paged) {
            // A row still loading binds an empty ChartStepData.
            ChartStepData data = (ChartStepData) pages.getItem(position);
            app.ui.binding.StepDailyDetailsBinding day = androidx.databinding.DataBindingUtil.getBinding(holder.itemView);
            day.data = data == null ? new ChartStepData() : data;
            day.invalidateAll();
            day.executePendingBindings();
            day.chartView.setData(day.data);
            day.chartView.setParameters(chartOptions);
            return;
        }
        DailyPeriodModel day = (DailyPeriodModel) items.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The model's month is 1-based, the calendar's 0-based.
        calendar.set(day.year, day.month - 1, day.day);
        ((TextView) holder.itemView.findViewWithTag("binding_2"))
                .setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime()));
    }
}
