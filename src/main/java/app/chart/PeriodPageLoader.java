/*
 * Builds one page of a Paging 3 load for the app's health charts and settings lists, as a Callable
 * whose loadKind picks one of 28 loaders. Chart loaders reach a fragment through a Reference on
 * the adapter in sourceRef.pagingSource and read its daily, weekly, monthly or yearly period
 * models. All but the daily ones query Room, bucket rows by day, weekday, month or week of year,
 * and wrap them in ChartUtils-built data. List loaders slice a view model list. Loaders write
 * ranges onto shared period models, move adapter Calendars, and block on database work, so call()
 * suits a background thread.
 */
package app.chart;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;

import app.ui.adapters.PagedItemAdapter;
import app.bloodoxygen.BloodOxygenChartAdapter;
import app.bloodoxygen.BloodOxygenChartFragment;
import app.bloodoxygen.BloodOxygenHistoryFragment;
import app.bloodoxygen.BloodOxygenMonthlyTypeFragment;
import app.bloodoxygen.BloodOxygenNormalizeFragment;
import app.bloodoxygen.BloodOxygenPeriodAdapter;
import app.bloodpressure.BloodPressureChartFragment2;
import app.bloodpressure.EntryAdapter;
import app.bloodpressure.BloodPressureMenuFragment;
import app.bloodpressure.BloodPressureHistoryFragment;
import app.bloodpressure.BloodPressureChartFragment;
import app.bloodpressure.PeriodAdapter;
import chart.data.ChartBloodOxygenData;
import chart.data.ChartBloodPressureData;
import chart.data.ChartPulseData;
import chart.data.SleepChartData;
import chart.data.ChartStepData;
import chart.data.ChartStyle;
import chart.data.ChartWorkoutData;
import chart.data.ChartRange;
import app.chart.util.ChartUtils;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import dates.CalendarHelper;
import watchface.PeriodModel;
import watchface.YearlyPeriodModel;
import app.sleep.ui.SleepChartAdapter;
import app.sleep.ui.SleepDayFragment;
import app.sleep.ui.SleepMonthlyChartFragment;
import app.sleep.ui.SleepDetailsAdapter;
import app.sleep.ui.SleepWeekChartFragment;
import app.sleep.ui.SleepDayListFragment;
import app.quatedex.observers.StepChartMenuFragment;
import app.quatedex.observers.StepMonthlyFragment;
import app.quatedex.observers.StepHistoryFragment;
import app.quatedex.observers.IntegrityPrefs;
import app.quatedex.observers.StepSummaryFragment;
import app.quatedex.observers.TaskHolder;
import app.ui3.FontLoader;
import app.ui3.TimeUtils;
import app.workout.chart.WorkoutListFragment;
import app.workout.chart.WorkoutEntriesAdapter;
import app.workout.chart.MonthlyChartFragment;
import app.workout.chart.WeekPagingAdapter;
import app.workout.chart.CalendarChartFragment;
import app.workout.chart.YearlyChartFragment;

import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.DailyStatsFunction;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.HealthDataQuery2;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.model.DailyPeriodModel;
import hu.selronia.quatedex.model.MonthlyPeriodModel;
import hu.selronia.quatedex.model.SleepEntityWeekMonthYearModel;
import hu.selronia.quatedex.model.WeeklyPeriodModel;
import hu.selronia.quatedex.model.WorkoutEntityWeekMonthYearModel;
import hu.selronia.quatedex.ui.alarm.AlarmFragment;
import hu.selronia.quatedex.ui.dnd.DndFragment;
import hu.selronia.quatedex.ui.reminder.ReminderFragment;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditNewFragment;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Callable that builds one page for a paging source. loadKind selects one of the loaders below,
 * and sourceRef.pagingSource must be the adapter type that loader casts to, or the cast throws
 * ClassCastException. position is the index of the page's first item, and loadParams.getLoadSize() is
 * used as the page size.
 */
public final class PeriodPageLoader implements Callable {
    /**
     * Chooses the loader in call(). Values 0 to 26 each map to one loader, and any other value,
     * negative ones included, falls through to loadDndList.
     */
    public final int loadKind;
    /**
     * Holder whose pagingSource field is the adapter each loader casts to. Those adapters carry
     * the fragment Reference, the Calendar, the monthly type and the chart settings that the
     * loaders read, so the adapter type must match loadKind.
     */
    public final AsyncPageLoader sourceRef;
    /**
     * Index of the page's first period or item in the fragment's list. It is the loop or subList
     * start, and both keys are derived from it.
     */
    public final int position;
    /**
     * Only getLoadSize() is read from these params. The key they carry is never consulted, because
     * position already gives the page start.
     */
    public final PagingSource.LoadParams loadParams;

    /**
     * Only stores the four values. No work runs until call(), so loading happens on whichever
     * thread invokes call().
     */
    public PeriodPageLoader(AsyncPageLoader asyncPageLoader, int position, PagingSource.LoadParams loadParams, int loadKind) {
        this.loadKind = loadKind;
        this.sourceRef = asyncPageLoader;
        this.position = position;
        this.loadParams = loadParams;
    }

    /**
     * Dispatches on loadKind and returns that loader's result. Every loader returns a
     * PagingSource.LoadResult.Page, except loadWatchFaces, which returns LoadResult.Error when its
     * list is null. Loaders that query the database block the calling thread until the rows
     * arrive.
     */
    @Override
    public final Object call() {
        switch (this.loadKind) {
            case 0:
                return loadDailyPulse();
            case 1:
                return loadMonthlyPulse();
            case 2:
                return loadWeeklyPulse();
            case 3:
                return loadYearlyPulse();
            case 4:
                return loadReminders();
            case 5:
                return loadDailySleepChart();
            case 6:
                return loadMonthlySleepChart();
            case 7:
                return loadWeeklySleepChart();
            case 8:
                return loadYearlySleepChart();
            case 9:
                return loadDailySteps();
            case 10:
                return loadMonthlyMetrics();
            case 11:
                return loadWeeklyRecords();
            case 12:
                return loadMonthlyRecords();
            case 13:
                return loadDailyWorkouts();
            case 14:
                return loadMonthlyWorkouts();
            case 15:
                return loadWorkoutWeek();
            case 16:
                return loadWeeklyWorkouts();
            case 17:
                return loadWatchFaces();
            case 18:
                return loadAlarms();
            case 19:
                return loadDailyPeriods();
            case 20:
                return loadMonthlyStats();
            case 21:
                return loadWeeklyStats();
            case 22:
                return loadMonthlyDurations();
            case 23:
                return loadDailyPressure();
            case 24:
                return loadMonthlyHeartRate();
            case 25:
                return loadWeeklySleep();
            case 26:
                return loadYearlyPressure();
            // Every loadKind outside 0 to 26 ends here, with no error for an unknown value.
            default:
                return loadDndList();
        }
    }

