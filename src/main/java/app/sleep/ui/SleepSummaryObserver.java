/*
 * Rebuilds and feeds the day sleep chart's paging stream. A kind-0 instance turns each list
 * emission into a fresh Pager over a WeeklyPeriodSourceFactory and subscribes a kind-1 instance.
 * That instance submits every PagingData to the day fragment's adapter on its view lifecycle.
 */
package app.sleep.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.paging.ChartPageConfig;
import app.source.WeeklyPeriodSourceFactory;

import java.util.List;

public final class SleepSummaryObserver implements Observer
{
    public final int kind;
    public final SleepDayFragment fragment;
    /**
     * Kept on the kind-0 instance that built it. A rebuild removes only the observers of the
     * stream this instance last created, on the current view lifecycle owner.
     */
    private androidx.lifecycle.LiveData pagingLiveData;

    public SleepSummaryObserver(SleepDayFragment fragment, int i)
    {
        kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj)
    {
        switch (kind)
        {
        case 0:
        {
            List list = (List)obj;
            SleepDayFragment dayFragment = fragment;
            ChartPageConfig chartpageconfig = new ChartPageConfig(3, 2, 6);
            // The factory receives the fragment and the value 11, where the week and month
            // observers pass 8 and 9.
            WeeklyPeriodSourceFactory weeklyperiodsourcefactory = new WeeklyPeriodSourceFactory(dayFragment, 11);
            if (pagingLiveData != null)
            {
                pagingLiveData.removeObservers(dayFragment.getViewLifecycleOwner());
            }
            pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(chartpageconfig.toPagingConfig(), weeklyperiodsourcefactory));
            pagingLiveData.observe(dayFragment.getViewLifecycleOwner(), new SleepSummaryObserver(dayFragment, 1));
            return;
        }
        default:
        {
            PagingData data = (PagingData)obj;
            SleepDayFragment dayFragment = fragment;
            dayFragment.adapter.submitData(dayFragment.getViewLifecycleOwner().getLifecycle(), data);
            return;
        }
        }
    }
}
