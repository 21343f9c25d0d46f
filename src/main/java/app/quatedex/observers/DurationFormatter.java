package app.quatedex.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.StepMonthlyBinding;
import chart.data.ChartStepData;
import chart.data.ChartStyle;
import hu.selronia.quatedex.R;
import kotlinx.coroutines.Dispatchers;

import hu.selronia.quatedex.model.MonthlyPeriodModel;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Rows of the step screen's chart subtab: one row_step_monthly per month that the model's chartItems
 * list holds (the loader's monthlyPeriods), titled with the month's name and year; once paged, each
 * row is its binding with the month's chart.
 */
public final class DurationFormatter extends RecyclerView.Adapter {
    public Reference reference;
    public List items;
    public List extras;
    public View.OnClickListener listener;

    /** The month layout ("CALENDAR" or "COMPACT", pref_step_chart_monthly_type) and the chart's style (tracker type, unit, goal). */
    public String monthlyType;
    public ChartStyle chartStyle;

    public DurationFormatter(StepChartMenuFragment fragment) {
        this.reference = new WeakReference(fragment);
        this.monthlyType = fragment.getPrefs().getString("pref_step_chart_monthly_type", "CALENDAR");
        this.chartStyle = app.chart.util.ChartUtils.createStepChartInfo(fragment.getSettingsStore(), fragment.getPrefs());
    }

    /** The paged rows (the page loader's ChartStepData, one per month) once submitData has been called. */
    public final AsyncPagingDataDiffer<Object> pages = new AsyncPagingDataDiffer<>(new DiffUtil.ItemCallback<Object>() {
        @Override
        public boolean areItemsTheSame(Object oldItem, Object newItem) {
            return oldItem == newItem;
        }

        @Override
        public boolean areContentsTheSame(Object oldItem, Object newItem) {
            return oldItem.equals(newItem);
        }
    }, new AdapterListUpdateCallback(this), Dispatchers.getMain(), Dispatchers.getDefault());
    boolean paged;

    public void submitData(Lifecycle lifecycle, PagingData data) {
        paged = true;
        pages.submitData(lifecycle, data);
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
        // A month's row is its binding (StepMonthlyBinding) with the month's chart.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.row_step_monthly, parent, false);
        binding.setLifecycleOwner(((Fragment) reference.get()).getViewLifecycleOwner());
        return new RecyclerView.ViewHolder(binding.getRoot()) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (paged) {
            // A row still loading binds an empty ChartStepData.
            ChartStepData data = (ChartStepData) pages.getItem(position);
            StepMonthlyBinding month = DataBindingUtil.getBinding(holder.itemView);
            month.data = data == null ? new ChartStepData() : data;
            month.invalidateAll();
            month.executePendingBindings();
            month.chartView.setData(month.data);
            month.chartView.viewMode = monthlyType;
            month.chartView.chartType = chartStyle.styleName;
            month.chartView.distanceUnit = chartStyle.colorName;
            month.chartView.referenceValue = chartStyle.strokeWidth;
            if (!"STEP".equals(chartStyle.styleName)) { // the compact axis in the type's unit, as the weeks' setParameters sets it
                month.chartView.stepValue = "CALORIE".equals(chartStyle.styleName) ? 100 : 1;
                month.chartView.axisMax = "CALORIE".equals(chartStyle.styleName) ? 400 : chartStyle.strokeWidth > 0
                        ? (long) Math.ceil(chartStyle.strokeWidth) : "METRIC".equals(chartStyle.colorName) ? 8 : 5;
            }
            return;
        }
        MonthlyPeriodModel month = (MonthlyPeriodModel) items.get(position);
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // The model's month is 1-based, the calendar's 0-based.
        calendar.set(month.year, month.month - 1, 1);
        String name = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG_STANDALONE, Locale.getDefault());
        ((TextView) holder.itemView.findViewWithTag("binding_2")).setText(name + " " + month.year);
        holder.itemView.setOnClickListener(listener);
    }
}