    /**
     * Builds one ChartPulseData per daily period, from position for up to loadSize items. Nothing
     * is queried here: ChartUtils builds each item from the model and the adapter's chartOptions.
     * If the fragment reference is cleared or the lifecycle check against Lifecycle.State.CREATED fails,
     * the page is empty. The keys are still computed from viewModel.dailyPeriods.
     */
    private final Object loadDailyPulse() {
        PagingSource.LoadParams params = this.loadParams;
        // Kind 0 needs a ChartListAdapter. Its fragmentRef must point to a PulseNormalizeFragment,
        // and its chartOptions are passed to every built item.
        ChartListAdapter adapter = (ChartListAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        // The capacity is only a hint. The page holds fewer items when the list ends early, and
        // none when the fragment is gone or not yet created.
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        // Both the Reference and its referent are checked. A cleared fragment skips the item loop,
        // and the page is built with an empty list.
        if (fragmentRef != null && fragmentRef.get() != null) {
            PulseNormalizeFragment fragment = (PulseNormalizeFragment) adapter.fragmentRef.get();
            // CREATED, STARTED and RESUMED pass this check. A fragment that is still INITIALIZED
            // or already DESTROYED yields an empty page.
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.dailyPeriods.getValue();
                // end clamps the window to the list. Example: 25 periods, start 20 and loadSize 10
                // give end 25, so five items are built. If start is at or past the size, the loop
                // does not run.
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    DailyPeriodModel model = (DailyPeriodModel) periods.get(index);
                    ChartPulseData data;
                    // An empty ChartPulseData takes the slot of a period flagged ad, so item i of
                    // the page still lines up with period start + i.
                    if (model.ad) {
                        data = new ChartPulseData();
                    } else {
                        fragment.getContext();
                        data = ChartUtils.buildDailyPulseData(model, adapter.chartOptions);
                    }
                    result.add(data);
                }
            }
        }
        // Runs only for the first page and only when it holds items, so the fragment's callback is
        // given the chart pager once there is content to show.
        if (start == 0 && !result.isEmpty()) {
            PulseNormalizeFragment fragment = (PulseNormalizeFragment) adapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.chartPager);
        }
        int next = start + loadSize;
        // prevKey is start - 1, not start - loadSize, and it is null on the first page. Example:
        // start 20 gives prevKey 19.
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        PulseNormalizeFragment current = fragmentRef != null ? (PulseNormalizeFragment) fragmentRef.get() : null;
        // nextKey is start + loadSize only when the list has an element at that index, that is,
        // when size > next. Example: start 20 and loadSize 10 give next 30, so 31 periods yield 30
        // and 30 periods yield null. A null nextKey stops forward paging.
        Integer nextKey = current != null && ((List) current.viewModel.dailyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        // Integer.MIN_VALUE in both count slots is the Paging library's COUNT_UNDEFINED, so no
        // placeholder counts before or after the page are reported.
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartPulseData per month. It computes the month's range on each load, reads
     * PulseEntity rows for that range, and keeps one row per day. From those rows it derives
     * month-only statistics and, per week of year, the earliest day and the average value.
     */
    private final Object loadMonthlyPulse() {
        PagingSource.LoadParams params = this.loadParams;
        // Kind 1 needs a MonthlyChartAdapter whose hostRef holds a PulseMonthlyFragment. Its
        // monthlyType picks the range shape, and its calendar is reused below for day keys and
        // week numbers.
        MonthlyChartAdapter adapter = (MonthlyChartAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference hostRef = adapter.hostRef;
        int start = this.position;
        if (hostRef != null && hostRef.get() != null) {
            Fragment fragment = (PulseMonthlyFragment) adapter.hostRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) ((PulseMonthlyFragment) adapter.hostRef.get()).viewModel.monthlyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    MonthlyPeriodModel model = (MonthlyPeriodModel) periods.get(index);
                    // The range is written onto the model object in the view model's list, and
                    // computed on every load: the list outlives a language change, which may
                    // change the first day of the week.
                    {
                        // A fresh Calendar per period, in the default time zone and locale, keeps
                        // the range walks from disturbing the adapter's calendar. That locale also
                        // supplies getFirstDayOfWeek.
                        Calendar calendar = Calendar.getInstance();
                        // "CALENDAR" widens the range to whole weeks. "COMPACT" and every other
                        // string take the month alone. A null monthlyType throws
                        // NullPointerException, as any switch on a null String does.
                        switch (adapter.monthlyType) {
                            case "CALENDAR": {
                                // whole weeks around the month
                                calendar.set(1, model.year);
                                // Calendar.MONTH is zero-based while model.month is one-based,
                                // matching the get(2) + 1 check further down. Month 3 becomes
                                // field value 2.
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                // monthStart keeps the month's first day. The end walk restarts
                                // from it after the loop below has moved the calendar back,
                                // possibly into the previous month.
                                long monthStart = calendar.getTimeInMillis();
                                // Field 7 is DAY_OF_WEEK. Example: with Monday as the first day
                                // and a month starting on a Wednesday, the loop steps back two
                                // days to Monday. A month that starts on a Monday does not move.
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, -1);
                                }
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.setTimeInMillis(monthStart);
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                // From the day after the month's last day, the calendar moves forward
                                // until it reaches the first day of the week. One millisecond is then
                                // taken off, so timeEnd is the last millisecond before that day.
                                // Example: with Monday first, a month ending on a Wednesday moves
                                // on 5 days to the next Monday, and one ending on a Monday keeps
                                // its last week.
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, 1);
                                }
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                            // The range is the month alone, from its first day to one millisecond
                            // before the next month's first day. Example: in a 30-day month the
                            // day is set to 30, one day is added to reach day 1 of the next month,
                            // and one millisecond is taken off.
                            case "COMPACT":
                            default: {
                                calendar.set(1, model.year);
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                // No walk-back happens in this branch, so the same calendar is
                                // still inside the month for the end computation and needs no
                                // reset to monthStart.
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                        }
                    }
                    // The database is reached through the sleep DAO's database field for every
                    // record type in this class. No DAO method is called, and the query objects do
                    // the reading.
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = model.timeStart;
                    long timeEnd = model.timeEnd;
                    Calendar dayCalendar = adapter.calendar;
                    // The rows are cast to PulseEntity below, so the third argument must be one
                    // that makes HealthDataQuery2 return pulse rows. The same value 2 appears in
                    // kind 2.
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 2);
                    // Runs the query on the calling thread and waits for its list. In Room's
                    // DBUtil the two flags mark the work as read-only and outside a transaction.
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // The initial capacity is the row count, since there can never be more
                    // distinct day keys than rows.
                    HashMap byDay = new HashMap(rows.size());
                    for (PulseEntity row : (List<PulseEntity>) rows) {
                        // Each row's time is reset on the adapter's calendar and written back into
                        // the row before it becomes the key. The row objects carry that reset time
                        // from here on. Of two rows that reset to the same instant, the later one
                        // in query order replaces the earlier.
                        dayCalendar.setTimeInMillis(row.time);
                        dayCalendar.set(11, dayCalendar.getActualMinimum(11));
                        com.google.android.gms.internal.ads.cOm1_2.break_(dayCalendar, 12, 12, 13, 13);
                        dayCalendar.set(14, dayCalendar.getActualMinimum(14));
                        byDay.put(row.time = dayCalendar.getTimeInMillis(), row);
                    }
                    // lowest and highest start as placeholder rows built here. Each in-month row
                    // at or below lowest's value, or at or above highest's, replaces it. If no row
                    // falls in the month, the placeholders' own values are passed on.
                    PulseEntity lowest = new PulseEntity(0L, 0, 0, 0, 0, 0, 0, Integer.MAX_VALUE, false);
                    PulseEntity highest = new PulseEntity(0L, 0, 0, 0, 0, 0, 0, 0, false);
                    SparseLongArray weekStarts = new SparseLongArray(6);
                    SparseLongArray weekValues = new SparseLongArray(6);
                    SparseIntArray weekCounts = new SparseIntArray(6);
                    // min and max cover every row in the range, including the neighbouring days
                    // that CALENDAR mode adds. min starts at 255, so it stays 255 when there are
                    // no rows or none below 255.
                    int min = 255;
                    int count = 0;
                    int sum = 0;
                    int max = 0;
                    // HashMap iteration order is unspecified. Extremes, sums and counts do not
                    // depend on it, but it decides which of two equal-valued rows ends up as
                    // lowest or highest, because <= and >= let the later row win.
                    for (PulseEntity row : (Collection<PulseEntity>) byDay.values()) {
                        adapter.calendar.setTimeInMillis(row.time);
                        // Field 3 is WEEK_OF_YEAR on the adapter's calendar, so week numbers
                        // follow that calendar's first-day-of-week and minimal-days settings.
                        // These numbers key all three sparse arrays.
                        int week = adapter.calendar.get(3);
                        int value = row.value;
                        if (value < min) {
                            min = value;
                        }
                        if (value > max) {
                            max = value;
                        }
                        // The + 1 converts the zero-based Calendar.MONTH before comparing. Only
                        // rows of the month itself feed lowest, highest, count and sum.
                        if (adapter.calendar.get(2) + 1 == model.month) {
                            if (value <= lowest.value) {
                                lowest = row;
                            }
                            if (value >= highest.value) {
                                highest = row;
                            }
                            count++;
                            sum += value;
                        }
                        // SparseLongArray.get returns 0 for a missing key, so 0 marks a week not
                        // seen yet. Otherwise the smaller time is kept, leaving each week's
                        // earliest day.
                        long weekStart = weekStarts.get(week);
                        if (weekStart == 0L) {
                            weekStarts.put(week, row.time);
                        } else {
                            long time = row.time;
                            if (time <= weekStart) {
                                weekStarts.put(week, time);
                            }
                        }
                        // Both branches store the running sum. A missing week reads 0, and 0 +
                        // value equals value. Example: values 60 and 61 in one week leave 121.
                        long weekSum = weekValues.get(week);
                        if (weekSum == 0L) {
                            weekValues.put(week, value);
                        } else {
                            weekValues.put(week, weekSum + value);
                        }
                        // The count grows with the sum, so each week key present in weekValues has
                        // a count of at least 1 and the division below is always defined.
                        int weekCount = weekCounts.get(week);
                        if (weekCount == 0) {
                            weekCounts.put(week, 1);
                        } else {
                            weekCount++;
                            weekCounts.put(week, weekCount);
                        }
                    }
                    // turn weekly sums into averages
                    for (int k = 0; k < weekValues.size(); k++) {
                        int week = weekValues.keyAt(k);
                        // Replacing the value at an existing key keeps the array's indices, so
                        // writing while iterating by index is sound. Example: 121 / 2 is 60.5,
                        // which Math.round turns into 61.
                        weekValues.put(week, Math.round((float) weekValues.valueAt(k) / weekCounts.get(week)));
                    }
                    ChartPulseData data = new ChartPulseData(model);
                    fragment.getContext();
                    // After the data object come the in-month count, the range-wide min, lowest's
                    // value, the range-wide max, highest's value and the in-month sum, in that
                    // order.
                    ChartUtils.fillMonthlyPulseData(data, count, min, lowest.value, max, highest.value, sum);
                    data.pulseByDay = byDay;
                    // Any pulseEntries list already on the data object is emptied and dropped. The
                    // day map and week arrays assigned around it carry the data instead.
                    List entries = data.pulseEntries;
                    if (entries != null) {
                        entries.clear();
                        data.pulseEntries = null;
                    }
                    // weekStarts holds each week's earliest day time and weekValues its rounded
                    // average, both keyed by week of year.
                    data.pulseByTime = weekStarts;
                    data.pulseByIndex = weekValues;
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        PulseMonthlyFragment current = hostRef != null ? (PulseMonthlyFragment) hostRef.get() : null;
        // The fragment is read again through the Reference. If it has been cleared since the loop
        // ran, nextKey is null even when more months exist.
        Integer nextKey = current != null && ((List) current.viewModel.monthlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartPulseData per week in fragment.pendingItems, from rows in that week's
     * timeStart..timeEnd. The week list is read directly from the fragment, not from a view model.
     */
    private final Object loadWeeklyPulse() {
        PagingSource.LoadParams params = this.loadParams;
        // Kinds 2 and 3 share PulseListAdapter. The fragment behind it is a PulseListFragment here
        // and a PulseCalendarFragment in kind 3, so each kind needs its own adapter instance.
        PulseListAdapter adapter = (PulseListAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            PulseListFragment fragment = (PulseListFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // The week models arrive with timeStart and timeEnd already set, and nothing
                // recomputes them here, unlike the monthly loaders.
                ArrayList weeks = (ArrayList) fragment.pendingItems;
                int end = Math.min(weeks.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    PeriodModel weekModel = (WeeklyPeriodModel) weeks.get(index);
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = weekModel.timeStart;
                    long timeEnd = weekModel.timeEnd;
                    Calendar calendar = adapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 2);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by DAY_OF_WEEK, 1 to 7, so there are at most seven entries. Row times
                    // are not reset to a day start. Of two rows on the same weekday, the later one
                    // in query order is kept.
                    HashMap byWeekday = new HashMap(7);
                    for (PulseEntity row : (List<PulseEntity>) rows) {
                        calendar.setTimeInMillis(row.time);
                        byWeekday.put(calendar.get(7), row);
                    }
                    fragment.getContext();
                    // The builder receives the map's values in HashMap order, which is not
                    // guaranteed to be weekday order.
                    ChartPulseData data = ChartUtils.buildWeeklyPulseData(weekModel, byWeekday.values());
                    // The same weekday-keyed map is kept on the data object beside whatever the
                    // builder produced.
                    data.pulseByDay = byWeekday;
                    List entries = data.pulseEntries;
                    if (entries != null) {
                        entries.clear();
                        data.pulseEntries = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        PulseListFragment current = fragmentRef != null ? (PulseListFragment) fragmentRef.get() : null;
        // nextKey depends on pendingItems.size() at the moment of the check.
        Integer nextKey = current != null && current.pendingItems.size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartPulseData per year in the PulseCalendarFragment view model's yearlyPeriods.
     * The year range is computed on the adapter's shared calendar the first time a model is seen.
     * Pulse rows are read for that range and kept one per calendar month, and ChartUtils builds
     * the item from them. Lifecycle checks, empty pages and keys follow the other chart loaders.
     */
    private final Object loadYearlyPulse() {
        PagingSource.LoadParams params = this.loadParams;
        PulseListAdapter adapter = (PulseListAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            PulseCalendarFragment fragment = (PulseCalendarFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List years = (List) fragment.viewModel.yearlyPeriods.getValue();
                int end = Math.min(years.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    YearlyPeriodModel yearModel = (YearlyPeriodModel) years.get(index);
                    // monthCounter -1 marks a model whose range is not set yet. Setting it to 1
                    // below makes every later load reuse timeStart and timeEnd, so a yearly range,
                    // unlike a monthly one, is never recomputed.
                    if (yearModel.monthCounter == -1) {
                        // The year goes in first, then every smaller field drops to its actual
                        // minimum, giving the year's first millisecond in the calendar's time
                        // zone.
                        adapter.calendar.set(1, yearModel.year);
                        adapter.calendar.set(2, adapter.calendar.getActualMinimum(2));
                        adapter.calendar.set(5, adapter.calendar.getActualMinimum(5));
                        adapter.calendar.set(11, adapter.calendar.getActualMinimum(11));
                        adapter.calendar.set(12, adapter.calendar.getActualMinimum(12));
                        adapter.calendar.set(13, adapter.calendar.getActualMinimum(13));
                        adapter.calendar.set(14, adapter.calendar.getActualMinimum(14));
                        yearModel.timeStart = adapter.calendar.getTimeInMillis();
                        // The month is raised to its maximum before the day, so getActualMaximum
                        // for the day is taken in December and yields 31. The fields that follow
                        // give the year's last millisecond.
                        adapter.calendar.set(2, adapter.calendar.getActualMaximum(2));
                        adapter.calendar.set(5, adapter.calendar.getActualMaximum(5));
                        adapter.calendar.set(11, adapter.calendar.getActualMaximum(11));
                        adapter.calendar.set(12, adapter.calendar.getActualMaximum(12));
                        adapter.calendar.set(13, adapter.calendar.getActualMaximum(13));
                        adapter.calendar.set(14, adapter.calendar.getActualMaximum(14));
                        yearModel.timeEnd = adapter.calendar.getTimeInMillis();
                        yearModel.monthCounter = 1;
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = yearModel.timeStart;
                    long timeEnd = yearModel.timeEnd;
                    // The adapter calendar used for the range is reused for bucketing. After the
                    // loop it holds the last row's time, not the year's end.
                    Calendar calendar = adapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 11);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by Calendar.MONTH, 0 to 11, with no reset of the row times. A later
                    // row in the same month replaces an earlier one.
                    HashMap byMonth = new HashMap(12);
                    for (PulseEntity row : (List<PulseEntity>) rows) {
                        calendar.setTimeInMillis(row.time);
                        byMonth.put(calendar.get(2), row);
                    }
                    fragment.getContext();
                    ChartPulseData data = ChartUtils.buildYearlyPulseData(yearModel, byMonth.values());
                    data.pulseByDay = byMonth;
                    List entries = data.pulseEntries;
                    if (entries != null) {
                        entries.clear();
                        data.pulseEntries = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        PulseCalendarFragment current = fragmentRef != null ? (PulseCalendarFragment) fragmentRef.get() : null;
        // Same key rule as the other loaders, with the year list as the bound.
        Integer nextKey = current != null && ((List) current.viewModel.yearlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Returns a window of the ReminderFragment view model's reminders list. subList gives a view
     * of the LiveData's current list rather than a copy. There is no lifecycle check, and a
     * cleared Reference or a null list value throws NullPointerException.
     */
    private final Object loadReminders() {
        PagedItemAdapter adapter = (PagedItemAdapter) this.sourceRef.pagingSource;
        LiveData items = ((ReminderFragment) adapter.fragmentRef.get()).getViewModel().reminders;
        int size = ((List) items.getValue()).size();
        PagingSource.LoadParams params = this.loadParams;
        int start = this.position;
        int loadSize = params.getLoadSize();
        // end clamps to the list, but a start beyond the size makes subList throw
        // IndexOutOfBoundsException.
        int end = Math.min(size, start + loadSize);
        List page = ((List) items.getValue()).subList(start, end);
        // The first-page callback fires only when the first window has items, and it receives the
        // fragment's recycler view.
        if (start == 0 && !page.isEmpty()) {
            ReminderFragment fragment = (ReminderFragment) adapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.recyclerView);
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        // prevKey is start - 1 and nextKey is start + loadSize while the list still has an item at
        // that index, as in the chart loaders.
        Integer nextKey = ((List) items.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(page, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one SleepChartData per daily period through ChartUtils, using the fragment's context.
     * Entries with model.ad true get an empty SleepChartData, so positions stay aligned.
     */
    private final Object loadDailySleepChart() {
        PagingSource.LoadParams params = this.loadParams;
        // Kind 5 needs a SleepDetailsAdapter whose fragmentRef holds a SleepWeekChartFragment. Its
        // view model supplies dailyPeriods.
        SleepDetailsAdapter adapter = (SleepDetailsAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            SleepWeekChartFragment fragment = (SleepWeekChartFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.dailyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    DailyPeriodModel model = (DailyPeriodModel) periods.get(index);
                    // The builder takes the fragment's context and the period model, and unlike
                    // the pulse and step daily loaders it gets no adapter options.
                    result.add(model.ad ? new SleepChartData() : ChartUtils.buildDailySleepData(fragment.getContext(), model));
                }
            }
        }
        // The first non-empty page hands the fragment's chart pager to its callback, as in the
        // other daily loaders.
        if (start == 0 && !result.isEmpty()) {
            SleepWeekChartFragment fragment = (SleepWeekChartFragment) adapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.chartPager);
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        SleepWeekChartFragment current = fragmentRef != null ? (SleepWeekChartFragment) fragmentRef.get() : null;
        // nextKey is bounded by the fragment's current dailyPeriods size.
        Integer nextKey = current != null && ((List) current.viewModel.dailyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Monthly sleep page for a SleepMonthlyChartFragment. It computes each month's range as
     * loadMonthlyPulse does, reads SleepEntityWeekMonthYearModel rows and keeps one per day in
     * query order. From their durations it collects range-wide min and max, in-month min, max,
     * count and total, and per week of year the earliest day, the total and the rounded average.
     */
    private final Object loadMonthlySleepChart() {
        PagingSource.LoadParams params = this.loadParams;
        MonthlyChartAdapter adapter = (MonthlyChartAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference hostRef = adapter.hostRef;
        int start = this.position;
        if (hostRef != null && hostRef.get() != null) {
            Fragment fragment = (SleepMonthlyChartFragment) adapter.hostRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) ((SleepMonthlyChartFragment) adapter.hostRef.get()).viewModel.monthlyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    MonthlyPeriodModel model = (MonthlyPeriodModel) periods.get(index);
                    {
                        // Same range rules as loadMonthlyPulse: "CALENDAR" widens the range to
                        // whole weeks by the locale's first day of week, and other values keep the
                        // month alone. The model's range is rewritten on every load.
                        Calendar calendar = Calendar.getInstance();
                        switch (adapter.monthlyType) {
                            case "CALENDAR": {
                                // whole weeks around the month
                                calendar.set(1, model.year);
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                long monthStart = calendar.getTimeInMillis();
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, -1);
                                }
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.setTimeInMillis(monthStart);
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, 1);
                                }
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                            case "COMPACT":
                            default: {
                                calendar.set(1, model.year);
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                        }
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = model.timeStart;
                    long timeEnd = model.timeEnd;
                    Calendar dayCalendar = adapter.calendar;
                    // Rows are cast to SleepEntityWeekMonthYearModel, and the duration field
                    // drives every statistic below. Kind 7 passes the same value.
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 3);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    int size = rows.size();
                    // A LinkedHashMap keeps insertion order, unlike the HashMap in the pulse
                    // loader. Iteration below and the stored entitiesByMonth follow query order. A
                    // later row for the same day replaces the value but keeps the first row's
                    // position.
                    LinkedHashMap byDay = new LinkedHashMap(size);
                    for (SleepEntityWeekMonthYearModel row : (List<SleepEntityWeekMonthYearModel>) rows) {
                        dayCalendar.setTimeInMillis(row.time);
                        dayCalendar.set(11, dayCalendar.getActualMinimum(11));
                        com.google.android.gms.internal.ads.cOm1_2.break_(dayCalendar, 12, 12, 13, 13);
                        dayCalendar.set(14, dayCalendar.getActualMinimum(14));
                        // As in the pulse loader, the reset day time replaces row.time before it
                        // becomes the key, so later code sees day times only.
                        byDay.put(row.time = dayCalendar.getTimeInMillis(), row);
                    }
                    SparseLongArray weekStarts = new SparseLongArray(6);
                    SparseLongArray weekTotals = new SparseLongArray(6);
                    SparseLongArray weekAverages = new SparseLongArray(6);
                    SparseIntArray weekCounts = new SparseIntArray(6);
                    int count = 0;
                    // min and monthMin start at Long.MAX_VALUE, and max and monthMax at 0. With no
                    // rows, or no rows inside the month, those starting values reach
                    // fillMonthlySleepData unchanged.
                    long min = Long.MAX_VALUE;
                    long monthMin = Long.MAX_VALUE;
                    long max = 0L;
                    long monthMax = 0L;
                    long total = 0L;
                    for (SleepEntityWeekMonthYearModel row : (Collection<SleepEntityWeekMonthYearModel>) byDay.values()) {
                        adapter.calendar.setTimeInMillis(row.time);
                        int week = adapter.calendar.get(3);
                        long duration = row.duration;
                        if (duration < min) {
                            min = duration;
                        }
                        if (duration > max) {
                            max = duration;
                        }
                        // Only days of the month itself feed monthMin, monthMax, count and total.
                        // In CALENDAR mode, min and max also see the neighbouring weeks' days.
                        if (adapter.calendar.get(2) + 1 == model.month) {
                            long monthDuration = row.duration;
                            if (monthDuration <= monthMin) {
                                monthMin = monthDuration;
                            }
                            if (monthDuration >= monthMax) {
                                monthMax = monthDuration;
                            }
                            count++;
                            total += monthDuration;
                        }
                        long weekStart = weekStarts.get(week);
                        if (weekStart == 0L) {
                            weekStarts.put(week, row.time);
                        } else {
                            long time = row.time;
                            if (time <= weekStart) {
                                weekStarts.put(week, time);
                            }
                        }
                        // weekTotal is read before this row is added, so it is the week's total
                        // without the current row, or 0 for a new week.
                        long weekTotal = weekTotals.get(week);
                        if (weekTotal == 0L) {
                            weekTotals.put(week, row.duration);
                        } else {
                            weekTotals.put(week, weekTotal + row.duration);
                        }
                        // weekAverages is filled with the same running totals, because on a repeat
                        // week weekTotal + duration equals the new total. Example: durations 400
                        // and 500 give 900 in both arrays before the division.
                        if (weekAverages.get(week) == 0L) {
                            weekAverages.put(week, row.duration);
                        } else {
                            weekAverages.put(week, weekTotal + row.duration);
                        }
                        int weekCount = weekCounts.get(week);
                        if (weekCount == 0) {
                            weekCounts.put(week, 1);
                        } else {
                            weekCount++;
                            weekCounts.put(week, weekCount);
                        }
                    }
                    // turn weekly sums into averages
                    for (int k = 0; k < weekAverages.size(); k++) {
                        int week = weekAverages.keyAt(k);
                        // Only weekAverages is divided. In the example weekTotals keeps 900 while
                        // weekAverages becomes 450. Each week key has a count of at least 1, so
                        // the division is defined.
                        weekAverages.put(week, Math.round((float) weekAverages.valueAt(k) / weekCounts.get(week)));
                    }
                    SleepChartData data = new SleepChartData(model);
                    // The four trailing zeros are passed as they stand. Before them come the
                    // in-month count, the range min, the in-month min, the range max, the in-month
                    // max and the in-month total.
                    ChartUtils.fillMonthlySleepData(fragment.getContext(), data, count, min, monthMin, max, monthMax, total, 0, 0, 0, 0);
                    data.entitiesByMonth = byDay;
                    List entries = data.entities;
                    if (entries != null) {
                        entries.clear();
                        data.entities = null;
                    }
                    // weekMinEntities receives each week's earliest day time, keyed by week of
                    // year, not a minimum duration.
                    data.weekMinEntities = weekStarts;
                    // weekAvgEntities receives the divided weekly values and weekSumEntities the
                    // undivided totals. Both are built from the same rows.
                    data.weekAvgEntities = weekAverages;
                    // weekSumEntities gets the undivided totals, so removing the division loop
                    // would make weekAvgEntities equal to it.
                    data.weekSumEntities = weekTotals;
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        SleepMonthlyChartFragment current = hostRef != null ? (SleepMonthlyChartFragment) hostRef.get() : null;
        Integer nextKey = current != null && ((List) current.viewModel.monthlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one SleepChartData per week in the fragment's week entries, keeping one row per weekday.
     */
    private final Object loadWeeklySleepChart() {
        PagingSource.LoadParams params = this.loadParams;
        // Kinds 7 and 8 share SleepChartAdapter. Its fragmentRef holds a SleepDayListFragment for
        // this kind.
        SleepChartAdapter adapter = (SleepChartAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            SleepDayListFragment fragment = (SleepDayListFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // fragment.entries holds WeeklyPeriodModel objects whose ranges are already set.
                // It is read directly, with no LiveData involved.
                ArrayList weeks = fragment.entries;
                int end = Math.min(weeks.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    PeriodModel weekModel = (WeeklyPeriodModel) weeks.get(index);
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = weekModel.timeStart;
                    long timeEnd = weekModel.timeEnd;
                    Calendar calendar = adapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 3);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by DAY_OF_WEEK, 1 to 7, on the adapter's calendar. Rows keep their own
                    // times, and of two rows on the same weekday the later in query order stays.
                    HashMap byWeekday = new HashMap(7);
                    for (SleepEntityWeekMonthYearModel row : (List<SleepEntityWeekMonthYearModel>) rows) {
                        calendar.setTimeInMillis(row.time);
                        byWeekday.put(calendar.get(7), row);
                    }
                    // The builder gets the fragment's context, the week model and the map's values
                    // in HashMap order.
                    SleepChartData data = ChartUtils.buildWeeklySleepData(fragment.getContext(), weekModel, byWeekday.values());
                    data.entitiesByMonth = byWeekday;
                    List entries = data.entities;
                    if (entries != null) {
                        entries.clear();
                        data.entities = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        SleepDayListFragment current = fragmentRef != null ? (SleepDayListFragment) fragmentRef.get() : null;
        // nextKey is bounded by the current size of fragment.entries.
        Integer nextKey = current != null && current.entries.size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one SleepChartData per year, keeping one row per calendar month. The year range is
     * computed once per model.
     */
    private final Object loadYearlySleepChart() {
        PagingSource.LoadParams params = this.loadParams;
        SleepChartAdapter adapter = (SleepChartAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            SleepDayFragment fragment = (SleepDayFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List years = (List) fragment.viewModel.yearlyPeriods.getValue();
                int end = Math.min(years.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    YearlyPeriodModel yearModel = (YearlyPeriodModel) years.get(index);
                    // Same one-time range as loadYearlyPulse, guarded by monthCounter -1 and
                    // marked with 1 afterwards, computed on SleepChartAdapter's shared calendar.
                    if (yearModel.monthCounter == -1) {
                        adapter.calendar.set(1, yearModel.year);
                        adapter.calendar.set(2, adapter.calendar.getActualMinimum(2));
                        adapter.calendar.set(5, adapter.calendar.getActualMinimum(5));
                        adapter.calendar.set(11, adapter.calendar.getActualMinimum(11));
                        adapter.calendar.set(12, adapter.calendar.getActualMinimum(12));
                        adapter.calendar.set(13, adapter.calendar.getActualMinimum(13));
                        adapter.calendar.set(14, adapter.calendar.getActualMinimum(14));
                        yearModel.timeStart = adapter.calendar.getTimeInMillis();
                        adapter.calendar.set(2, adapter.calendar.getActualMaximum(2));
                        adapter.calendar.set(5, adapter.calendar.getActualMaximum(5));
                        adapter.calendar.set(11, adapter.calendar.getActualMaximum(11));
                        adapter.calendar.set(12, adapter.calendar.getActualMaximum(12));
                        adapter.calendar.set(13, adapter.calendar.getActualMaximum(13));
                        adapter.calendar.set(14, adapter.calendar.getActualMaximum(14));
                        yearModel.timeEnd = adapter.calendar.getTimeInMillis();
                        yearModel.monthCounter = 1;
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = yearModel.timeStart;
                    long timeEnd = yearModel.timeEnd;
                    Calendar calendar = adapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 10);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by Calendar.MONTH, 0 to 11, so there is one row per month. The last
                    // row in query order wins, and row times are left as read.
                    HashMap byMonth = new HashMap(12);
                    for (SleepEntityWeekMonthYearModel row : (List<SleepEntityWeekMonthYearModel>) rows) {
                        calendar.setTimeInMillis(row.time);
                        byMonth.put(calendar.get(2), row);
                    }
                    // The builder receives the fragment's context, the year model and the month
                    // map's values.
                    SleepChartData data = ChartUtils.buildYearlySleepData(fragment.getContext(), yearModel, byMonth.values());
                    data.entitiesByMonth = byMonth;
                    List entries = data.entities;
                    if (entries != null) {
                        entries.clear();
                        data.entities = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        SleepDayFragment current = fragmentRef != null ? (SleepDayFragment) fragmentRef.get() : null;
        // The yearly list from the view model bounds nextKey.
        Integer nextKey = current != null && ((List) current.viewModel.yearlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartStepData per daily period of a StepMonthlyFragment through ChartUtils,
     * passing the TaskHolder's chartOptions and true. Nothing is queried. A period flagged ad gets
     * an empty ChartStepData in its slot, and the first non-empty page triggers the fragment's
     * callback with its chart pager.
     */
    private final Object loadDailySteps() {
        PagingSource.LoadParams params = this.loadParams;
        // TaskHolder also serves kinds 10 and 14. Those read its hostRef, while this kind reads
        // fragmentRef.
        TaskHolder adapter = (TaskHolder) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            StepMonthlyFragment fragment = (StepMonthlyFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.dailyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    DailyPeriodModel model = (DailyPeriodModel) periods.get(index);
                    ChartStepData data;
                    if (model.ad) {
                        data = new ChartStepData();
                    } else {
                        fragment.getContext();
                        data = ChartUtils.buildDailyStepData(model, adapter.chartOptions, true);
                    }
                    result.add(data);
                }
            }
        }
        if (start == 0 && !result.isEmpty()) {
            StepMonthlyFragment fragment = (StepMonthlyFragment) adapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.chartPager);
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        StepMonthlyFragment current = fragmentRef != null ? (StepMonthlyFragment) fragmentRef.get() : null;
        Integer nextKey = current != null && ((List) current.viewModel.dailyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Monthly step page. The range is computed as in the other monthly loaders. DailyStatsFunction
     * returns a map whose values are ActivityEntity objects, so this loader does no day
     * normalization of its own. The value charted per day follows chartStyle.type.
     */
    private final Object loadMonthlyMetrics() {
        PagingSource.LoadParams params = this.loadParams;
        TaskHolder taskHolder = (TaskHolder) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference hostRef = taskHolder.hostRef;
        int start = this.position;
        if (hostRef != null && hostRef.get() != null) {
            StepChartMenuFragment fragment = (StepChartMenuFragment) taskHolder.hostRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.monthlyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    MonthlyPeriodModel model = (MonthlyPeriodModel) periods.get(index);
                    {
                        Calendar calendar = Calendar.getInstance();
                        // Same range switch as the other monthly loaders, on
                        // TaskHolder.monthlyType, with a fresh Calendar per period.
                        switch (taskHolder.monthlyType) {
                            case "CALENDAR": {
                                // whole weeks around the month
                                calendar.set(1, model.year);
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                long monthStart = calendar.getTimeInMillis();
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, -1);
                                }
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.setTimeInMillis(monthStart);
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, 1);
                                }
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                            case "COMPACT":
                            default: {
                                calendar.set(1, model.year);
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                        }
                    }
                    SleepDao sleepDao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = model.timeStart;
                    long timeEnd = model.timeEnd;
                    Calendar dayCalendar = taskHolder.calendar;
                    // DailyStatsFunction receives the DAO, the range, the TaskHolder's calendar
                    // and 1. This code relies only on the returned map's values being
                    // ActivityEntity objects.
                    DailyStatsFunction query = new DailyStatsFunction(sleepDao, timeStart, timeEnd, dayCalendar, 1);
                    // Unlike the HealthDataQuery2 calls, the flags here are false and true. In
                    // Room's DBUtil that means the work is not read-only and runs inside a
                    // transaction.
                    Map dailyStats = (Map) androidx.room.util.DBUtil.performBlocking(sleepDao.database, false, true, query);
                    SparseLongArray weekStarts = new SparseLongArray(6);
                    SparseLongArray weekTotals = new SparseLongArray(6);
                    // min and monthMin start at Integer.MAX_VALUE, unlike the 255 of the pulse
                    // loader. With no rows, or no rows inside the month, they reach
                    // fillTypedLabels unchanged.
                    int min = Integer.MAX_VALUE;
                    int max = 0;
                    int count = 0;
                    int sum = 0;
                    int monthMax = 0;
                    int monthMin = Integer.MAX_VALUE;
                    for (ActivityEntity activityEntity : (Collection<ActivityEntity>) dailyStats.values()) {
                        taskHolder.calendar.setTimeInMillis(activityEntity.time);
                        int week = taskHolder.calendar.get(3);
                        int value;
                        // chartStyle is cast to ChartStyle, and its type string picks the field to
                        // chart. Any other type counts every day as 0, and a null type throws
                        // NullPointerException, as any switch on a null String does.
                        switch (((ChartStyle) taskHolder.chartStyle).type) {
                            case "STEP":
                                value = activityEntity.value;
                                break;
                            case "DISTANCE":
                                value = activityEntity.distance;
                                break;
                            case "CALORIE":
                                value = activityEntity.calorie;
                                break;
                            default:
                                value = 0;
                                break;
                        }
                        if (value < min) {
                            min = value;
                        }
                        if (value > max) {
                            max = value;
                        }
                        if (taskHolder.calendar.get(2) + 1 == model.month) {
                            // Strict < and > are used here. Of equal values the first one seen is
                            // kept, which changes nothing, since only the value is stored.
                            if (value < monthMin) {
                                monthMin = value;
                            }
                            if (value > monthMax) {
                                monthMax = value;
                            }
                            count++;
                            sum += value;
                        }
                        // As in the other monthly loaders, a missing key reads 0 and the smaller
                        // time wins, leaving each week's earliest day.
                        long weekStart = weekStarts.get(week);
                        if (weekStart == 0L) {
                            weekStarts.put(week, activityEntity.time);
                        } else {
                            long time = activityEntity.time;
                            if (time <= weekStart) {
                                weekStarts.put(week, time);
                            }
                        }
                        // Only totals are kept here, and no averaging loop follows, so
                        // stepsByIndex holds weekly sums. Example: 3000 and 5000 steps in one week
                        // give 8000.
                        long weekTotal = weekTotals.get(week);
                        if (weekTotal == 0L) {
                            weekTotals.put(week, value);
                        } else {
                            weekTotals.put(week, weekTotal + value);
                        }
                    }
                    ChartStepData chartStepData = new ChartStepData(model);
                    fragment.getContext();
                    // The arguments after the flag are the in-month count, the range min, the
                    // in-month min, the range max, the in-month max, and then sum twice.
                    ChartUtils.fillTypedLabels(chartStepData, (ChartStyle) taskHolder.chartStyle, true, count, min, monthMin, max, monthMax, sum, sum);
                    // The map from DailyStatsFunction is stored whole, with whatever keys that
                    // function produced.
                    chartStepData.stepsByDay = dailyStats;
                    List entries = chartStepData.activityEntities;
                    if (entries != null) {
                        entries.clear();
                        chartStepData.activityEntities = null;
                    }
                    chartStepData.stepsByTime = weekStarts;
                    chartStepData.stepsByIndex = weekTotals;
                    result.add(chartStepData);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        StepChartMenuFragment current = hostRef != null ? (StepChartMenuFragment) hostRef.get() : null;
        // nextKey is null once the month list has no item at start + loadSize.
        Integer nextKey = current != null && ((List) current.viewModel.monthlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartStepData per week in the fragment's items. DailyStatsFunction's last argument is 0
     * here, and the result map is stored whole in stepsByDay.
     */
    private final Object loadWeeklyRecords() {
        PagingSource.LoadParams params = this.loadParams;
        // Kinds 11 and 12 both use IntegrityPrefs. Its hostRef holds a StepHistoryFragment for
        // this kind.
        IntegrityPrefs adapter = (IntegrityPrefs) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference hostRef = adapter.hostRef;
        int start = this.position;
        if (hostRef != null && hostRef.get() != null) {
            StepHistoryFragment stepHistoryFragment = (StepHistoryFragment) adapter.hostRef.get();
            if (stepHistoryFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // items holds WeeklyPeriodModel objects with ranges already set. They are not
                // recomputed here.
                ArrayList weeks = stepHistoryFragment.items;
                int end = Math.min(weeks.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    PeriodModel weekModel = (WeeklyPeriodModel) weeks.get(index);
                    SleepDao sleepDao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = weekModel.timeStart;
                    long timeEnd = weekModel.timeEnd;
                    Calendar calendar = adapter.calendar;
                    DailyStatsFunction query = new DailyStatsFunction(sleepDao, timeStart, timeEnd, calendar, 0);
                    Map dailyStats = (Map) androidx.room.util.DBUtil.performBlocking(sleepDao.database, false, true, query);
                    stepHistoryFragment.getContext();
                    // The builder gets the function's values, adapter.monthlyType and true.
                    // Nothing in this loader buckets rows by weekday itself.
                    ChartStepData chartStepData = ChartUtils.buildWeeklyStepData(weekModel, dailyStats.values(), adapter.monthlyType, true);
                    chartStepData.stepsByDay = dailyStats;
                    List entries = chartStepData.activityEntities;
                    if (entries != null) {
                        entries.clear();
                        chartStepData.activityEntities = null;
                    }
                    result.add(chartStepData);
                }
            }
        }
        int next = loadSize + start;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        StepHistoryFragment current = hostRef != null ? (StepHistoryFragment) hostRef.get() : null;
        // nextKey depends on stepHistoryFragment.items at the time of the check.
        Integer nextKey = current != null && current.items.size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartStepData per year from yearlyPeriods. The year range is computed once per
     * model, and DailyStatsFunction's last argument is 2 here.
     */
    private final Object loadMonthlyRecords() {
        PagingSource.LoadParams params = this.loadParams;
        IntegrityPrefs adapter = (IntegrityPrefs) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference hostRef = adapter.hostRef;
        int start = this.position;
        if (hostRef != null && hostRef.get() != null) {
            StepSummaryFragment stepSummaryFragment = (StepSummaryFragment) adapter.hostRef.get();
            if (stepSummaryFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List years = (List) stepSummaryFragment.viewModel.yearlyPeriods.getValue();
                int end = Math.min(years.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    YearlyPeriodModel yearModel = (YearlyPeriodModel) years.get(index);
                    // One-time year range on IntegrityPrefs' calendar, the same calendar that is
                    // then handed to DailyStatsFunction.
                    if (yearModel.monthCounter == -1) {
                        adapter.calendar.set(1, yearModel.year);
                        adapter.calendar.set(2, adapter.calendar.getActualMinimum(2));
                        adapter.calendar.set(5, adapter.calendar.getActualMinimum(5));
                        adapter.calendar.set(11, adapter.calendar.getActualMinimum(11));
                        adapter.calendar.set(12, adapter.calendar.getActualMinimum(12));
                        adapter.calendar.set(13, adapter.calendar.getActualMinimum(13));
                        adapter.calendar.set(14, adapter.calendar.getActualMinimum(14));
                        yearModel.timeStart = adapter.calendar.getTimeInMillis();
                        adapter.calendar.set(2, adapter.calendar.getActualMaximum(2));
                        adapter.calendar.set(5, adapter.calendar.getActualMaximum(5));
                        adapter.calendar.set(11, adapter.calendar.getActualMaximum(11));
                        adapter.calendar.set(12, adapter.calendar.getActualMaximum(12));
                        adapter.calendar.set(13, adapter.calendar.getActualMaximum(13));
                        adapter.calendar.set(14, adapter.calendar.getActualMaximum(14));
                        yearModel.timeEnd = adapter.calendar.getTimeInMillis();
                        yearModel.monthCounter = 1;
                    }
                    SleepDao sleepDao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = yearModel.timeStart;
                    long timeEnd = yearModel.timeEnd;
                    Calendar calendar = adapter.calendar;
                    DailyStatsFunction query = new DailyStatsFunction(sleepDao, timeStart, timeEnd, calendar, 2);
                    Map dailyStats = (Map) androidx.room.util.DBUtil.performBlocking(sleepDao.database, false, true, query);
                    stepSummaryFragment.getContext();
                    // The year model, the function's values, monthlyType and true go to the
                    // builder, and the whole map is kept in stepsByDay.
                    ChartStepData chartStepData = ChartUtils.buildYearlyStepData(yearModel, dailyStats.values(), adapter.monthlyType, true);
                    chartStepData.stepsByDay = dailyStats;
                    List entries = chartStepData.activityEntities;
                    if (entries != null) {
                        entries.clear();
                        chartStepData.activityEntities = null;
                    }
                    result.add(chartStepData);
                }
            }
        }
        int next = loadSize + start;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        StepSummaryFragment current = hostRef != null ? (StepSummaryFragment) hostRef.get() : null;
        // The same key rule applies, bounded by the view model's yearlyPeriods.
        Integer nextKey = current != null && ((List) current.viewModel.yearlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartWorkoutData per daily period of a WorkoutListFragment from the period model
     * and the WorkoutEntriesAdapter's entries, with no query. A period flagged ad gets an empty
     * ChartWorkoutData so positions stay aligned, and a non-empty first page triggers the
     * fragment's callback with its chart pager.
     */
    private final Object loadDailyWorkouts() {
        PagingSource.LoadParams params = this.loadParams;
        WorkoutEntriesAdapter adapter = (WorkoutEntriesAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            WorkoutListFragment fragment = (WorkoutListFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.dailyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    DailyPeriodModel model = (DailyPeriodModel) periods.get(index);
                    ChartWorkoutData data;
                    if (model.ad) {
                        data = new ChartWorkoutData();
                    } else {
                        fragment.getContext();
                        data = ChartUtils.buildDailyWorkoutData(model, adapter.entries);
                    }
                    result.add(data);
                }
            }
        }
        if (start == 0 && !result.isEmpty()) {
            WorkoutListFragment fragment = (WorkoutListFragment) adapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.chartPager);
        }
        int next = loadSize + start;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        WorkoutListFragment current = fragmentRef != null ? (WorkoutListFragment) fragmentRef.get() : null;
        Integer nextKey = current != null && ((List) current.viewModel.dailyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Monthly workout page for a MonthlyChartFragment. The range follows loadMonthlyPulse, and
     * WorkoutEntityWeekMonthYearModel rows are kept one per day. It derives range-wide duration
     * extremes, the in-month shortest day, longest duration, count, total duration, calorie, step
     * and heart-rate sums, and per week of year the earliest day and total duration.
     */
    private final Object loadMonthlyWorkouts() {
        PagingSource.LoadParams params = this.loadParams;
        TaskHolder taskHolder = (TaskHolder) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference hostRef = taskHolder.hostRef;
        int start = this.position;
        if (hostRef != null && hostRef.get() != null) {
            Fragment fragment = (MonthlyChartFragment) taskHolder.hostRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) ((MonthlyChartFragment) taskHolder.hostRef.get()).viewModel.monthlyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    MonthlyPeriodModel model = (MonthlyPeriodModel) periods.get(index);
                    {
                        Calendar calendar = Calendar.getInstance();
                        switch (taskHolder.monthlyType) {
                            case "CALENDAR": {
                                // whole weeks around the month
                                calendar.set(1, model.year);
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                long monthStart = calendar.getTimeInMillis();
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, -1);
                                }
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.setTimeInMillis(monthStart);
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, 1);
                                }
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                            case "COMPACT":
                            default: {
                                calendar.set(1, model.year);
                                calendar.set(2, model.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                model.timeStart = calendar.getTimeInMillis();
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                calendar.add(14, -1);
                                model.timeEnd = calendar.getTimeInMillis();
                                model.weekCounter = TimeUtils.countUnits(calendar, model.timeStart, model.timeEnd, 3);
                                break;
                            }
                        }
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = model.timeStart;
                    long timeEnd = model.timeEnd;
                    Calendar dayCalendar = taskHolder.calendar;
                    // Kinds 14 and 15 both pass 1 and cast rows to
                    // WorkoutEntityWeekMonthYearModel.
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 1);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Day keys come from the same reset as the other monthly loaders, and the
                    // reset time is written back into each row.
                    HashMap byDay = new HashMap(rows.size());
                    for (WorkoutEntityWeekMonthYearModel row : (List<WorkoutEntityWeekMonthYearModel>) rows) {
                        dayCalendar.setTimeInMillis(row.time);
                        dayCalendar.set(11, dayCalendar.getActualMinimum(11));
                        com.google.android.gms.internal.ads.cOm1_2.break_(dayCalendar, 12, 12, 13, 13);
                        dayCalendar.set(14, dayCalendar.getActualMinimum(14));
                        byDay.put(row.time = dayCalendar.getTimeInMillis(), row);
                    }
                    // shortest starts as a placeholder row built here. Each in-month row whose
                    // duration is at or below the kept one's replaces it, so it ends as the
                    // shortest in-month day, with a later equal day winning. With no in-month
                    // rows, the placeholder's duration is passed on.
                    WorkoutEntityWeekMonthYearModel shortest = new WorkoutEntityWeekMonthYearModel(0L, Long.MAX_VALUE, 0,
                            0, 0, 0, 0, 0);
                    SparseLongArray weekStarts = new SparseLongArray(6);
                    SparseLongArray weekTotals = new SparseLongArray(6);
                    int count = 0;
                    // heartRateSum adds each in-month row's heartRateAvg, while calorie and step
                    // values go into long sums.
                    int heartRateSum = 0;
                    long max = 0L;
                    long total = 0L;
                    long calorieSum = 0L;
                    long stepSum = 0L;
                    long min = Long.MAX_VALUE;
                    long monthMax = 0L;
                    for (WorkoutEntityWeekMonthYearModel row : (Collection<WorkoutEntityWeekMonthYearModel>) byDay.values()) {
                        taskHolder.calendar.setTimeInMillis(row.time);
                        int week = taskHolder.calendar.get(3);
                        long duration = row.duration;
                        if (duration < min) {
                            min = duration;
                        }
                        if (duration > max) {
                            max = duration;
                        }
                        if (taskHolder.calendar.get(2) + 1 == model.month) {
                            long monthDuration = row.duration;
                            if (monthDuration <= shortest.duration) {
                                shortest = row;
                            }
                            if (monthDuration >= monthMax) {
                                monthMax = monthDuration;
                            }
                            count++;
                            total += monthDuration;
                            calorieSum += (long) row.calorie;
                            stepSum += (long) row.step;
                            heartRateSum += row.heartRateAvg;
                        }
                        long weekStart = weekStarts.get(week);
                        if (weekStart == 0L) {
                            weekStarts.put(week, row.time);
                        } else {
                            long time = row.time;
                            if (time <= weekStart) {
                                weekStarts.put(week, time);
                            }
                        }
                        // elapsedByIndex receives these weekly duration totals undivided; no
                        // averaging loop follows.
                        long weekTotal = weekTotals.get(week);
                        if (weekTotal == 0L) {
                            weekTotals.put(week, row.duration);
                        } else {
                            weekTotals.put(week, weekTotal + row.duration);
                        }
                    }
                    ChartWorkoutData data = new ChartWorkoutData(model);
                    fragment.getContext();
                    // chartStyle is cast to ChartRange here, not to ChartStyle as in kind 10, so
                    // the TaskHolder used for this kind must carry a ChartRange or the cast throws
                    // ClassCastException.
                    ChartUtils.fillMonthlyWorkoutData(data, (ChartRange) taskHolder.chartStyle, count, min, shortest.duration, max, monthMax, heartRateSum, total, calorieSum, stepSum);
                    data.entriesByTime = byDay;
                    // ChartWorkoutData's own list field is also named pulseEntries, and it is
                    // emptied and dropped as in the pulse loaders.
                    List entries = data.pulseEntries;
                    if (entries != null) {
                        entries.clear();
                        data.pulseEntries = null;
                    }
                    // stepsByDay is given the week-start array, keyed by week of year, while the
                    // day map went to entriesByTime above.
                    data.stepsByDay = weekStarts;
                    data.elapsedByIndex = weekTotals;
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        MonthlyChartFragment current = hostRef != null ? (MonthlyChartFragment) hostRef.get() : null;
        // The key logic matches the other monthly loaders.
        Integer nextKey = current != null && ((List) current.viewModel.monthlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartWorkoutData per week in fragment.items, keeping one row per weekday.
     * weekPagingAdapter.parameter is handed to the builder.
     */
    private final Object loadWorkoutWeek() {
        PagingSource.LoadParams params = this.loadParams;
        // WeekPagingAdapter serves kinds 15 and 16, and its Reference field is named fragment.
        // Here it must hold a CalendarChartFragment.
        WeekPagingAdapter weekPagingAdapter = (WeekPagingAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = weekPagingAdapter.fragment;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            CalendarChartFragment fragment = (CalendarChartFragment) weekPagingAdapter.fragment.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                // fragment.items supplies week models with ranges already set.
                ArrayList weeks = fragment.items;
                int end = Math.min(weeks.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    PeriodModel weekModel = (WeeklyPeriodModel) weeks.get(index);
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = weekModel.timeStart;
                    long timeEnd = weekModel.timeEnd;
                    Calendar calendar = weekPagingAdapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 1);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by DAY_OF_WEEK on the adapter's calendar. Of two rows on the same
                    // weekday, the later in query order stays.
                    HashMap byWeekday = new HashMap(7);
                    for (WorkoutEntityWeekMonthYearModel row : (List<WorkoutEntityWeekMonthYearModel>) rows) {
                        calendar.setTimeInMillis(row.time);
                        byWeekday.put(calendar.get(7), row);
                    }
                    fragment.getContext();
                    ChartWorkoutData data = ChartUtils.buildWeeklyWorkoutData(weekModel, byWeekday.values(), weekPagingAdapter.parameter);
                    data.entriesByTime = byWeekday;
                    List entries = data.pulseEntries;
                    if (entries != null) {
                        entries.clear();
                        data.pulseEntries = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        CalendarChartFragment current = reference != null ? (CalendarChartFragment) reference.get() : null;
        // nextKey is bounded by the current size of fragment.items.
        Integer nextKey = current != null && current.items.size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Yearly workout page for a YearlyChartFragment, with one ChartWorkoutData per year in
     * viewModel.yearlyPeriods. Each year's range is set once on the WeekPagingAdapter's calendar.
     * Rows are read with 8 as the query's third argument and kept one per Calendar.MONTH, and
     * ChartUtils builds the item with weekPagingAdapter.parameter.
     */
    private final Object loadWeeklyWorkouts() {
        PagingSource.LoadParams params = this.loadParams;
        WeekPagingAdapter weekPagingAdapter = (WeekPagingAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = weekPagingAdapter.fragment;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            YearlyChartFragment yearlyChartFragment = (YearlyChartFragment) weekPagingAdapter.fragment.get();
            if (yearlyChartFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List years = (List) yearlyChartFragment.viewModel.yearlyPeriods.getValue();
                int end = Math.min(years.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    YearlyPeriodModel yearModel = (YearlyPeriodModel) years.get(index);
                    // The range is computed only while monthCounter is -1. The shared adapter
                    // calendar is then reused for the month keys below.
                    if (yearModel.monthCounter == -1) {
                        weekPagingAdapter.calendar.set(1, yearModel.year);
                        weekPagingAdapter.calendar.set(2, weekPagingAdapter.calendar.getActualMinimum(2));
                        weekPagingAdapter.calendar.set(5, weekPagingAdapter.calendar.getActualMinimum(5));
                        weekPagingAdapter.calendar.set(11, weekPagingAdapter.calendar.getActualMinimum(11));
                        weekPagingAdapter.calendar.set(12, weekPagingAdapter.calendar.getActualMinimum(12));
                        weekPagingAdapter.calendar.set(13, weekPagingAdapter.calendar.getActualMinimum(13));
                        weekPagingAdapter.calendar.set(14, weekPagingAdapter.calendar.getActualMinimum(14));
                        yearModel.timeStart = weekPagingAdapter.calendar.getTimeInMillis();
                        weekPagingAdapter.calendar.set(2, weekPagingAdapter.calendar.getActualMaximum(2));
                        weekPagingAdapter.calendar.set(5, weekPagingAdapter.calendar.getActualMaximum(5));
                        weekPagingAdapter.calendar.set(11, weekPagingAdapter.calendar.getActualMaximum(11));
                        weekPagingAdapter.calendar.set(12, weekPagingAdapter.calendar.getActualMaximum(12));
                        weekPagingAdapter.calendar.set(13, weekPagingAdapter.calendar.getActualMaximum(13));
                        weekPagingAdapter.calendar.set(14, weekPagingAdapter.calendar.getActualMaximum(14));
                        yearModel.timeEnd = weekPagingAdapter.calendar.getTimeInMillis();
                        yearModel.monthCounter = 1;
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = yearModel.timeStart;
                    long timeEnd = yearModel.timeEnd;
                    Calendar calendar = weekPagingAdapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 8);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by Calendar.MONTH, 0 to 11, and the later row in query order wins for
                    // each month.
                    HashMap byMonth = new HashMap(12);
                    for (WorkoutEntityWeekMonthYearModel row : (List<WorkoutEntityWeekMonthYearModel>) rows) {
                        calendar.setTimeInMillis(row.time);
                        byMonth.put(calendar.get(2), row);
                    }
                    yearlyChartFragment.getContext();
                    ChartWorkoutData data = ChartUtils.buildYearlyWorkoutData(yearModel, byMonth.values(), weekPagingAdapter.parameter);
                    data.entriesByTime = byMonth;
                    List entries = data.pulseEntries;
                    if (entries != null) {
                        entries.clear();
                        data.pulseEntries = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        YearlyChartFragment current = reference != null ? (YearlyChartFragment) reference.get() : null;
        // The key rule matches the other yearly loaders.
        Integer nextKey = current != null && ((List) current.viewModel.yearlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Pages the WatchFaceEditNewFragment's list of map entries, read from the view model field
     * lifecycleRegistry. A null list gives a LoadResult.Error with an IllegalArgumentException
     * instead of a page. There is no Reference or lifecycle check, so a cleared Reference throws
     * NullPointerException.
     */
    private final Object loadWatchFaces() {
        WatchFaceEditNewFragment fragment = (WatchFaceEditNewFragment) ((PagedItemAdapter) this.sourceRef.pagingSource).fragmentRef
                .get();
        List watchFaces = (List) fragment.viewModel.lifecycleRegistry.getValue();
        PagingSource.LoadResult loadResult;
        // This is the only loader that reports failure through LoadResult.Error. The Paging
        // library then shows an error state instead of a page.
        if (watchFaces == null) {
            IllegalArgumentException e = new IllegalArgumentException("watchFaceList is empty");
            loadResult = new PagingSource.LoadResult.Error(e);
        } else {
            int size = watchFaces.size();
            PagingSource.LoadParams params = this.loadParams;
            int start = this.position;
            int loadSize = params.getLoadSize();
            // subList is a view of the view model's list. A start beyond the size makes it throw
            // IndexOutOfBoundsException.
            List page = watchFaces.subList(start, Math.min(size, start + loadSize));
            // load the watch faces of this page that are not loaded yet
            for (Map.Entry entry : (List<Map.Entry>) page) {
                // setValue changes the entry objects held by the view model's list. A value loaded
                // once is kept for later loads, and this null check skips it.
                if (entry.getValue() == null) {
                    entry.setValue(FontLoader.load((String) entry.getKey()));
                }
            }
            // The check is on the whole list, not on the page. With start 0 the two agree whenever
            // the load size is above zero.
            if (start == 0 && !watchFaces.isEmpty()) {
                fragment.onFirstPageLoaded(fragment.binding.recyclerView);
            }
            int next = loadSize + start;
            Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
            // nextKey is start + loadSize while the list has an item at that index, and prevKey is
            // start - 1 as elsewhere.
            Integer nextKey = watchFaces.size() - 1 >= next ? Integer.valueOf(next) : null;
            loadResult = new PagingSource.LoadResult.Page(page, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        return loadResult;
    }

    private final Object loadAlarms() {
        PagedItemAdapter adapter = (PagedItemAdapter) this.sourceRef.pagingSource;
        // The fragment Reference is not checked. Only the LiveData and its value are, in the next
        // line.
        LiveData items = ((AlarmFragment) adapter.fragmentRef.get()).viewModel.alarms;
        // With a null LiveData or value, the method skips to an empty page with both keys null,
        // which ends paging in both directions.
        if (items != null && items.getValue() != null) {
            int size = ((List) items.getValue()).size();
            PagingSource.LoadParams params = this.loadParams;
            int start = this.position;
            int loadSize = params.getLoadSize();
            int end = Math.min(size, start + loadSize);
            // The page is a subList view of the current alarms list, so a start past its size
            // throws IndexOutOfBoundsException.
            List page = ((List) items.getValue()).subList(start, end);
            if (start == 0 && !page.isEmpty()) {
                AlarmFragment alarmFragment = (AlarmFragment) adapter.fragmentRef.get();
                alarmFragment.onFirstPageLoaded(alarmFragment.binding.recyclerView);
            }
            int next = loadSize + start;
            Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
            Integer nextKey = ((List) items.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
            return new PagingSource.LoadResult.Page(page, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
        }
        // Collections.EMPTY_LIST is the shared immutable empty list, so nothing may be added to
        // this page.
        List empty = Collections.EMPTY_LIST;
        return new PagingSource.LoadResult.Page(empty, null, null, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartBloodOxygenData per daily period of a BloodOxygenNormalizeFragment through
     * ChartUtils, passing the adapter's asyncDiffer, with no query. A period flagged ad gets an
     * empty item, and a non-empty first page calls the fragment's first-page callback with its
     * chart pager.
     */
    private final Object loadDailyPeriods() {
        PagingSource.LoadParams params = this.loadParams;
        BloodOxygenChartAdapter bloodOxygenChartAdapter = (BloodOxygenChartAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = bloodOxygenChartAdapter.fragmentRef;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            BloodOxygenNormalizeFragment fragment = (BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.dailyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    DailyPeriodModel dailyPeriodModel = (DailyPeriodModel) periods.get(index);
                    ChartBloodOxygenData chartBloodOxygenData;
                    if (dailyPeriodModel.ad) {
                        chartBloodOxygenData = new ChartBloodOxygenData();
                    } else {
                        fragment.getContext();
                        chartBloodOxygenData = ChartUtils.buildDailyOxygenData(dailyPeriodModel, bloodOxygenChartAdapter.asyncDiffer);
                    }
                    result.add(chartBloodOxygenData);
                }
            }
        }
        // The fragment is read again through the Reference for the callback, only on the first
        // page and only when the page has items.
        if (start == 0 && !result.isEmpty()) {
            BloodOxygenNormalizeFragment fragment = (BloodOxygenNormalizeFragment) bloodOxygenChartAdapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.chartPager);
        }
        int next = loadSize + start;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodOxygenNormalizeFragment current = reference != null ? (BloodOxygenNormalizeFragment) reference.get() : null;
        // nextKey is bounded by the view model's dailyPeriods.
        Integer nextKey = current != null && ((List) current.viewModel.dailyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Monthly blood-oxygen page. It follows the same steps and rules as loadMonthlyPulse, with
     * BloodOxygenEntity rows: the range is computed on each load, one row is kept per day, and
     * week buckets are averaged.
     */
    private final Object loadMonthlyStats() {
        PagingSource.LoadParams params = this.loadParams;
        MonthlyChartAdapter monthlyChartAdapter = (MonthlyChartAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = monthlyChartAdapter.hostRef;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            BloodOxygenMonthlyTypeFragment fragment = (BloodOxygenMonthlyTypeFragment) monthlyChartAdapter.hostRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.monthlyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    MonthlyPeriodModel monthlyPeriodModel = (MonthlyPeriodModel) periods.get(index);
                    {
                        Calendar calendar = Calendar.getInstance();
                        switch (monthlyChartAdapter.monthlyType) {
                            case "CALENDAR": {
                                // whole weeks around the month
                                calendar.set(1, monthlyPeriodModel.year);
                                calendar.set(2, monthlyPeriodModel.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                long timeInMillis = calendar.getTimeInMillis();
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, -1);
                                }
                                monthlyPeriodModel.timeStart = calendar.getTimeInMillis();
                                calendar.setTimeInMillis(timeInMillis);
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, 1);
                                }
                                calendar.add(14, -1);
                                monthlyPeriodModel.timeEnd = calendar.getTimeInMillis();
                                monthlyPeriodModel.weekCounter = TimeUtils.countUnits(calendar, monthlyPeriodModel.timeStart, monthlyPeriodModel.timeEnd, 3);
                                break;
                            }
                            case "COMPACT":
                            default: {
                                calendar.set(1, monthlyPeriodModel.year);
                                calendar.set(2, monthlyPeriodModel.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                monthlyPeriodModel.timeStart = calendar.getTimeInMillis();
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                calendar.add(14, -1);
                                monthlyPeriodModel.timeEnd = calendar.getTimeInMillis();
                                monthlyPeriodModel.weekCounter = TimeUtils.countUnits(calendar, monthlyPeriodModel.timeStart, monthlyPeriodModel.timeEnd, 3);
                                break;
                            }
                        }
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = monthlyPeriodModel.timeStart;
                    long timeEnd = monthlyPeriodModel.timeEnd;
                    Calendar dayCalendar = monthlyChartAdapter.calendar;
                    // The third argument is 0, and rows are cast to BloodOxygenEntity. Kind 21
                    // passes the same value.
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 0);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Day keys come from the same reset as loadMonthlyPulse, and the reset time is
                    // written back into each BloodOxygenEntity.
                    HashMap hashMap = new HashMap(rows.size());
                    for (BloodOxygenEntity bloodOxygenEntity : (List<BloodOxygenEntity>) rows) {
                        dayCalendar.setTimeInMillis(bloodOxygenEntity.time);
                        dayCalendar.set(11, dayCalendar.getActualMinimum(11));
                        com.google.android.gms.internal.ads.cOm1_2.break_(dayCalendar, 12, 12, 13, 13);
                        dayCalendar.set(14, dayCalendar.getActualMinimum(14));
                        hashMap.put(bloodOxygenEntity.time = dayCalendar.getTimeInMillis(), bloodOxygenEntity);
                    }
                    // Placeholder rows for the in-month extremes, replaced by any in-month reading
                    // at or below lowest's value or at or above highest's. When the month has no
                    // readings, their own values reach fillAverageLabels.
                    BloodOxygenEntity lowest = new BloodOxygenEntity(0L, 0, 0, 0, 0, 0, 0, Integer.MAX_VALUE, false);
                    BloodOxygenEntity highest = new BloodOxygenEntity(0L, 0, 0, 0, 0, 0, 0, 0, false);
                    SparseLongArray weekStarts = new SparseLongArray(6);
                    SparseLongArray weekValues = new SparseLongArray(6);
                    SparseIntArray weekCounts = new SparseIntArray(6);
                    // min starts at 255 as in the pulse loader, so it stays 255 with no rows or
                    // none below it.
                    int min = 255;
                    int max = 0;
                    int count = 0;
                    int sum = 0;
                    for (BloodOxygenEntity bloodOxygenEntity : (Collection<BloodOxygenEntity>) hashMap.values()) {
                        monthlyChartAdapter.calendar.setTimeInMillis(bloodOxygenEntity.time);
                        // WEEK_OF_YEAR on the adapter's calendar keys the three sparse arrays.
                        int week = monthlyChartAdapter.calendar.get(3);
                        int value = bloodOxygenEntity.value;
                        if (value < min) {
                            min = value;
                        }
                        if (value > max) {
                            max = value;
                        }
                        if (monthlyChartAdapter.calendar.get(2) + 1 == monthlyPeriodModel.month) {
                            int monthValue = bloodOxygenEntity.value;
                            if (monthValue <= lowest.value) {
                                lowest = bloodOxygenEntity;
                            }
                            if (monthValue >= highest.value) {
                                highest = bloodOxygenEntity;
                            }
                            count++;
                            sum += monthValue;
                        }
                        long weekStart = weekStarts.get(week);
                        if (weekStart == 0L) {
                            weekStarts.put(week, bloodOxygenEntity.time);
                        } else {
                            long time = bloodOxygenEntity.time;
                            if (time <= weekStart) {
                                weekStarts.put(week, time);
                            }
                        }
                        long weekSum = weekValues.get(week);
                        // A missing week reads 0, so both branches store the running sum of
                        // readings.
                        if (weekSum == 0L) {
                            weekValues.put(week, bloodOxygenEntity.value);
                        } else {
                            weekValues.put(week, weekSum + bloodOxygenEntity.value);
                        }
                        int weekCount = weekCounts.get(week);
                        if (weekCount == 0) {
                            weekCounts.put(week, 1);
                        } else {
                            weekCount++;
                            weekCounts.put(week, weekCount);
                        }
                    }
                    // turn weekly sums into averages
                    for (int k = 0; k < weekValues.size(); k++) {
                        int week = weekValues.keyAt(k);
                        // Example: readings 97, 98 and 98 sum to 293, and 293 / 3 is about 97.67,
                        // which rounds to 98.
                        weekValues.put(week, Math.round((float) weekValues.valueAt(k) / weekCounts.get(week)));
                    }
                    ChartBloodOxygenData chartBloodOxygenData = new ChartBloodOxygenData(monthlyPeriodModel);
                    fragment.getContext();
                    // The arguments follow the order used for fillMonthlyPulseData: count, range
                    // min, lowest's value, range max, highest's value and the in-month sum.
                    ChartUtils.fillAverageLabels(chartBloodOxygenData, count, min, lowest.value, max, highest.value, sum);
                    chartBloodOxygenData.oxygenByDay = hashMap;
                    List entries = chartBloodOxygenData.bloodOxygenEntries;
                    if (entries != null) {
                        entries.clear();
                        chartBloodOxygenData.bloodOxygenEntries = null;
                    }
                    // oxygenByTime gets the weeks' earliest day times and oxygenByIndex their
                    // averages, both keyed by week of year.
                    chartBloodOxygenData.oxygenByTime = weekStarts;
                    chartBloodOxygenData.oxygenByIndex = weekValues;
                    result.add(chartBloodOxygenData);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodOxygenMonthlyTypeFragment current = reference != null ? (BloodOxygenMonthlyTypeFragment) reference.get() : null;
        // The key rule matches the other monthly loaders.
        Integer nextKey = current != null && ((List) current.viewModel.monthlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Weekly blood-oxygen page for a BloodOxygenHistoryFragment. For each week model in
     * fragment.items it reads BloodOxygenEntity rows in the week's existing range and keeps one
     * per DAY_OF_WEEK, later rows winning. ChartUtils builds the item from those rows, and the
     * weekday map is stored as oxygenByDay.
     */
    private final Object loadWeeklyStats() {
        PagingSource.LoadParams params = this.loadParams;
        BloodOxygenPeriodAdapter bloodOxygenPeriodAdapter = (BloodOxygenPeriodAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = bloodOxygenPeriodAdapter.fragmentRef;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            BloodOxygenHistoryFragment bloodOxygenHistoryFragment = (BloodOxygenHistoryFragment) bloodOxygenPeriodAdapter.fragmentRef.get();
            if (bloodOxygenHistoryFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                ArrayList items = bloodOxygenHistoryFragment.items;
                int end = Math.min(items.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    PeriodModel weekModel = (WeeklyPeriodModel) items.get(index);
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = weekModel.timeStart;
                    long timeEnd = weekModel.timeEnd;
                    Calendar calendar = bloodOxygenPeriodAdapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 0);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // At most seven keys, 1 to 7, because DAY_OF_WEEK is the key.
                    HashMap hashMap = new HashMap(7);
                    for (BloodOxygenEntity bloodOxygenEntity : (List<BloodOxygenEntity>) rows) {
                        calendar.setTimeInMillis(bloodOxygenEntity.time);
                        hashMap.put(calendar.get(7), bloodOxygenEntity);
                    }
                    bloodOxygenHistoryFragment.getContext();
                    // The builder receives the map's values in HashMap order.
                    ChartBloodOxygenData chartBloodOxygenData = ChartUtils.buildWeeklyOxygenData(weekModel, hashMap.values());
                    chartBloodOxygenData.oxygenByDay = hashMap;
                    List entries = chartBloodOxygenData.bloodOxygenEntries;
                    if (entries != null) {
                        entries.clear();
                        chartBloodOxygenData.bloodOxygenEntries = null;
                    }
                    result.add(chartBloodOxygenData);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodOxygenHistoryFragment current = reference != null ? (BloodOxygenHistoryFragment) reference.get() : null;
        // nextKey is bounded by the current size of fragment.items.
        Integer nextKey = current != null && current.items.size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Yearly blood-oxygen page for a BloodOxygenChartFragment. Each year's range is set once on
     * BloodOxygenPeriodAdapter's calendar. Rows are read with 9 as the query's third argument and
     * one is kept per Calendar.MONTH, and ChartUtils builds a ChartBloodOxygenData from them.
     * Kinds 21 and 22 share this adapter type.
     */
    private final Object loadMonthlyDurations() {
        PagingSource.LoadParams params = this.loadParams;
        BloodOxygenPeriodAdapter bloodOxygenPeriodAdapter = (BloodOxygenPeriodAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = bloodOxygenPeriodAdapter.fragmentRef;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            BloodOxygenChartFragment bloodOxygenChartFragment = (BloodOxygenChartFragment) bloodOxygenPeriodAdapter.fragmentRef.get();
            if (bloodOxygenChartFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List years = (List) bloodOxygenChartFragment.viewModel.yearlyPeriods.getValue();
                int end = Math.min(years.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    YearlyPeriodModel yearModel = (YearlyPeriodModel) years.get(index);
                    // monthCounter -1 means the range is not set yet. After it is computed,
                    // monthCounter becomes 1 and later loads reuse it.
                    if (yearModel.monthCounter == -1) {
                        bloodOxygenPeriodAdapter.calendar.set(1, yearModel.year);
                        bloodOxygenPeriodAdapter.calendar.set(2, bloodOxygenPeriodAdapter.calendar.getActualMinimum(2));
                        bloodOxygenPeriodAdapter.calendar.set(5, bloodOxygenPeriodAdapter.calendar.getActualMinimum(5));
                        bloodOxygenPeriodAdapter.calendar.set(11, bloodOxygenPeriodAdapter.calendar.getActualMinimum(11));
                        bloodOxygenPeriodAdapter.calendar.set(12, bloodOxygenPeriodAdapter.calendar.getActualMinimum(12));
                        bloodOxygenPeriodAdapter.calendar.set(13, bloodOxygenPeriodAdapter.calendar.getActualMinimum(13));
                        bloodOxygenPeriodAdapter.calendar.set(14, bloodOxygenPeriodAdapter.calendar.getActualMinimum(14));
                        yearModel.timeStart = bloodOxygenPeriodAdapter.calendar.getTimeInMillis();
                        bloodOxygenPeriodAdapter.calendar.set(2, bloodOxygenPeriodAdapter.calendar.getActualMaximum(2));
                        bloodOxygenPeriodAdapter.calendar.set(5, bloodOxygenPeriodAdapter.calendar.getActualMaximum(5));
                        bloodOxygenPeriodAdapter.calendar.set(11, bloodOxygenPeriodAdapter.calendar.getActualMaximum(11));
                        bloodOxygenPeriodAdapter.calendar.set(12, bloodOxygenPeriodAdapter.calendar.getActualMaximum(12));
                        bloodOxygenPeriodAdapter.calendar.set(13, bloodOxygenPeriodAdapter.calendar.getActualMaximum(13));
                        bloodOxygenPeriodAdapter.calendar.set(14, bloodOxygenPeriodAdapter.calendar.getActualMaximum(14));
                        yearModel.timeEnd = bloodOxygenPeriodAdapter.calendar.getTimeInMillis();
                        yearModel.monthCounter = 1;
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = yearModel.timeStart;
                    long timeEnd = yearModel.timeEnd;
                    Calendar calendar = bloodOxygenPeriodAdapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 9);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by Calendar.MONTH, 0 to 11, and the last row in query order wins for
                    // each month.
                    HashMap hashMap = new HashMap(12);
                    for (BloodOxygenEntity bloodOxygenEntity : (List<BloodOxygenEntity>) rows) {
                        calendar.setTimeInMillis(bloodOxygenEntity.time);
                        hashMap.put(calendar.get(2), bloodOxygenEntity);
                    }
                    bloodOxygenChartFragment.getContext();
                    ChartBloodOxygenData chartBloodOxygenData = ChartUtils.buildYearlyOxygenData(yearModel, hashMap.values());
                    chartBloodOxygenData.oxygenByDay = hashMap;
                    List entries = chartBloodOxygenData.bloodOxygenEntries;
                    if (entries != null) {
                        entries.clear();
                        chartBloodOxygenData.bloodOxygenEntries = null;
                    }
                    result.add(chartBloodOxygenData);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodOxygenChartFragment current = reference != null ? (BloodOxygenChartFragment) reference.get() : null;
        // The key rule matches the other yearly loaders.
        Integer nextKey = current != null && ((List) current.viewModel.yearlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Builds one ChartBloodPressureData per daily period of a BloodPressureMenuFragment through
     * ChartUtils with the EntryAdapter's pagedData, with no query. A period flagged ad gets an
     * empty item, and a non-empty first page triggers the fragment's first-page callback with its
     * chart pager.
     */
    private final Object loadDailyPressure() {
        PagingSource.LoadParams params = this.loadParams;
        EntryAdapter adapter = (EntryAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference fragmentRef = adapter.fragmentRef;
        int start = this.position;
        if (fragmentRef != null && fragmentRef.get() != null) {
            BloodPressureMenuFragment fragment = (BloodPressureMenuFragment) adapter.fragmentRef.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) fragment.viewModel.dailyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    DailyPeriodModel model = (DailyPeriodModel) periods.get(index);
                    ChartBloodPressureData data;
                    if (model.ad) {
                        data = new ChartBloodPressureData();
                    } else {
                        fragment.getContext();
                        data = ChartUtils.buildDailyPressureData(model, adapter.pagedData);
                    }
                    result.add(data);
                }
            }
        }
        if (start == 0 && !result.isEmpty()) {
            BloodPressureMenuFragment fragment = (BloodPressureMenuFragment) adapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.chartPager);
        }
        int next = loadSize + start;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodPressureMenuFragment current = fragmentRef != null ? (BloodPressureMenuFragment) fragmentRef.get() : null;
        // nextKey is bounded by the view model's dailyPeriods.
        Integer nextKey = current != null && ((List) current.viewModel.dailyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Monthly blood-pressure page for a BloodPressureChartFragment2. The range follows
     * loadMonthlyPulse, and BloodPressureEntity rows are kept one per day. Systolic and diastolic
     * values each get range-wide and in-month extremes and in-month sums, and per week of year the
     * earliest day and a rounded average held in a BloodPressureEntity.
     */
    private final Object loadMonthlyHeartRate() {
        PagingSource.LoadParams params = this.loadParams;
        MonthlyChartAdapter monthlyChartAdapter = (MonthlyChartAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = monthlyChartAdapter.hostRef;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            BloodPressureChartFragment2 bloodPressureChartFragment2 = (BloodPressureChartFragment2) monthlyChartAdapter.hostRef.get();
            if (bloodPressureChartFragment2.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List periods = (List) bloodPressureChartFragment2.viewModel.monthlyPeriods.getValue();
                int end = Math.min(periods.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    MonthlyPeriodModel monthlyPeriodModel = (MonthlyPeriodModel) periods.get(index);
                    {
                        // The fresh Calendar and the CALENDAR or COMPACT switch match the other
                        // monthly loaders, and the model's range is rewritten on each load.
                        Calendar calendar = Calendar.getInstance();
                        switch (monthlyChartAdapter.monthlyType) {
                            case "CALENDAR": {
                                // whole weeks around the month
                                calendar.set(1, monthlyPeriodModel.year);
                                calendar.set(2, monthlyPeriodModel.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                long timeInMillis = calendar.getTimeInMillis();
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, -1);
                                }
                                monthlyPeriodModel.timeStart = calendar.getTimeInMillis();
                                calendar.setTimeInMillis(timeInMillis);
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                while (calendar.get(7) != calendar.getFirstDayOfWeek()) {
                                    calendar.add(5, 1);
                                }
                                calendar.add(14, -1);
                                monthlyPeriodModel.timeEnd = calendar.getTimeInMillis();
                                monthlyPeriodModel.weekCounter = TimeUtils.countUnits(calendar, monthlyPeriodModel.timeStart, monthlyPeriodModel.timeEnd, 3);
                                break;
                            }
                            case "COMPACT":
                            default: {
                                calendar.set(1, monthlyPeriodModel.year);
                                calendar.set(2, monthlyPeriodModel.month - 1);
                                CalendarHelper.setCalendarFields(calendar, 5, calendar.getActualMinimum(5), 11, 11);
                                com.google.android.gms.internal.ads.cOm1_2.break_(calendar, 12, 12, 13, 13);
                                calendar.set(14, calendar.getActualMinimum(14));
                                monthlyPeriodModel.timeStart = calendar.getTimeInMillis();
                                calendar.set(5, calendar.getActualMaximum(5));
                                calendar.add(5, 1);
                                calendar.add(14, -1);
                                monthlyPeriodModel.timeEnd = calendar.getTimeInMillis();
                                monthlyPeriodModel.weekCounter = TimeUtils.countUnits(calendar, monthlyPeriodModel.timeStart, monthlyPeriodModel.timeEnd, 3);
                                break;
                            }
                        }
                    }
                    SleepDao sleepDao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = monthlyPeriodModel.timeStart;
                    long timeEnd = monthlyPeriodModel.timeEnd;
                    Calendar calendar2 = monthlyChartAdapter.calendar;
                    // The third argument is 4, shared with kind 25, and rows are cast to
                    // BloodPressureEntity.
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 4);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(sleepDao.database, true, false, query);
                    // Day keys come from the usual reset, and the reset time is written back into
                    // each row.
                    HashMap hashMap = new HashMap(rows.size());
                    for (BloodPressureEntity bloodPressureEntity : (List<BloodPressureEntity>) rows) {
                        calendar2.setTimeInMillis(bloodPressureEntity.time);
                        calendar2.set(11, calendar2.getActualMinimum(11));
                        com.google.android.gms.internal.ads.cOm1_2.break_(calendar2, 12, 12, 13, 13);
                        calendar2.set(14, calendar2.getActualMinimum(14));
                        hashMap.put(bloodPressureEntity.time = calendar2.getTimeInMillis(), bloodPressureEntity);
                    }
                    SparseLongArray weekStarts = new SparseLongArray(6);
                    SparseArray weekAverages = new SparseArray(6);
                    SparseIntArray weekCounts = new SparseIntArray(6);
                    // All minimums start at 255 and all maximums at 0. A reading of 255 or more
                    // never lowers a minimum, and an empty month passes 255 and 0 on.
                    int systolicMin = 255;
                    int systolicMax = 0;
                    int monthSystolicMax = 0;
                    int monthDiastolicMax = 0;
                    int diastolicMax = 0;
                    int count = 0;
                    int systolicSum = 0;
                    int diastolicSum = 0;
                    int monthDiastolicMin = 255;
                    int diastolicMin = 255;
                    int monthSystolicMin = 255;
                    for (BloodPressureEntity bloodPressureEntity : (Collection<BloodPressureEntity>) hashMap.values()) {
                        monthlyChartAdapter.calendar.setTimeInMillis(bloodPressureEntity.time);
                        // WEEK_OF_YEAR keys weekStarts, weekAverages and weekCounts alike.
                        int week = monthlyChartAdapter.calendar.get(3);
                        int systolic = bloodPressureEntity.valueSystolic;
                        if (systolic < systolicMin) {
                            systolicMin = systolic;
                        }
                        if (systolic > systolicMax) {
                            systolicMax = systolic;
                        }
                        int diastolic = bloodPressureEntity.valueDiastolic;
                        if (diastolic < diastolicMin) {
                            diastolicMin = diastolic;
                        }
                        if (diastolic > diastolicMax) {
                            diastolicMax = diastolic;
                        }
                        // Strict comparisons are used for the month extremes. Only values are
                        // kept, not rows.
                        if (monthlyChartAdapter.calendar.get(2) + 1 == monthlyPeriodModel.month) {
                            int monthSystolic = bloodPressureEntity.valueSystolic;
                            if (monthSystolic < monthSystolicMin) {
                                monthSystolicMin = monthSystolic;
                            }
                            if (monthSystolic > monthSystolicMax) {
                                monthSystolicMax = monthSystolic;
                            }
                            int monthDiastolic = bloodPressureEntity.valueDiastolic;
                            if (monthDiastolic < monthDiastolicMin) {
                                monthDiastolicMin = monthDiastolic;
                            }
                            if (monthDiastolic > monthDiastolicMax) {
                                monthDiastolicMax = monthDiastolic;
                            }
                            count++;
                            systolicSum += monthSystolic;
                            diastolicSum += monthDiastolic;
                        }
                        long weekStart = weekStarts.get(week);
                        if (weekStart == 0L) {
                            weekStarts.put(week, bloodPressureEntity.time);
                        } else {
                            long time = bloodPressureEntity.time;
                            if (time <= weekStart) {
                                weekStarts.put(week, time);
                            }
                        }
                        // SparseArray.get returns null for a missing week. That starts a new
                        // accumulator row built from this reading's systolic and diastolic values,
                        // and later readings add into it.
                        BloodPressureEntity weekSum = (BloodPressureEntity) weekAverages.get(week);
                        if (weekSum == null) {
                            weekAverages.put(week,
                                    new BloodPressureEntity(0L, 0, 0, 0, 0, 0, 0, bloodPressureEntity.valueSystolic, bloodPressureEntity.valueDiastolic,
                                    false));
                        } else {
                            weekSum.valueSystolic += bloodPressureEntity.valueSystolic;
                            weekSum.valueDiastolic += bloodPressureEntity.valueDiastolic;
                            // Each later reading's time overwrites the accumulator's time. It ends
                            // as the time of the last reading added in HashMap order, not the
                            // week's earliest.
                            weekSum.time = bloodPressureEntity.time;
                        }
                        int weekCount = weekCounts.get(week);
                        if (weekCount == 0) {
                            weekCounts.put(week, 1);
                        } else {
                            weekCount++;
                            weekCounts.put(week, weekCount);
                        }
                    }
                    // turn weekly sums into averages
                    for (int k = 0; k < weekAverages.size(); k++) {
                        int week = weekAverages.keyAt(k);
                        BloodPressureEntity average = (BloodPressureEntity) weekAverages.valueAt(k);
                        // Divides both sums in place by the week's count. Example: systolic 120
                        // and 125 give 122.5, rounding to 123, and diastolic 80 and 81 give 80.5,
                        // rounding to 81.
                        average.valueSystolic = Math.round((float) average.valueSystolic / weekCounts.get(week));
                        average.valueDiastolic = Math.round((float) average.valueDiastolic / weekCounts.get(week));
                    }
                    ChartBloodPressureData chartBloodPressureData = new ChartBloodPressureData(monthlyPeriodModel);
                    bloodPressureChartFragment2.getContext();
                    // Eleven values follow the data object: count, the systolic range and month
                    // minimums, the diastolic range and month minimums, the same four maximums,
                    // then the in-month systolic and diastolic sums.
                    ChartUtils.fillMonthlyPressureData(chartBloodPressureData, count, systolicMin, monthSystolicMin, diastolicMin, monthDiastolicMin, systolicMax, monthSystolicMax, diastolicMax, monthDiastolicMax, systolicSum, diastolicSum);
                    chartBloodPressureData.entriesByDay = hashMap;
                    List entries = chartBloodPressureData.bloodPressureEntries;
                    if (entries != null) {
                        entries.clear();
                        chartBloodPressureData.bloodPressureEntries = null;
                    }
                    chartBloodPressureData.entriesByTime = weekStarts;
                    // labelsByIndex gets the SparseArray of averaged BloodPressureEntity rows,
                    // keyed by week of year.
                    chartBloodPressureData.labelsByIndex = weekAverages;
                    result.add(chartBloodPressureData);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodPressureChartFragment2 current = reference != null ? (BloodPressureChartFragment2) reference.get() : null;
        // The key rule matches the other monthly loaders.
        Integer nextKey = current != null && ((List) current.viewModel.monthlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Weekly blood-pressure page for a BloodPressureHistoryFragment. For each week model in
     * fragment.entries it reads BloodPressureEntity rows for the week's existing range and keeps
     * one per DAY_OF_WEEK, later rows winning. The values go to ChartUtils, and the weekday map is
     * stored as entriesByDay.
     */
    private final Object loadWeeklySleep() {
        PagingSource.LoadParams params = this.loadParams;
        // PeriodAdapter serves kinds 25 and 26, and its Reference field is named fragment.
        PeriodAdapter periodAdapter = (PeriodAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = periodAdapter.fragment;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            BloodPressureHistoryFragment bloodPressureHistoryFragment = (BloodPressureHistoryFragment) periodAdapter.fragment.get();
            if (bloodPressureHistoryFragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                ArrayList entries = bloodPressureHistoryFragment.entries;
                int end = Math.min(entries.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    PeriodModel weekModel = (WeeklyPeriodModel) entries.get(index);
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = weekModel.timeStart;
                    long timeEnd = weekModel.timeEnd;
                    Calendar calendar = periodAdapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 4);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // At most seven entries, keyed 1 to 7 by DAY_OF_WEEK on the adapter's
                    // calendar.
                    HashMap hashMap = new HashMap(7);
                    for (BloodPressureEntity bloodPressureEntity : (List<BloodPressureEntity>) rows) {
                        calendar.setTimeInMillis(bloodPressureEntity.time);
                        hashMap.put(calendar.get(7), bloodPressureEntity);
                    }
                    bloodPressureHistoryFragment.getContext();
                    // The builder receives the week model and the map's values in HashMap order.
                    ChartBloodPressureData data = ChartUtils.buildWeeklyPressureData(weekModel, hashMap.values());
                    data.entriesByDay = hashMap;
                    List list = data.bloodPressureEntries;
                    if (list != null) {
                        list.clear();
                        data.bloodPressureEntries = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodPressureHistoryFragment current = reference != null ? (BloodPressureHistoryFragment) reference.get() : null;
        // nextKey is bounded by the current size of fragment.entries.
        Integer nextKey = current != null && current.entries.size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Yearly blood-pressure page for a BloodPressureChartFragment. Each year's range is set once
     * on PeriodAdapter's calendar, rows are read with 7 as the query's third argument and one is
     * kept per Calendar.MONTH, and ChartUtils builds a ChartBloodPressureData stored with that
     * month map.
     */
    private final Object loadYearlyPressure() {
        PagingSource.LoadParams params = this.loadParams;
        PeriodAdapter periodAdapter = (PeriodAdapter) this.sourceRef.pagingSource;
        int loadSize = params.getLoadSize();
        ArrayList result = new ArrayList(loadSize);
        Reference reference = periodAdapter.fragment;
        int start = this.position;
        if (reference != null && reference.get() != null) {
            BloodPressureChartFragment fragment = (BloodPressureChartFragment) periodAdapter.fragment.get();
            if (fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.CREATED)) {
                List years = (List) fragment.viewModel.yearlyPeriods.getValue();
                int end = Math.min(years.size(), start + loadSize);
                for (int index = start; index < end; index++) {
                    YearlyPeriodModel yearModel = (YearlyPeriodModel) years.get(index);
                    // The range is computed only while monthCounter is -1, and setting it to 1
                    // freezes the range for later loads.
                    if (yearModel.monthCounter == -1) {
                        periodAdapter.calendar.set(1, yearModel.year);
                        periodAdapter.calendar.set(2, periodAdapter.calendar.getActualMinimum(2));
                        periodAdapter.calendar.set(5, periodAdapter.calendar.getActualMinimum(5));
                        periodAdapter.calendar.set(11, periodAdapter.calendar.getActualMinimum(11));
                        periodAdapter.calendar.set(12, periodAdapter.calendar.getActualMinimum(12));
                        periodAdapter.calendar.set(13, periodAdapter.calendar.getActualMinimum(13));
                        periodAdapter.calendar.set(14, periodAdapter.calendar.getActualMinimum(14));
                        yearModel.timeStart = periodAdapter.calendar.getTimeInMillis();
                        periodAdapter.calendar.set(2, periodAdapter.calendar.getActualMaximum(2));
                        periodAdapter.calendar.set(5, periodAdapter.calendar.getActualMaximum(5));
                        periodAdapter.calendar.set(11, periodAdapter.calendar.getActualMaximum(11));
                        periodAdapter.calendar.set(12, periodAdapter.calendar.getActualMaximum(12));
                        periodAdapter.calendar.set(13, periodAdapter.calendar.getActualMaximum(13));
                        periodAdapter.calendar.set(14, periodAdapter.calendar.getActualMaximum(14));
                        yearModel.timeEnd = periodAdapter.calendar.getTimeInMillis();
                        yearModel.monthCounter = 1;
                    }
                    SleepDao dao = ((AppComponent) SharedHolder.getComponent()).database().sleepDao();
                    long timeStart = yearModel.timeStart;
                    long timeEnd = yearModel.timeEnd;
                    Calendar calendar = periodAdapter.calendar;
                    HealthDataQuery2 query = new HealthDataQuery2(timeStart, timeEnd, 7);
                    List rows = (List) androidx.room.util.DBUtil.performBlocking(dao.database, true, false, query);
                    // Keyed by Calendar.MONTH, 0 to 11, and the later row in query order wins.
                    HashMap byMonth = new HashMap(12);
                    for (BloodPressureEntity bloodPressureEntity : (List<BloodPressureEntity>) rows) {
                        calendar.setTimeInMillis(bloodPressureEntity.time);
                        byMonth.put(calendar.get(2), bloodPressureEntity);
                    }
                    fragment.getContext();
                    ChartBloodPressureData data = ChartUtils.buildYearlyPressureData(yearModel, byMonth.values());
                    data.entriesByDay = byMonth;
                    List list = data.bloodPressureEntries;
                    if (list != null) {
                        list.clear();
                        data.bloodPressureEntries = null;
                    }
                    result.add(data);
                }
            }
        }
        int next = start + loadSize;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        BloodPressureChartFragment current = reference != null ? (BloodPressureChartFragment) reference.get() : null;
        // The key rule matches the other yearly loaders.
        Integer nextKey = current != null && ((List) current.viewModel.yearlyPeriods.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        return new PagingSource.LoadResult.Page(result, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    /**
     * Pages the DndFragment view model's observer LiveData the same way loadReminders pages
     * reminders. There are no lifecycle or null checks, the page is a subList view of the current
     * list, and a non-empty first window triggers the callback. call() reaches it for every
     * loadKind outside 0 to 26.
     */
    private final Object loadDndList() {
        PagedItemAdapter adapter = (PagedItemAdapter) this.sourceRef.pagingSource;
        // A cleared Reference or a null LiveData throws NullPointerException here or on the next
        // line, since nothing checks them.
        LiveData items = ((DndFragment) adapter.fragmentRef.get()).getViewModel().observer;
        int size = ((List) items.getValue()).size();
        PagingSource.LoadParams params = this.loadParams;
        int start = this.position;
        int loadSize = params.getLoadSize();
        int end = Math.min(size, start + loadSize);
        // The page is a view of the current list. A start beyond its size makes subList throw
        // IndexOutOfBoundsException.
        List page = ((List) items.getValue()).subList(start, end);
        // The first-page callback receives the fragment's recycler view, and only when the first
        // window has items.
        if (start == 0 && !page.isEmpty()) {
            DndFragment fragment = (DndFragment) adapter.fragmentRef.get();
            fragment.onFirstPageLoaded(fragment.binding.recyclerView);
        }
        int next = loadSize + start;
        Integer prevKey = start > 0 ? Integer.valueOf(start - 1) : null;
        Integer nextKey = ((List) items.getValue()).size() - 1 >= next ? Integer.valueOf(next) : null;
        // prevKey is start - 1 and nextKey is start + loadSize while the list still has an item at
        // that index.
        return new PagingSource.LoadResult.Page(page, prevKey, nextKey, Integer.MIN_VALUE, Integer.MIN_VALUE);
    }
}
