/*
 * Rebuilds the fragment's paged chart data whenever a list arrives. A kind 0 observer creates a
 * new Pager each time and observes its LiveData with a kind 1 observer. The kind 1 observer hands
 * each PagingData to the fragment's adapter.
 */
package app.chart;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.paging.ChartPageConfig;
import app.source.WeeklyPeriodSourceFactory;

import java.util.List;

public final class PulseFragmentObserver2 implements Observer {
    public final int kind;
    public final PulseCalendarFragment owner;
    /**
     * Only the kind 0 instance sets this field; it holds the LiveData of the last pager it built.
     */
    private androidx.lifecycle.LiveData pagingLiveData;

    public PulseFragmentObserver2(PulseCalendarFragment owner) {
        this(owner, 0);
    }

    public PulseFragmentObserver2(PulseCalendarFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.kind) {
            case 0:
                List list = (List) value;
                PulseCalendarFragment owner = this.owner;
                ChartPageConfig config = new ChartPageConfig(3, 2, 6);
                WeeklyPeriodSourceFactory factory = new WeeklyPeriodSourceFactory(owner, 6);
                // Detaches the previous pager's observers first, so only the newest pager keeps
                // feeding the adapter.
                if (pagingLiveData != null) {
                    pagingLiveData.removeObservers(owner.getViewLifecycleOwner());
                }
                pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(config.toPagingConfig(), factory));
                // The kind 1 observer is tied to the fragment's view lifecycle, so it stops
                // receiving pages once that view is destroyed.
                pagingLiveData.observe(owner.getViewLifecycleOwner(), new PulseFragmentObserver2(owner, 1));
                return;
            default:
                PagingData pagingData = (PagingData) value;
                PulseCalendarFragment fragment = this.owner;
                // Passing the view lifecycle lets the adapter tie the submitted page stream to
                // that view.
                fragment.adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), pagingData);
        }
    }
}
