/*
 * Observes LiveData for a calendar chart fragment in one of two modes chosen by kind. With kind 0
 * it takes a list of weekly models, moves each date back to the start of its week and rebuilds the
 * fragment's items with one period per distinct week. It then builds a new pager and observes its
 * paging data with a kind-1 instance. Any other kind hands the received paging data to the
 * fragment's adapter.
 */
package app.workout.chart;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import app.actionmode.ActionModeUtilsKt;
import androidx.paging.PagingConfig;
import app.paging.WeeklyPeriodSourceFactory;
import hu.selronia.quatedex.model.WeeklyPeriodModel;
import watchface.PeriodModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class WeekPeriodObserver implements Observer {
    /**
     * 0 rebuilds weekly items and the pager; any other value forwards paging data to the adapter.
     */
    public final int kind;
    public final CalendarChartFragment fragment;
    /**
     * Pager LiveData from the last kind-0 update, kept so its observers can be removed before a
     * new pager replaces it.
     */
    private LiveData pagingLiveData;

    public WeekPeriodObserver(CalendarChartFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object data) {
        switch (this.kind) {
            case 0:
                List<WeeklyPeriodModel> weeklyPeriodModels = (List<WeeklyPeriodModel>) data;
                CalendarChartFragment calendarChartFragment = this.fragment;
                ArrayList arrayList = calendarChartFragment.items;
                // When the fragment has no items list, nothing is rebuilt and no pager is created.
                if (arrayList != null) {
                    arrayList.clear();
                    // Week-start times in millis already added, used to skip duplicate weeks.
                    HashSet<Long> hashSet = new HashSet<>();
                    Calendar calendar = Calendar.getInstance();
                    for (WeeklyPeriodModel weeklyPeriodModel : weeklyPeriodModels) {
                        calendar.set(1, weeklyPeriodModel.year);
                        // Model months are 1-based while Calendar.MONTH is 0-based, so March (3)
                        // is stored as 2.
                        calendar.set(2, weeklyPeriodModel.month - 1);
                        ActionModeUtilsKt.setCalendarFields(calendar, 5, weeklyPeriodModel.day, 11, 11);
                        com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                        // Sets the millisecond field to its minimum.
                        calendar.set(14, calendar.getActualMinimum(14));
                        // Rewind to the first day of the week
                        while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                            // Steps back one day at a time; with Sunday as the first day of the
                            // week, a Wednesday takes three steps.
                            calendar.add(5, -1);
                        }
                        // Each week is added only once
                        if (!hashSet.contains(calendar.getTimeInMillis())) {
                            // Adding 1 turns the 0-based Calendar month back into the model's
                            // 1-based month.
                            PeriodModel item = new WeeklyPeriodModel(calendar.get(1), calendar.get(2) + 1, calendar.get(5), 0L);
                            item.timeStart = calendar.getTimeInMillis();
                            // End is start plus seven days minus 1 ms, the last millisecond of
                            // that week; the next iteration sets the date fields again.
                            calendar.add(5, 7);
                            calendar.add(14, -1);
                            item.timeEnd = calendar.getTimeInMillis();
                            calendarChartFragment.items.add(item);
                            // Same value that was checked above, since timeStart was read before
                            // the calendar moved forward.
                            hashSet.add(item.timeStart);
                        }
                    }
                    // Page size 3, prefetch distance 2, no placeholders, initial load of 6.
                    PagingConfig chartPageConfig = new PagingConfig(3, 2, false, 6);
                    WeeklyPeriodSourceFactory weeklyPeriodSourceFactory = new WeeklyPeriodSourceFactory(calendarChartFragment, 18);
                    // Without this, an earlier pager would keep submitting data to the adapter
                    // alongside the new one.
                    if (pagingLiveData != null) {
                        pagingLiveData.removeObservers(calendarChartFragment.getViewLifecycleOwner());
                    }
                    pagingLiveData = PagingLiveData.getLiveData(new Pager(chartPageConfig, weeklyPeriodSourceFactory));
                    // The kind-1 observer takes the default branch and submits each PagingData.
                    pagingLiveData.observe(calendarChartFragment.getViewLifecycleOwner(), new WeekPeriodObserver(calendarChartFragment, 1));
                    return;
                }
                return;
            default:
                CalendarChartFragment calendarChartFragment2 = this.fragment;
                // The paged data must be an PagingData. It is submitted with the view's lifecycle.
                calendarChartFragment2.adapter.submitData(calendarChartFragment2.getViewLifecycleOwner().getLifecycle(), (PagingData) data);
                return;
        }
    }
}
