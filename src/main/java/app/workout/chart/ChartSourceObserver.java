/*
 * Rebuilds and feeds the paged list of a MonthlyChartFragment. A kind 0 instance reacts to each
 * list update by detaching the fragment's previous paging stream and starting a fresh Pager whose
 * initial load depends on the adapter's display mode; a new kind 1 instance observes it. The kind
 * 1 instance passes each PagingData to the adapter. The fragment's pagingLiveData field carries
 * the stream from one rebuild to the next.
 */
package app.workout.chart;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;

import java.util.List;

import source.ChartSourceFactory;

public final class ChartSourceObserver implements Observer {
    public final int kind;
    public final MonthlyChartFragment owner;


    public ChartSourceObserver(MonthlyChartFragment monthlyChartFragment, int i) {
        this.kind = i;
        this.owner = monthlyChartFragment;
    }


    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                MonthlyChartFragment monthlyChartFragment = this.owner;
                // CALENDAR mode asks for 4 items on the first load and any other mode asks for 6;
                // a null displayMode also gives 6, because the constant is the receiver of equals.
                int i = "CALENDAR".equals(monthlyChartFragment.adapter.displayMode) ? 4 : 6;
                PagingConfig pageConfig = new PagingConfig(3, 2, false, i);
                ChartSourceFactory sourceFactory = new ChartSourceFactory(monthlyChartFragment, 17);
                // All observers of the old stream on the view lifecycle are removed so its pages
                // stop reaching the adapter; on the first rebuild the field is still null.
                if (monthlyChartFragment.pagingLiveData != null) {
                    monthlyChartFragment.pagingLiveData.removeObservers(monthlyChartFragment.getViewLifecycleOwner());
                }
                monthlyChartFragment.pagingLiveData = PagingLiveData.getLiveData(new Pager(pageConfig, sourceFactory));
                // The kind 1 observer is the only one attached to the new stream, so every page
                // from it goes through the submit branch.
                monthlyChartFragment.pagingLiveData.observe(monthlyChartFragment.getViewLifecycleOwner(), new ChartSourceObserver(monthlyChartFragment, 1));
                return;
            default:
                PagingData pagingData = (PagingData) obj;
                MonthlyChartFragment monthlyChartFragment2 = this.owner;
                // Collection is tied to the view lifecycle, so it stops with the fragment's view.
                monthlyChartFragment2.adapter.submitData(monthlyChartFragment2.getViewLifecycleOwner().getLifecycle(), pagingData);
                return;
        }
    }
}
