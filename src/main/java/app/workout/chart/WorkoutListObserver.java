/*
 * Rebuilds and feeds the paged list of a YearlyChartFragment. A kind 0 instance reacts to each
 * list update by detaching the stream it started before and starting a fresh Pager, which a new
 * kind 1 instance observes. The kind 1 instance passes each PagingData to the fragment's adapter.
 * The previous stream is kept on this observer, not on the fragment, so only the same kind 0
 * instance can detach it.
 */
package app.workout.chart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;

import java.util.List;

import source.ChartSourceFactory;

public final class WorkoutListObserver implements Observer {
    public final int kind;
    public final YearlyChartFragment owner;
    /**
     * Set only in the kind 0 branch; observers made for the submit branch leave it null.
     */
    private LiveData pagingLive;


    public WorkoutListObserver(YearlyChartFragment fragment, int i) {
        this.kind = i;
        this.owner = fragment;
    }


    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                YearlyChartFragment fragment = this.owner;
                fragment.getClass();
                // Page size 3, prefetch distance 2, no placeholders and an initial load of 6
                // items.
                PagingConfig pageConfig = new PagingConfig(3, 2, false, 6);
                ChartSourceFactory sourceFactory = new ChartSourceFactory(fragment, 19);
                // Because the field lives on this observer, a different kind 0 instance starts
                // with null and leaves any earlier stream attached.
                if (this.pagingLive != null) {
                    this.pagingLive.removeObservers(fragment.getViewLifecycleOwner());
                }
                this.pagingLive = PagingLiveData.getLiveData(new Pager(pageConfig, sourceFactory));
                this.pagingLive.observe(fragment.getViewLifecycleOwner(), new WorkoutListObserver(fragment, 1));
                return;
            default:
                PagingData pagingData = (PagingData) obj;
                YearlyChartFragment fragment2 = this.owner;
                // Collection is tied to the fragment's view lifecycle, so it stops when the view
                // is destroyed.
                fragment2.adapter.submitData(fragment2.getViewLifecycleOwner().getLifecycle(), pagingData);
                return;
        }
    }
}
