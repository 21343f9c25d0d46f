/*
 * Turns a list of WeeklyPeriodModel periods into one entry per calendar week and feeds a paged
 * list of those weeks to the fragment's adapter. A mode-0 instance observes the period list: it
 * rebuilds the fragment's entries, then builds a new Pager over WeeklyPeriodSourceFactory and
 * observes its LiveData with a mode-1 instance. A mode-1 instance passes each PagingData on to the
 * adapter.
 */
package app.sleep.ui;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.actionmode.ActionModeUtilsKt;
import app.datasource.WeeklyPeriodSourceFactory;
import app.paging.ChartPageConfig;

import hu.selronia.quatedex.model.WeeklyPeriodModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class WeeklyPeriodsObserver implements Observer {
    /**
     * 0 means the value is the raw period list; any other value means it is PagingData.
     */
    public final int mode;
    public final SleepDayListFragment fragment;
    private LiveData pagingLiveData;

    public WeeklyPeriodsObserver(SleepDayListFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:
                List periods = (List) value;
                SleepDayListFragment owner = fragment;
                ArrayList entries = owner.entries;
                // If the fragment has no entries list, no weeks are built and no pager is created.
                if (entries == null) {
                    return;
                }

                entries.clear();
                HashSet<Long> weekStarts = new HashSet<>();

                Calendar calendar = Calendar.getInstance();

                for (WeeklyPeriodModel period : (List<WeeklyPeriodModel>) periods) {
                    calendar.set(1, period.year);
                    calendar.set(2, period.month - 1);
                    ActionModeUtilsKt.setCalendarFields(calendar, 5, period.day, 11, 11);
                    com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                    calendar.set(14, calendar.getActualMinimum(14));

                    // go back to the first day of the week
                    while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                        calendar.add(5, -1);
                    }

                    // Periods in the same week reach the same start millis, so a Monday and a
                    // Thursday period produce only one entry.
                    if (!weekStarts.contains(calendar.getTimeInMillis())) {
                        WeeklyPeriodModel week = new WeeklyPeriodModel(calendar.get(1), calendar.get(2) + 1,
                                calendar.get(5), 0L);
                        week.timeStart = calendar.getTimeInMillis();
                        calendar.add(5, 7);
                        // Adding 7 days then subtracting 1 millisecond makes timeEnd the last
                        // millisecond before the next week's start.
                        calendar.add(14, -1);
                        week.timeEnd = calendar.getTimeInMillis();
                        owner.entries.add(week);
                        weekStarts.add(week.timeStart);
                    }
                }

                ChartPageConfig config = new ChartPageConfig(3, 2, 6);
                WeeklyPeriodSourceFactory factory = new WeeklyPeriodSourceFactory(owner, 10);
                // Observers of the previous pager are removed so only the newest pager feeds the
                // adapter.
                if (pagingLiveData != null) {
                    pagingLiveData.removeObservers(owner.getViewLifecycleOwner());
                }
                pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(config.toPagingConfig(), factory));
                pagingLiveData.observe(owner.getViewLifecycleOwner(), new WeeklyPeriodsObserver(owner, 1));
                break;
            default:
                PagingData pagingData = (PagingData) value;
                SleepDayListFragment target = fragment;
                target.adapter.submitData(target.getViewLifecycleOwner().getLifecycle(), pagingData);
        }
    }
}
