package hu.selronia.quatedex.db;

import androidx.room.util.DBUtil;

import java.util.Calendar;
import java.util.List;

/**
 * Sleep data access. Every method runs its block through DBUtil.performBlocking, so the calling
 * thread waits until the database work ends. Writes pass read-only false and run in a transaction.
 * Plain reads pass read-only true and run without one.
 */
public final class SleepDao {
    public final AppDatabase_Impl database;
    public final InsertAdapter insertAdapter6;
    public final InsertAdapter insertAdapter7;
    public final InsertAdapter insertAdapter8;
    public final InsertAdapter insertAdapter9;
    public final InsertAdapter insertAdapter10;
    public final InsertAdapter insertAdapter11;
    public final InsertAdapter insertAdapter12;
    public final InsertAdapter insertAdapter13;
    public final InsertAdapter insertAdapter14;
    public final InsertAdapter insertAdapter0;
    public final InsertAdapter insertAdapter1;
    public final InsertAdapter insertAdapter2;
    public final InsertAdapter insertAdapter3;
    public final InsertAdapter insertAdapter4;
    public final InsertAdapter insertAdapter5;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter0;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter1;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter2;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter3;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter4;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter5;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter6;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter7;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter8;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter9;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter10;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter11;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter12;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter13;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter14;
    public final DeleteOrUpdateAdapter deleteOrUpdateAdapter15;

    /**
     * Each insert and delete-or-update adapter is built once here, and every call on this object
     * shares the same instances.
     */
    public SleepDao(AppDatabase_Impl database) {
        this.database = database;
        insertAdapter6 = new InsertAdapter(6);
        insertAdapter7 = new InsertAdapter(7);
        insertAdapter8 = new InsertAdapter(8);
        insertAdapter9 = new InsertAdapter(9);
        insertAdapter10 = new InsertAdapter(10);
        insertAdapter11 = new InsertAdapter(11);
        insertAdapter12 = new InsertAdapter(12);
        insertAdapter13 = new InsertAdapter(13);
        insertAdapter14 = new InsertAdapter(14);
        insertAdapter0 = new InsertAdapter(0);
        insertAdapter1 = new InsertAdapter(1);
        insertAdapter2 = new InsertAdapter(2);
        insertAdapter3 = new InsertAdapter(3);
        insertAdapter4 = new InsertAdapter(4);
        insertAdapter5 = new InsertAdapter(5);
        deleteOrUpdateAdapter0 = new DeleteOrUpdateAdapter(0);
        deleteOrUpdateAdapter1 = new DeleteOrUpdateAdapter(1);
        deleteOrUpdateAdapter2 = new DeleteOrUpdateAdapter(2);
        deleteOrUpdateAdapter3 = new DeleteOrUpdateAdapter(3);
        deleteOrUpdateAdapter4 = new DeleteOrUpdateAdapter(4);
        deleteOrUpdateAdapter5 = new DeleteOrUpdateAdapter(5);
        deleteOrUpdateAdapter6 = new DeleteOrUpdateAdapter(6);
        deleteOrUpdateAdapter7 = new DeleteOrUpdateAdapter(7);
        deleteOrUpdateAdapter8 = new DeleteOrUpdateAdapter(8);
        deleteOrUpdateAdapter9 = new DeleteOrUpdateAdapter(9);
        deleteOrUpdateAdapter10 = new DeleteOrUpdateAdapter(10);
        deleteOrUpdateAdapter11 = new DeleteOrUpdateAdapter(11);
        deleteOrUpdateAdapter12 = new DeleteOrUpdateAdapter(12);
        deleteOrUpdateAdapter13 = new DeleteOrUpdateAdapter(13);
        deleteOrUpdateAdapter14 = new DeleteOrUpdateAdapter(14);
        deleteOrUpdateAdapter15 = new DeleteOrUpdateAdapter(15);
    }

    public final long insertSleepValue(SleepRecord sleep) {
        InsertEntityBlock block = new InsertEntityBlock(5, this, sleep);
        // The block's result is cast to Long and unboxed to the returned long, so the block must
        // yield a Long.
        return (Long) DBUtil.performBlocking(database, false, true, block);
    }

    public final void deleteAll(List list) {
        ListWriteBlock block = new ListWriteBlock(this, list, 5);
        DBUtil.performBlocking(database, false, true, block);
    }

