package app.quatedex.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.paging.AsyncPagingDataDiffer;
import androidx.paging.PagingData;
import androidx.recyclerview.widget.AdapterListUpdateCallback;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.model.WeeklyPeriodModel;

import app.chart.util.ChartUtils;
import app.ui.binding.StepWeeklyChartsBindingImpl;
import app.ui.binding.StepYearlyChartsBindingImpl;
import chart.data.ChartStepData;
import chart.data.ChartStyle;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import kotlinx.coroutines.Dispatchers;

/**
 * Rows of the step screen's history (weekly rows) and summary (yearly rows, the loader's
 * yearlyPeriods) subtabs, each titled with the date its period starts on (a year with its year).
 */
public final class IntegrityPrefs extends RecyclerView.Adapter {
    public Reference reference;
    public List items;
    public View.OnClickListener listener;
    final int layoutId;

    public IntegrityPrefs(StepHistoryFragment fragment) {
        this(fragment, R.layout.row_step_weekly);
        // The weeks' charts show the stored tracker type (steps, distance or calories).
        this.monthlyType = ChartUtils.createStepChartInfo(fragment.getSettingsStore(), fragment.getPrefs());
    }

    public IntegrityPrefs(StepSummaryFragment fragment) {
        this(fragment, R.layout.row_step_yearly);
        this.monthlyType = ChartUtils.createStepChartInfo(fragment.getSettingsStore(), fragment.getPrefs());
    }

    /** The page loader's names: the fragment (the same reference), its calendar and the chart's style. */
    public Reference hostRef;
    public Calendar calendar = Calendar.getInstance();
    public ChartStyle monthlyType = new ChartStyle("STEP", 0f, 1f, null, null);

    /**
     * The paged rows (the page loader's ChartStepData, one per week or year) once submitData has
     * been called; until then the rows are the items list.
     */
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

    IntegrityPrefs(Fragment fragment, int layoutId) {
        this.reference = new WeakReference(fragment);
        this.hostRef = this.reference;
        this.layoutId = layoutId;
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
        if (layoutId == R.layout.row_step_weekly || layoutId == R.layout.row_step_yearly) {
            // A week's or year's row is its binding (StepWeekly/YearlyChartsBindingImpl) with the period's chart.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
            binding.setLifecycleOwner(((Fragment) reference.get()).getViewLifecycleOwner());
            return new RecyclerView.ViewHolder(binding.getRoot()) { };
        }
        View row = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RecyclerView.ViewHolder(row) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = paged ? pages.getItem(position) : items.get(position);
        if (paged) {
            // A page row is titled with its chart data's title (an empty row while it loads).
            ChartStepData data = (ChartStepData) item;
            ViewDataBinding binding = DataBindingUtil.getBinding(holder.itemView);
            if (binding instanceof StepWeeklyChartsBindingImpl) {
                // A row still loading binds an empty ChartStepData.
                StepWeeklyChartsBindingImpl week = (StepWeeklyChartsBindingImpl) binding;
                week.data = data == null ? new ChartStepData() : data;
                week.invalidateAll();
                week.executePendingBindings();
                week.chartView.setData(week.data);
                week.chartView.setParameters(monthlyType);
                return;
            }
            if (binding instanceof StepYearlyChartsBindingImpl) {
                StepYearlyChartsBindingImpl year = (StepYearlyChartsBindingImpl) binding;
                year.state = data == null ? new ChartStepData() : data;
                year.invalidateAll();
                year.executePendingBindings();
                year.chartView.setData(year.state);
                year.chartView.setParameters(monthlyType);
                return;
            }
            ((TextView) holder.itemView.findViewWithTag("binding_2")).setText(data == null ? null : data.title);
            holder.itemView.setOnClickListener(listener);
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Both models count months from 1, the calendar from 0.
        if (item instanceof watchface.YearlyPeriodModel) {
            ((TextView) holder.itemView.findViewWithTag("binding_2")).setText(String.valueOf(((watchface.YearlyPeriodModel) item).year));
            return;
        }
        if (item instanceof WeeklyPeriodModel) {
            WeeklyPeriodModel week = (WeeklyPeriodModel) item;
            calendar.set(week.year, week.month - 1, week.day);
        } else {
            DailyPeriodModel day = (DailyPeriodModel) item;
            calendar.set(day.year, day.month - 1, day.day);
        }
        ((TextView) holder.itemView.findViewWithTag("binding_2"))
                .setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(calendar.getTime()));
        holder.itemView.setOnClickListener(listener);
    }
}
