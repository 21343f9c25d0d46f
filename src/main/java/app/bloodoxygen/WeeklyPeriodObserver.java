/*
 * Turns the history fragment's period list into one entry per calendar week, then feeds paged data
 * to its adapter. Kind 0 rebuilds the fragment's items list and starts a fresh Pager, observed by
 * a kind 1 instance that submits each PagingData to the adapter; only the kind 0 instance uses
 * pagingLiveData.
 */
package app.bloodoxygen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import app.actionmode.ActionModeUtilsKt;
import hu.selronia.quatedex.model.WeeklyPeriodModel;
import androidx.paging.PagingConfig;
import pagingsource.PagingSourceFactory;
import watchface.PeriodModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;

public final class WeeklyPeriodObserver implements Observer {
    public final int kind;

    public WeeklyPeriodObserver(BloodOxygenHistoryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final BloodOxygenHistoryFragment fragment;
    private LiveData pagingLiveData;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BloodOxygenHistoryFragment bloodOxygenHistoryFragment = this.fragment;
        switch (i) {
            case 0:
                final List list = (List) obj;
                ArrayList arrayList = bloodOxygenHistoryFragment.items;
                // With no items list nothing is rebuilt and no pager is started.
                if (arrayList != null) {
                    arrayList.clear();
                    final HashSet seen = new HashSet();
                    // One Calendar is reused; every pass sets year, month and day again, so the
                    // week shifts of the last pass do not carry over.
                    final Calendar source = Calendar.getInstance();
                    for (WeeklyPeriodModel weeklyPeriodModel : (List<WeeklyPeriodModel>) list) {
                        source.set(1, weeklyPeriodModel.year);
                        // Models store months from 1 and Calendar from 0, hence the minus one here
                        // and the plus one below.
                        source.set(2, weeklyPeriodModel.month - 1);
                        ActionModeUtilsKt.setCalendarFields(source, 5, weeklyPeriodModel.day, 11, 11);
                        com.google.android.gms.internal.ads.cOm1_2.break_(source, 12, 12, 13, 13);
                        source.set(14, source.getActualMinimum(14));
                        // Step back to the first day of the week
                        while (source.get(7) != source.getFirstDayOfWeek()) {
                            // Going back a day at a time takes at most six steps and ends on the
                            // locale's first weekday.
                            source.add(5, -1);
                        }
                        // Models in the same week reach the same week start, so only the first
                        // adds an entry: with Monday as first weekday, a Tuesday and a Thursday of
                        // one week give one item.
                        if (!seen.contains(Long.valueOf(source.getTimeInMillis()))) {
                            PeriodModel periodModel = new WeeklyPeriodModel(source.get(1), source.get(2) + 1, source.get(5), 0L);
                            periodModel.timeStart = source.getTimeInMillis();
                            source.add(5, 7);
                            // timeEnd is one millisecond before the next week's start, so the
                            // range is inclusive and weeks never overlap.
                            source.add(14, -1);
                            periodModel.timeEnd = source.getTimeInMillis();
                            bloodOxygenHistoryFragment.items.add(periodModel);
                            seen.add(Long.valueOf(periodModel.timeStart));
                        }
                    }
                    PagingConfig pageConfig = new PagingConfig(3, 2, false, 6);
                    PagingSourceFactory sourceFactory = new PagingSourceFactory(bloodOxygenHistoryFragment, 3);
                    if (pagingLiveData != null) {
                        pagingLiveData.removeObservers(bloodOxygenHistoryFragment.getViewLifecycleOwner());
                    }
                    pagingLiveData = PagingLiveData.getLiveData(new Pager(pageConfig, sourceFactory));
                    pagingLiveData.observe(bloodOxygenHistoryFragment.getViewLifecycleOwner(), new WeeklyPeriodObserver(bloodOxygenHistoryFragment, 1));
                    return;
                }
                return;
            default:
                bloodOxygenHistoryFragment.adapter.submitData(bloodOxygenHistoryFragment.getViewLifecycleOwner().getLifecycle(), (PagingData) obj);
                return;
        }
    }
}