    /**
     * Returns one day's values grouped by filter minutes. Each returned value's time is rewritten
     * in place before the list is returned.
     */
    @SuppressWarnings("unchecked")
    public final List<DaySleepValue> getSleepsOfDay(int year, int month, int day, int filter) {
        PeriodQueryBlock block = new PeriodQueryBlock(filter, year, month, day, 1);
        List<DaySleepValue> list = (List<DaySleepValue>) DBUtil.performBlocking(database, true, false, block);
        Calendar calendar = Calendar.getInstance();
        // Move each value's time to the start minute of its filter slot
        for (DaySleepValue value : list) {
            calendar.setTimeInMillis(value.time);
            // Only the minute changes; hour, seconds and milliseconds come from the stored time,
            // read in the default time zone. For filter 15 and slot 2 the minute becomes 30. A
            // product of 60 or more carries into later hours because the default Calendar is
            // lenient.
            calendar.set(Calendar.MINUTE, value.minuteSlot * filter);
            value.time = calendar.getTimeInMillis();
        }
        return list;
    }

    /**
     * The week number goes in the position that the day and month queries use for the month.
     */
    @SuppressWarnings("unchecked")
    public final List<WeekSleepValue> getSleepsOfWeek(int year, int week, int day, int filter) {
        PeriodQueryBlock block = new PeriodQueryBlock(filter, year, week, day, 2);
        List<WeekSleepValue> list = (List<WeekSleepValue>) DBUtil.performBlocking(database, true, false, block);
        Calendar calendar = Calendar.getInstance();
        // Move each value's time to the start minute of its filter slot
        for (WeekSleepValue value : list) {
            calendar.setTimeInMillis(value.time);
            // Same slot arithmetic as the day query: with filter 10 and slot 4, the minute becomes
            // 40.
            calendar.set(Calendar.MINUTE, value.minuteSlot * filter);
            value.time = calendar.getTimeInMillis();
        }
        return list;
    }

    public final List getAllSleepValues() {
        QueryAllBlock block = new QueryAllBlock(4);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    public final List getSleepsSince(long targetTime) {
        TimeQueryBlock block = new TimeQueryBlock(targetTime, 9);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    public final void insertEntry(SleepEntry sleep) {
        EntityWriteBlock block = new EntityWriteBlock(this, sleep, 2);
        DBUtil.performBlocking(database, false, true, block);
    }

    public final void insertAll(List list) {
        ListWriteBlock block = new ListWriteBlock(this, list, 4);
        DBUtil.performBlocking(database, false, true, block);
    }

    /**
     * Same grouping and in-place time rewrite as the day and week queries, with its own period
     * code.
     */
    @SuppressWarnings("unchecked")
    public final List<MonthSleepValue> getSleepsOfMonth(int year, int month, int day, int filter) {
        PeriodQueryBlock block = new PeriodQueryBlock(filter, year, month, day, 0);
        List<MonthSleepValue> list = (List<MonthSleepValue>) DBUtil.performBlocking(database, true, false, block);
        Calendar calendar = Calendar.getInstance();
        // Move each value's time to the start minute of its filter slot
        for (MonthSleepValue value : list) {
            calendar.setTimeInMillis(value.time);
            calendar.set(Calendar.MINUTE, value.minuteSlot * filter);
            value.time = calendar.getTimeInMillis();
        }
        return list;
    }

    /**
     * Unlike the other reads here, this one runs as a non-read-only transaction.
     */
    public final LatestSleepValue getLatestSleepValue() {
        SingleResultBlock block = new SingleResultBlock(this, 1);
        return (LatestSleepValue) DBUtil.performBlocking(database, false, true, block);
    }

    public final List getAllSleepEntries() {
        QueryAllBlock block = new QueryAllBlock(19);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    /**
     * The cutoff time built below is passed to the query together with count.
     */
    public final List getSleepsForLastDays(int count) {
        Calendar calendar = Calendar.getInstance();
        com.google.android.gms.internal.ads.cOm1_2.break_(calendar, Calendar.HOUR_OF_DAY, Calendar.HOUR_OF_DAY,
                Calendar.MINUTE, Calendar.MINUTE);
        // Seconds and milliseconds are set to their minimum, zero, so the cutoff does not depend
        // on the moment within the minute when this runs.
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        long time = calendar.getTimeInMillis();
        RecentQueryBlock block = new RecentQueryBlock(time, count);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }
}
