/*
 * Observes LiveData for a blood-pressure history fragment in one of two modes fixed at
 * construction. In mode 0 it receives WeeklyPeriodModel rows and rebuilds the fragment's entries
 * as one period per calendar week with start and end millis. It then creates a Pager over a
 * PagingSourceFactory for that fragment and observes the pager's LiveData with a second
 * PeriodObserver in mode 1. Mode 1 hands each PagingData it receives to the fragment's adapter.
 * The fragment's entries list has to be set before a mode 0 update, or the update is ignored.
 */
package app.bloodpressure;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import app.actionmode.ActionModeUtilsKt;
import androidx.paging.PagingConfig;
import app.source.PagingSourceFactory;
import watchface.PeriodModel;

import hu.selronia.quatedex.model.WeeklyPeriodModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class PeriodObserver
        implements Observer {

    public final BloodPressureHistoryFragment owner ;
    public final int mode;

    /**
     * Used only by the mode 0 observer, so a later list update can detach the previous pager's
     * LiveData from the view lifecycle before it observes a new one.
     */
    private LiveData pagingLiveData;
    
    
    public PeriodObserver(
            BloodPressureHistoryFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }
    
    
    @Override
    public void onChanged(Object value){
        BloodPressureHistoryFragment fragment;
        switch (this.mode) {
            case 0: {
                List l  = ( List) value;
                
                fragment = this.owner;
                ArrayList entries =  fragment.entries;
                // A null entries list means nothing is rebuilt and no pager is created. Otherwise
                // the list is cleared first, so each update replaces the weeks rather than adding
                // to them.
                if  (entries != null) {
                    entries.clear();
                    
                    // Holds the start millis of weeks already added, so several rows in one week
                    // yield a single period.
                    HashSet addedSet = new HashSet();
                    
                    Calendar calendar = Calendar.getInstance();
                    
                    //month mapping = 0 JANUARY to 11 DECEMBER
                    Iterator iterator = l.iterator();
                    
                    while ( iterator.hasNext()) {

                        WeeklyPeriodModel dbPeriodModel = (WeeklyPeriodModel) iterator.next();

                        // Calendar fields 1, 2 and 14 are YEAR, MONTH and MILLISECOND. The row's
                        // 1-based month is shifted to Calendar's 0-based one.
                        calendar.set(1, dbPeriodModel.year);
                        calendar.set(2, dbPeriodModel.month - 1);
                        ActionModeUtilsKt.setCalendarFields(calendar,
                                5,dbPeriodModel.day,11,
                                11);
                        com.google.android.gms.internal.ads.cOm1_2.break_(calendar,
                                12, 12,
                                13,13);
                        // After the millisecond is cleared, the loop below steps back one day
                        // (field 5, DAY_OF_MONTH) until field 7, DAY_OF_WEEK, equals the locale's
                        // first day of the week, which takes at most six steps. For example, where
                        // Sunday starts the week, a Wednesday row steps back three days to Sunday,
                        // and a Friday row of the same week lands on the same Sunday.
                        calendar.set(14, calendar.getActualMinimum(14));

                        // move back to the first day of the week
                        while(calendar.get(7) != calendar.getFirstDayOfWeek()) {
                            calendar.add(5, -1);
                        }
    
                        
                        if (!addedSet.contains(calendar.getTimeInMillis())) {
                            // The new period stores the week's start date, with its month
                            // converted back to 1-based.
                            PeriodModel periodModel = new WeeklyPeriodModel(

                                    calendar.get(Calendar.YEAR), calendar
                                    .get(Calendar.MONTH) + 1, calendar
                                    .get(Calendar.DAY_OF_MONTH), 0L);

                            periodModel.timeStart = calendar.getTimeInMillis();
                            // The end is the start plus seven days minus one millisecond, so it
                            // falls one millisecond before the next week's start.
                            calendar.add( 5, 7);
                            calendar.add( 14, -1);
                            periodModel.timeEnd = calendar.getTimeInMillis();
                            fragment.entries.add(periodModel);
                            addedSet.add(periodModel.timeStart);
                            
                        }
                    }

                    // The PagingConfig arguments are page size 3, prefetch distance 2,
                    // placeholders off and initial load size 6.
                    PagingConfig config = new PagingConfig(3,
                            2, false, 6);
                    PagingSourceFactory sourceFactory = new PagingSourceFactory(fragment, 7);
                    Pager pager = new Pager(config,
                            sourceFactory);


                    // Observers of the previous pager's LiveData are removed first. Otherwise the
                    // old and new pagers would both submit data to the same adapter.
                    if (this.pagingLiveData != null) {
                        this.pagingLiveData.removeObservers(fragment.getViewLifecycleOwner());
                    }
                    this.pagingLiveData = PagingLiveData.getLiveData(pager);
                    this.pagingLiveData.
                            observe(fragment.
                                    getViewLifecycleOwner(), new PeriodObserver((BloodPressureHistoryFragment)fragment, 1));
                }
                return;
            }
            default: {
    
                Object pagingData = (Object) value;

                fragment = this.owner;
                // Passing the view Lifecycle ties the paging work to the fragment's view, and each
                // new PagingData replaces what the adapter showed before.
                fragment.adapter.
                      submitData(fragment.getViewLifecycleOwner().getLifecycle(),
                            ( PagingData) pagingData);
                return;
            }
        }
    }

}
