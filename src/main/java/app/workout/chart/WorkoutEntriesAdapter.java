/*
 * PagingDataAdapter for a WorkoutListFragment, which it holds through a WeakReference. Every
 * position reports view type 0, so onCreateViewHolder inflates a data-bound row tied to the
 * fragment's view lifecycle and wraps it in a DailyPeriodViewHolder. onBindViewHolder checks the
 * position against the view model's workouts list. It pushes the paged ChartWorkoutData and the
 * entries built at construction into the row, then runs its bindings.
 */
package app.workout.chart;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.WorkoutChartsBindingBase;
import app.ui.binding.WorkoutDetailsBinding;

import chart.data.ChartRange;
import chart.data.ChartWorkoutData;

import app.ui2.ItemDiffCallback;
import app.ui2.TaskDispatcher;

import app.core2.PreferenceStore;

import java.lang.ref.WeakReference;
import java.util.List;

import app.chart.util.ChartUtils;

public final class WorkoutEntriesAdapter extends PagingDataAdapter {
    public WeakReference<WorkoutListFragment> fragmentRef;
    public ChartRange entries;


    public WorkoutEntriesAdapter(WorkoutListFragment workoutListFragment) {
        super(new ItemDiffCallback(17));
        this.fragmentRef = new WeakReference(workoutListFragment);
        PreferenceStore preferences = ((WorkoutListFragment) this.fragmentRef.get()).getPreferences();
        ((WorkoutListFragment) this.fragmentRef.get()).ensureInitialized();
        // entries is computed once from the preferences here; later preference changes reach bound
        // rows only if this field is reassigned.
        this.entries = ChartUtils.buildHeartRateZones(preferences);
    }


    @Override // androidx.paging.PagingDataAdapter
    public final int getItemViewType(int i) {
        return 0;
    }


    @Override // androidx.paging.PagingDataAdapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        // Binding stops once the fragment has been collected, because the steps below read its
        // view model.
        if (this.fragmentRef == null || this.fragmentRef.get() == null) {
            return;
        }
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            // An ItemViewHolder defers its work by posting a TaskDispatcher to its container's
            // message queue, so it runs after the current bind returns.
            itemViewHolder.container.post(new TaskDispatcher(20, this, itemViewHolder));
            return;
        }
        List list = (List) ((WorkoutListFragment) this.fragmentRef.get()).viewModel.workouts.getValue();
        // Rows past the workouts list, or rows bound before any list exists, stay unbound; e.g.
        // with 3 workouts, position 3 returns here even if paging holds more items.
        if (list == null || i >= list.size()) {
            return;
        }
        ChartWorkoutData workoutEntryModel = (ChartWorkoutData) getItem(i);
        // getItem can return null for a position whose page is not loaded; an empty
        // ChartWorkoutData is bound in its place.
        if (workoutEntryModel == null) {
            workoutEntryModel = new ChartWorkoutData();
        }
        DailyPeriodViewHolder periodViewHolder = (DailyPeriodViewHolder) holder;
        WorkoutDetailsBinding workoutDetailsBinding = (WorkoutDetailsBinding) periodViewHolder.binding;
        workoutDetailsBinding.chartData = workoutEntryModel;
        // The dirty flag is set under the binding's lock, then property 5 is notified and
        // everything invalidated, so executePendingBindings re-evaluates every expression right
        // away rather than on the next frame.
        synchronized (workoutDetailsBinding) {
            workoutDetailsBinding.pendingFlags |= 1;
        }
        workoutDetailsBinding.notifyPropertyChanged(5);
        workoutDetailsBinding.invalidateAll();
        periodViewHolder.binding.chartsView.setData(workoutEntryModel);
        periodViewHolder.binding.chartsView.setParameters(periodViewHolder.adapter.entries);
        periodViewHolder.binding.executePendingBindings();
    }


    @Override // androidx.paging.PagingDataAdapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if (i == -9999) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131558432, viewGroup, false);
            inflate.setVisibility(0);
            ItemViewHolder itemViewHolder = new ItemViewHolder(inflate);
            itemViewHolder.container = (ViewGroup) inflate.findViewById(2131361956);
            return itemViewHolder;
        }
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // R8's inlined remains of the binding's static inflate, unused here:
        /*
        int i10 = WorkoutChartsBindingBase.sourceId;
        */
        WorkoutChartsBindingBase workoutChartsBinding = (WorkoutChartsBindingBase) androidx.databinding.DataBindingUtil.inflate(from, 2131558802, viewGroup, false, null);
        // With the view lifecycle owner set, LiveData in the row's binding expressions updates
        // only while the fragment's view exists.
        workoutChartsBinding.setLifecycleOwner(((WorkoutListFragment) this.fragmentRef.get()).getViewLifecycleOwner());
        return new DailyPeriodViewHolder(this, workoutChartsBinding);
    }
}
