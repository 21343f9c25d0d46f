/*
 * Feeds paged workout chart data into RecyclerView rows in one of two layouts, picked once by the
 * viewType given at construction: 0 draws a weekly chart hosted by a CalendarChartFragment, any
 * other value a yearly chart hosted by a YearlyChartFragment. onCreateViewHolder inflates the
 * matching data-binding layout and ties it to the host fragment's view lifecycle. onBindViewHolder
 * then pushes the item at the position into the binding and the chart view, together with the
 * shared parameter range. The fragment reference and parameter must be assigned before rows are
 * created or bound.
 */
package app.workout.chart;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WeeklyChartsBinding;
import app.ui.binding.WeeklyChartsBindingImpl;
import app.ui.binding.WorkoutYearlyChartsBinding;
import app.ui.binding.YearlyChartsBinding;
import chart.data.ChartRange;
import chart.data.ChartWorkoutData;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.List;

public final class WeekPagingAdapter extends PagingDataAdapter {
    public Calendar calendar;
    /**
     * Weak reference to the host fragment, cast to CalendarChartFragment when viewType is 0 and to
     * YearlyChartFragment otherwise; binding does nothing once it is cleared.
     */
    public WeakReference fragment;
    /**
     * Range handed to every chart view at bind time, so changing it affects rows bound afterwards.
     */
    public ChartRange parameter;
    /**
     * Chooses the layout and bind path for every row of this adapter; the per-row view type
     * RecyclerView passes in is not consulted.
     */
    public final int viewType;

    public WeekPagingAdapter(DiffUtil.ItemCallback diffCallback, int i) {
        super(diffCallback);
        this.viewType = i;
    }

    /**
     * Binds only when the fragment is alive, its items list exists and the position lies inside
     * that list; otherwise the row keeps whatever it showed before.
     */
    private final void bindWeek(RecyclerView.ViewHolder genericHolder, int position) {
        PeriodViewHolder holder = (PeriodViewHolder) genericHolder;
        WeakReference weakReference = this.fragment;
        if (weakReference != null && weakReference.get() != null && ((CalendarChartFragment) this.fragment.get()).items != null && position < ((CalendarChartFragment) this.fragment.get()).items.size()) {
            ChartWorkoutData host = (ChartWorkoutData) getItem(position);
            // A null item, such as a page not yet loaded, becomes an empty ChartWorkoutData so the
            // chart still receives data.
            if (host == null) {
                host = new ChartWorkoutData();
            }
            WeeklyChartsBindingImpl weeklyChartsBindingImpl = (WeeklyChartsBindingImpl) holder.binding;
            weeklyChartsBindingImpl.chartData = host;
            // The dirty flags are changed under the binding's own lock, the same object the
            // binding uses when it reads and clears them.
            synchronized (weeklyChartsBindingImpl) {
                weeklyChartsBindingImpl.mDirtyFlags |= 1;
            }
            weeklyChartsBindingImpl.notifyPropertyChanged(5);
            weeklyChartsBindingImpl.invalidateAll();
            holder.binding.chartsView.setData(host);
            holder.binding.chartsView.setParameter(holder.parent.parameter);
            // Running the pending bindings now, rather than on the next frame, keeps a recycled
            // row from briefly showing the previous item's chart.
            holder.binding.executePendingBindings();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder genericHolder, int position) {
        switch (this.viewType) {
            case 0:
                bindWeek(genericHolder, position);
                return;
            default:
                WeekViewHolder holder = (WeekViewHolder) genericHolder;
                WeakReference weakReference = this.fragment;
                if (weakReference != null && weakReference.get() != null) {
                    // The position is checked against the view model's workout history list, which
                    // is null until its first query result arrives; no binding happens until then.
                    List list = (List) ((YearlyChartFragment) this.fragment.get()).viewModel.workoutHistory.getValue();
                    if (list != null && position < list.size()) {
                        ChartWorkoutData host = (ChartWorkoutData) getItem(position);
                        if (host == null) {
                            host = new ChartWorkoutData();
                        }
                        WorkoutYearlyChartsBinding workoutYearlyChartsBinding = (WorkoutYearlyChartsBinding) holder.binding;
                        workoutYearlyChartsBinding.chartData = host;
                        synchronized (workoutYearlyChartsBinding) {
                            workoutYearlyChartsBinding.dirtyFlags |= 1L;
                        }
                        workoutYearlyChartsBinding.notifyPropertyChanged(5);
                        workoutYearlyChartsBinding.invalidateAll();
                        holder.binding.chartsView.setData(host);
                        holder.binding.chartsView.setParameter(holder.adapter.parameter);
                        holder.binding.executePendingBindings();
                    }
                }
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType2) {
        // The fragment reference is dereferenced without a null check here, so it must be set and
        // still alive when rows are created.
        switch (this.viewType) {
            case 0:
                LayoutInflater lazy = LayoutInflater.from(parent.getContext());
                // Inflated with attachToRoot false because RecyclerView adds the row view to the
                // parent itself.
                WeeklyChartsBinding weeklyChartsBinding = (WeeklyChartsBinding) androidx.databinding.DataBindingUtil.inflate(lazy, 2131558805, parent, false, null);
                weeklyChartsBinding.setLifecycleOwner(((CalendarChartFragment) this.fragment.get()).getViewLifecycleOwner());
                return new PeriodViewHolder(this, weeklyChartsBinding);
            default:
                LayoutInflater lazy2 = LayoutInflater.from(parent.getContext());
                YearlyChartsBinding yearlyChartsBinding = (YearlyChartsBinding) androidx.databinding.DataBindingUtil.inflate(lazy2, 2131558806, parent, false, null);
                yearlyChartsBinding.setLifecycleOwner(((YearlyChartFragment) this.fragment.get()).getViewLifecycleOwner());
                return new WeekViewHolder(this, yearlyChartsBinding);
        }
    }
}
