package app.sleep.ui;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.paging.ChartPageConfig;
import app.source.WeeklyPeriodSourceFactory;

import hu.selronia.quatedex.model.DailyPeriodModel;
import watchface.PeriodModel;
import hu.selronia.quatedex.model.WeeklyPeriodModel;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

/**
 * Kind 0 turns a new list into a paged source; kind 1 passes each paged result to the week
 * adapter.
 */
public final class SleepChartObserver implements Observer
{
    public final int kind;
    public final SleepWeekChartFragment fragment;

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
            // The days with sleep become one period per calendar week (the week's first day
            // by the locale), which the page loader reads from the fragment; each change rebuilds
            // them and the paged stream.
            List list = (List)obj;
            SleepWeekChartFragment weekFragment = fragment;
            weekFragment.weeklyPeriods.clear();
            HashSet<Long> weekStarts = new HashSet<>();
            Calendar calendar = Calendar.getInstance();
            for (Object item : list)
            {
                DailyPeriodModel day = (DailyPeriodModel)item;
                calendar.clear();
                calendar.set(day.year, day.month - 1, day.day);
                while (calendar.get(Calendar.DAY_OF_WEEK) != calendar.getFirstDayOfWeek())
                {
                    calendar.add(Calendar.DATE, -1);
                }
                if (!weekStarts.add(calendar.getTimeInMillis()))
                {
                    continue;
                }
                PeriodModel week = new WeeklyPeriodModel(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE), 0L);
                week.timeStart = calendar.getTimeInMillis();
                // The last millisecond before the next week starts.
                calendar.add(Calendar.DATE, 7);
                calendar.add(Calendar.MILLISECOND, -1);
                week.timeEnd = calendar.getTimeInMillis();
                weekFragment.weeklyPeriods.add(week);
            }
            ChartPageConfig chartpageconfig = new ChartPageConfig(3, 2, 6);
            WeeklyPeriodSourceFactory weeklyperiodsourcefactory = new WeeklyPeriodSourceFactory(weekFragment, 8);
            // Each rebuild attaches a kind 1 observer tied to the view lifecycle owner.
            androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(chartpageconfig.toPagingConfig(), weeklyperiodsourcefactory)).observe(weekFragment.getViewLifecycleOwner(), new SleepChartObserver(weekFragment, 1));
            return;
        }
        default:
        {
            PagingData data = (PagingData)obj;
            SleepWeekChartFragment weekFragment = fragment;
            // Page data goes with the view lifecycle, not the fragment's.
            weekFragment.adapter.submitData(weekFragment.getViewLifecycleOwner().getLifecycle(), data);
            return;
        }
        }
    }
}
