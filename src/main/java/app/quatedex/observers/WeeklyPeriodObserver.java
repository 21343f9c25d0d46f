/*
 * Turns daily step records into distinct week ranges for a step history screen, then feeds paged
 * chart data to that screen's adapter. Index 0 receives the list of days, rebuilds df.items as one
 * entry per week, and creates a new paging LiveData observed by a new index-1 instance. Index 1
 * hands each PagingData to the fragment's adapter, bound to the view lifecycle. The index-1 path
 * is reached only after an index-0 delivery has attached its observer.
 */
package app.quatedex.observers;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.paging.ChartPageConfig;
import app.chart.source.WeeklyPeriodSourceFactory;
import dates.CalendarHelper;

import hu.selronia.quatedex.model.WeeklyPeriodModel;

import watchface.PeriodModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class WeeklyPeriodObserver implements Observer {
    public final int caseIndex;
    public final StepHistoryFragment fragment;

    public WeeklyPeriodObserver(StepHistoryFragment df, int index) {
        this.caseIndex = index;
        this.fragment = df;
    }

    @Override
    public final void onChanged(Object liveData) {
        switch (this.caseIndex) {
            case 0:
                {
                    List items = (List) liveData;
                    StepHistoryFragment df = this.fragment;
                    ArrayList periods = df.items;
                    // When the fragment's list is null, the delivery is ignored and no paging
                    // source is set up.
                    if (periods != null) {
                        periods.clear();
                        HashSet set = new HashSet<>();
                        Calendar calendar = Calendar.getInstance();
                        // Collapse every day to the start of its week; each week is added once.
                        for (WeeklyPeriodModel item : (List<WeeklyPeriodModel>) items) {
                            calendar.set(1, item.year);
                            // Calendar months are zero-based, so item month 3 is stored as 2 and
                            // restored with +1 when the week entry is built.
                            calendar.set(2, item.month - 1);
                            CalendarHelper.setCalendarFields(calendar, 5, item.day, 11, 11);
                            com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                            calendar.set(14, calendar.getActualMinimum(14));
                            // Steps back one day at a time to the locale's first weekday; with
                            // Monday first, a Wednesday moves back two days.
                            while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                calendar.add(5, -1);
                            }
                            // Days of the same week land on the same start millis, so the set
                            // keeps one entry per week even when the input repeats or is
                            // unordered.
                            if (!set.contains(calendar.getTimeInMillis())) {
                                PeriodModel weeklyPeriod = new WeeklyPeriodModel(calendar.get(1), calendar.get(2) + 1,
                                        calendar.get(5), 0L);
                                weeklyPeriod.timeStart = calendar.getTimeInMillis();
                                // The end is seven days after the start minus one millisecond, so
                                // consecutive weeks never overlap.
                                calendar.add(5, 7);
                                calendar.add(14, -1);
                                weeklyPeriod.timeEnd = calendar.getTimeInMillis();
                                df.items.add(weeklyPeriod);
                                set.add(weeklyPeriod.timeStart);
                            }
                        }
                        final ChartPageConfig config = new ChartPageConfig(3, 2, 6);
                        WeeklyPeriodSourceFactory sourceFactory = new WeeklyPeriodSourceFactory(df, 14);
                        // Each delivery to index 0 replaces the previous index-1 observer.
                        if (df.pagingLiveData != null) {
                            df.pagingLiveData.removeObservers(df.getViewLifecycleOwner());
                        }
                        df.pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(config.toPagingConfig(), sourceFactory));
                        df.pagingLiveData.observe(df.getViewLifecycleOwner(), new WeeklyPeriodObserver(df, 1));
                    }
                    return;
                }
            default:
                {
                    PagingData data = (PagingData) liveData;
                    StepHistoryFragment df = this.fragment;
                    // Submitting against the view lifecycle lets the adapter stop collecting when
                    // the view is destroyed.
                    df.adapter.submitData(df.getViewLifecycleOwner().getLifecycle(), data);
                    return;
                }
        }
    }
}
