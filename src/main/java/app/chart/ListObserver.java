/*
 * One observer class plays two roles, chosen by kind. Kind 0 reacts to a new list by building a
 * fresh Pager and paging LiveData for the monthly fragment. Kind 1 forwards each PagingData to the
 * fragment's adapter. Kind 0 registers the kind-1 observer, so paging data flows only after a list
 * arrives.
 */
package app.chart;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.datasource.WeeklyPeriodSourceFactory;
import app.paging.ChartPageConfig;

import java.util.List;

public final class ListObserver implements Observer {
    public final int kind;
    public final PulseMonthlyFragment fragment;

    /**
     * With no kind given, the observer is the list-driven kind 0.
     */
    public ListObserver(PulseMonthlyFragment pulseMonthlyFragment) {
        this(pulseMonthlyFragment, 0);
    }

    public ListObserver(PulseMonthlyFragment pulseMonthlyFragment, int i) {
        this.kind = i;
        this.fragment = pulseMonthlyFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        PulseMonthlyFragment pulseMonthlyFragment = this.fragment;
        switch (this.kind) {
            case 0:
                List list = (List) obj;
                // The third argument is 4 when the adapter's monthlyType is "CALENDAR" and 6
                // otherwise; calling equals on the literal also gives 6 for a null type.
                ChartPageConfig pagingConfig = new ChartPageConfig(3, 2, "CALENDAR".equals(pulseMonthlyFragment.adapter.monthlyType) ? 4 : 6);
                WeeklyPeriodSourceFactory factory = new WeeklyPeriodSourceFactory(pulseMonthlyFragment, 4);
                // Each list change replaces the previous kind-1 observer against the view lifecycle
                // owner.
                if (pulseMonthlyFragment.pagingLiveData != null) {
                    pulseMonthlyFragment.pagingLiveData.removeObservers(pulseMonthlyFragment.getViewLifecycleOwner());
                }
                pulseMonthlyFragment.pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(pagingConfig.toPagingConfig(), factory));
                // The new observer is bound to the view lifecycle owner, so it stops with the
                // fragment's view.
                pulseMonthlyFragment.pagingLiveData.observe(pulseMonthlyFragment.getViewLifecycleOwner(), new ListObserver(pulseMonthlyFragment, 1));
                return;
            default:
                // Any kind other than 0 treats the value as PagingData.
                PagingData pagingData = (PagingData) obj;
                // submitData gets the view lifecycle, which ties the submission to it.
                pulseMonthlyFragment.adapter.submitData(pulseMonthlyFragment.getViewLifecycleOwner().getLifecycle(), pagingData);
                return;
        }
    }
}
