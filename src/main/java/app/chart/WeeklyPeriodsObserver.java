/*
 * Observes LiveData in one of two modes chosen at construction. In mode 0 it takes a list of
 * WeeklyPeriodModel values and rebuilds the owner fragment's pendingItems with one entry per
 * distinct calendar week. It then replaces its earlier paged LiveData with a new Pager, which a
 * second instance in mode 1 observes. Any other mode passes each PagingData to the fragment's
 * adapter, bound to the view lifecycle.
 */
package app.chart;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.actionmode.ActionModeUtilsKt;
import app.datasource.WeeklyPeriodSourceFactory;
import app.paging.ChartPageConfig;

import hu.selronia.quatedex.model.WeeklyPeriodModel;

import watchface.PeriodModel;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class WeeklyPeriodsObserver implements Observer {

    public final int mode;
    public final PulseListFragment owner;
    private androidx.lifecycle.LiveData pagedWeeks;

    public WeeklyPeriodsObserver(PulseListFragment fragment) {
        this(fragment, 0);
    }

    public WeeklyPeriodsObserver(PulseListFragment fragment, int type) {
        mode = type;
        owner = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (mode) {
            case 0:// groups the periods into weeks, then observes the paged weeks
                PulseListFragment activity = owner;
                // Without a pendingItems list, nothing is rebuilt and no paging source is created.
                if (activity.pendingItems == null) break;
                activity.pendingItems.clear();
                HashSet<Long> weekStartSet;
                weekStartSet = new HashSet<Long>();
                Calendar calendarInstance = Calendar.getInstance();
                for (WeeklyPeriodModel weekly : (List<WeeklyPeriodModel>) value) {
                    // Calendar months are zero-based, which is why one is subtracted here and
                    // added back when the week model is built.
                    calendarInstance.set(1, weekly.year);
                    calendarInstance.set(2, weekly.month - 1);
                    ActionModeUtilsKt.setCalendarFields(calendarInstance, 5, weekly.day, 11, 11);
                    com.google.android.gms.internal.ads.cOm1_2.break_(calendarInstance, 12, 12, 13, 13);
                    calendarInstance.set(14, calendarInstance.getActualMinimum(14));
                    // Steps back one day at a time until it reaches the locale's first day of the
                    // week. For example, with a Monday start, a Thursday moves back three days.
                    while (calendarInstance.get(7) != calendarInstance.getFirstDayOfWeek()) {
                        calendarInstance.add(5, -1);
                    }
                    // Several input periods in the same week reduce to one entry, keyed by the
                    // week's start in milliseconds.
                    if (weekStartSet.contains(calendarInstance.getTimeInMillis())) continue;
                    PeriodModel instance = new WeeklyPeriodModel(calendarInstance.get(1), calendarInstance.get(2) + 1, calendarInstance.get(5), 0L);
                    instance.timeStart = calendarInstance.getTimeInMillis();
                    // The end falls one millisecond before the next week's start, so consecutive
                    // weeks never overlap.
                    calendarInstance.add(5, 7);
                    calendarInstance.add(14, -1);
                    instance.timeEnd = calendarInstance.getTimeInMillis();
                    activity.pendingItems.add(instance);
                    weekStartSet.add(instance.timeStart);
                }
                ChartPageConfig pageConfig = new ChartPageConfig(
                        3,
                        2,
                        6
                );
                WeeklyPeriodSourceFactory sourceFactory = new WeeklyPeriodSourceFactory(activity, 5);
                // Detaches the previous paged LiveData held by this instance so that repeated
                // updates do not leave older pagers feeding the adapter.
                if (pagedWeeks != null) pagedWeeks.removeObservers(activity.getViewLifecycleOwner());
                pagedWeeks = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(pageConfig.toPagingConfig(), sourceFactory));
                pagedWeeks.observe(activity.getViewLifecycleOwner(), new WeeklyPeriodsObserver(activity, 1));
                break;
            default:
                PulseListFragment fragment = owner;
                fragment.adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), (PagingData) value);
        }
    }

}
