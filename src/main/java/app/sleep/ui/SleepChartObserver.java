/*
 * Rebuilds and feeds the weekly sleep chart's paging stream. An instance of kind 0 reacts to a
 * list emission by building a new Pager from a ChartPageConfig and a WeeklyPeriodSourceFactory. It
 * removes the previous LiveData's observers on the fragment's view lifecycle owner, then observes
 * the new LiveData with a kind-1 instance. That instance hands each PagingData to the fragment's
 * adapter, tied to the view lifecycle.
 */
package app.sleep.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.paging.ChartPageConfig;
import app.source.WeeklyPeriodSourceFactory;

import java.util.List;

public final class SleepChartObserver implements Observer
{
    public final int kind;
    public final SleepWeekChartFragment fragment;
    /**
     * Held per observer instance, so only the kind-0 instance that built a stream can remove its
     * observers before replacing it.
     */
    private androidx.lifecycle.LiveData pagedData;

    public SleepChartObserver(SleepWeekChartFragment fragment, int i)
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
            // The list is only cast and never read, so any emission, even an unchanged one,
            // triggers a full rebuild of the pager.
            List list = (List)obj;
            SleepWeekChartFragment weekFragment = fragment;
            ChartPageConfig chartpageconfig = new ChartPageConfig(3, 2, 6);
            WeeklyPeriodSourceFactory weeklyperiodsourcefactory = new WeeklyPeriodSourceFactory(weekFragment, 8);
            if (pagedData != null)
            {
                pagedData.removeObservers(weekFragment.getViewLifecycleOwner());
            }
            pagedData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(chartpageconfig.toPagingConfig(), weeklyperiodsourcefactory));
            pagedData.observe(weekFragment.getViewLifecycleOwner(), new SleepChartObserver(weekFragment, 1));
            return;
        }
        default:
        {
            PagingData data = (PagingData)obj;
            SleepWeekChartFragment weekFragment = fragment;
            weekFragment.adapter.submitData(weekFragment.getViewLifecycleOwner().getLifecycle(), data);
            return;
        }
        }
    }
}
