/*
 * Rebuilds and feeds the monthly sleep chart's paging stream. A kind-0 instance turns each list
 * emission into a new Pager, and a kind-1 instance forwards each PagingData to the fragment's
 * adapter on its view lifecycle. Unlike the week and day observers, the current LiveData is stored
 * on the fragment, so a rebuild removes observers from the earlier stream whichever observer
 * instance created it.
 */
package app.sleep.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.paging.ChartPageConfig;
import app.source.WeeklyPeriodSourceFactory;

import java.util.List;

public final class SleepPeriodObserver implements Observer
{
    public final int kind;
    public final SleepMonthlyChartFragment fragment;

    public SleepPeriodObserver(SleepMonthlyChartFragment fragment, int i)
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
            SleepMonthlyChartFragment monthFragment = fragment;
            // The third page setting depends on the adapter's display mode: 4 when monthlyType
            // equals "CALENDAR", otherwise 6. A null monthlyType yields 6, because equals is
            // called on the literal.
            ChartPageConfig chartpageconfig = new ChartPageConfig(3, 2, "CALENDAR".equals(monthFragment.adapter.monthlyType) ? 4 : 6);
            WeeklyPeriodSourceFactory weeklyperiodsourcefactory = new WeeklyPeriodSourceFactory(monthFragment, 9);
            if (monthFragment.pagingLiveData != null)
            {
                monthFragment.pagingLiveData.removeObservers(monthFragment.getViewLifecycleOwner());
            }
            monthFragment.pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(chartpageconfig.toPagingConfig(), weeklyperiodsourcefactory));
            // The new kind-1 observer is bound to the view lifecycle owner, so it detaches by
            // itself when the view is destroyed.
            monthFragment.pagingLiveData.observe(monthFragment.getViewLifecycleOwner(), new SleepPeriodObserver(monthFragment, 1));
            return;
        }
        default:
        {
            PagingData data = (PagingData)obj;
            SleepMonthlyChartFragment monthFragment = fragment;
            monthFragment.adapter.submitData(monthFragment.getViewLifecycleOwner().getLifecycle(), data);
            return;
        }
        }
    }
}
