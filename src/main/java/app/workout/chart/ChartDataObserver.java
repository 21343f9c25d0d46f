/*
 * Rebuilds and feeds the paged list of a WorkoutListFragment. A kind 0 instance reacts to each
 * list update by detaching the fragment's previous paging stream and starting a fresh Pager, which
 * a new kind 1 instance observes. The kind 1 instance passes each PagingData to the fragment's
 * adapter. The fragment's pagingLiveData field is the state that lets each rebuild find and detach
 * the stream before it.
 */
package app.workout.chart;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;

import java.util.List;

import source.ChartSourceFactory;

public final class ChartDataObserver implements Observer {
    /**
     * 0 selects the rebuild branch of onChanged; any other value selects the submit branch.
     */
    public final int kind;
    public final WorkoutListFragment owner;


    public ChartDataObserver(WorkoutListFragment workoutListFragment, int i) {
        this.kind = i;
        this.owner = workoutListFragment;
    }


    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                WorkoutListFragment workoutListFragment = this.owner;
                workoutListFragment.getClass();
                // Page size 3, prefetch distance 2, no placeholders and an initial load of 4
                // items.
                PagingConfig pageConfig = new PagingConfig(3, 2, false, 4);
                ChartSourceFactory sourceFactory = new ChartSourceFactory(workoutListFragment, 16);
                // Without this, the old stream's observers on the view lifecycle would keep
                // submitting its pages to the same adapter alongside the new stream; on the first
                // call the field is still null.
                if (workoutListFragment.pagingLiveData != null) {
                    workoutListFragment.pagingLiveData.removeObservers(workoutListFragment.getViewLifecycleOwner());
                }
                workoutListFragment.pagingLiveData = PagingLiveData.getLiveData(new Pager(pageConfig, sourceFactory));
                workoutListFragment.pagingLiveData.observe(workoutListFragment.getViewLifecycleOwner(), new ChartDataObserver(workoutListFragment, 1));
                return;
            default:
                PagingData pagingData = (PagingData) obj;
                WorkoutListFragment fragment2 = this.owner;
                // Submitting against the view lifecycle ties the adapter's collection of these
                // pages to the fragment's view rather than to the fragment itself.
                fragment2.adapter.submitData(fragment2.getViewLifecycleOwner().getLifecycle(), pagingData);
                return;
        }
    }
}
