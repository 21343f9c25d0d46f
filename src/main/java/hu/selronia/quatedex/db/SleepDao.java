/*
 * Gives the rest of the app blocking access to AppDatabase_Impl through Room's
 * DBUtil.performBlocking. Each method wraps its arguments in a small task object and runs it.
 * Writes run with read-only false and inside a transaction, and reads run read-only without one.
 * The constructor only builds the adapters and keeps them in public fields. The write tasks also
 * receive the DAO itself. Three series readers rewrite each row's time to the first minute of its
 * slot, and getSleepsForLastDays computes today's midnight before it queries. Every call blocks
 * the calling thread until its database work returns.
 */
package hu.selronia.quatedex.db;

import androidx.room.util.DBUtil;

import java.util.Calendar;
import java.util.List;

public final class SleepDao {
    /**
     * Passed to every performBlocking call in this class.
     */
    public final AppDatabase_Impl database;
    /** The same database, under the name the chart code reads it by. */
    public final AppDatabase_Impl db;
    public final TableInsertionAdapter insertAdapter6;
    public final TableInsertionAdapter insertAdapter7;
    public final TableInsertionAdapter insertAdapter8;
    public final TableInsertionAdapter insertAdapter9;
    public final TableInsertionAdapter insertAdapter10;
    public final TableInsertionAdapter insertAdapter11;
    public final TableInsertionAdapter insertAdapter12;
    public final TableInsertionAdapter insertAdapter13;
    public final TableInsertionAdapter insertAdapter14;
    public final TableInsertionAdapter insertAdapter0;
    public final TableInsertionAdapter insertAdapter1;
    public final TableInsertionAdapter insertAdapter2;
    public final TableInsertionAdapter insertAdapter3;
    public final TableInsertionAdapter insertAdapter4;
    public final TableInsertionAdapter insertAdapter5;
    public final EntityWriteAdapter deleteOrUpdateAdapter0;
    public final EntityWriteAdapter deleteOrUpdateAdapter1;
    public final EntityWriteAdapter deleteOrUpdateAdapter2;
    public final EntityWriteAdapter deleteOrUpdateAdapter3;
    public final EntityWriteAdapter deleteOrUpdateAdapter4;
    public final EntityWriteAdapter deleteOrUpdateAdapter5;
    public final EntityWriteAdapter deleteOrUpdateAdapter6;
    public final EntityWriteAdapter deleteOrUpdateAdapter7;
    public final EntityWriteAdapter deleteOrUpdateAdapter8;
    public final EntityWriteAdapter deleteOrUpdateAdapter9;
    public final EntityWriteAdapter deleteOrUpdateAdapter10;
    public final EntityWriteAdapter deleteOrUpdateAdapter11;
    public final EntityWriteAdapter deleteOrUpdateAdapter12;
    public final EntityWriteAdapter deleteOrUpdateAdapter13;
    public final EntityWriteAdapter deleteOrUpdateAdapter14;
    public final EntityWriteAdapter deleteOrUpdateAdapter15;

    /**
     * Does no database work, only object creation; both database fields hold the same instance.
     */
    public SleepDao(AppDatabase_Impl database) {
        this.database = database;
        this.db = database;
        // Each adapter receives a distinct number: 6 to 14 and then 0 to 5 for the insertion
        // adapters, and 0 to 15 for the write adapters.
        insertAdapter6 = new TableInsertionAdapter(6);
        insertAdapter7 = new TableInsertionAdapter(7);
        insertAdapter8 = new TableInsertionAdapter(8);
        insertAdapter9 = new TableInsertionAdapter(9);
        insertAdapter10 = new TableInsertionAdapter(10);
        insertAdapter11 = new TableInsertionAdapter(11);
        insertAdapter12 = new TableInsertionAdapter(12);
        insertAdapter13 = new TableInsertionAdapter(13);
        insertAdapter14 = new TableInsertionAdapter(14);
        insertAdapter0 = new TableInsertionAdapter(0);
        insertAdapter1 = new TableInsertionAdapter(1);
        insertAdapter2 = new TableInsertionAdapter(2);
        insertAdapter3 = new TableInsertionAdapter(3);
        insertAdapter4 = new TableInsertionAdapter(4);
        insertAdapter5 = new TableInsertionAdapter(5);
        deleteOrUpdateAdapter0 = new EntityWriteAdapter(0);
        deleteOrUpdateAdapter1 = new EntityWriteAdapter(1);
        deleteOrUpdateAdapter2 = new EntityWriteAdapter(2);
        deleteOrUpdateAdapter3 = new EntityWriteAdapter(3);
        deleteOrUpdateAdapter4 = new EntityWriteAdapter(4);
        deleteOrUpdateAdapter5 = new EntityWriteAdapter(5);
        deleteOrUpdateAdapter6 = new EntityWriteAdapter(6);
        deleteOrUpdateAdapter7 = new EntityWriteAdapter(7);
        deleteOrUpdateAdapter8 = new EntityWriteAdapter(8);
        deleteOrUpdateAdapter9 = new EntityWriteAdapter(9);
        deleteOrUpdateAdapter10 = new EntityWriteAdapter(10);
        deleteOrUpdateAdapter11 = new EntityWriteAdapter(11);
        deleteOrUpdateAdapter12 = new EntityWriteAdapter(12);
        deleteOrUpdateAdapter13 = new EntityWriteAdapter(13);
        deleteOrUpdateAdapter14 = new EntityWriteAdapter(14);
        deleteOrUpdateAdapter15 = new EntityWriteAdapter(15);
    }

    public final long insertSleepValue(WorkoutEntity sleep) {
        // DaoTask variant 5 runs as a write inside a transaction. Its result is cast to Long and
        // unboxed for the long return, so the task must return a non-null Long.
        DaoTask block = new DaoTask(5, this, sleep);
        return (Long) DBUtil.performBlocking(database, false, true, block);
    }

    public final void deleteAll(List list) {
        // deleteAll and insertAll pass the same NotificationCallback class the DAO and the list,
        // differing only in the selector: 5 here and 4 in insertAll.
        NotificationCallback block = new NotificationCallback(this, list, 5);
        DBUtil.performBlocking(database, false, true, block);
    }

    @SuppressWarnings("unchecked")
    public final List<BloodOxygenEntity> getSleepsOfDay(int year, int month, int day, int filter) {
        // Selector 1 picks this form of the series query. The rows come back from a read-only call
        // and are then changed in place before being returned.
        MeasurementSeriesQuery block = new MeasurementSeriesQuery(filter, year, month, day, 1);
        List<BloodOxygenEntity> list = (List<BloodOxygenEntity>) DBUtil.performBlocking(database, true, false, block);
        // A single Calendar in the default time zone is reused for all rows. setTimeInMillis
        // resets it for each row before the minute is overwritten.
        Calendar calendar = Calendar.getInstance();
        // Move each value's time to the start minute of its filter slot
        for (BloodOxygenEntity value : list) {
            calendar.setTimeInMillis(value.time);
            // Example: filter 15 and minute 3 set the minute to 45 and keep the hour, seconds and
            // milliseconds of the stored time. A lenient default Calendar rolls products above 59
            // into the next hour, so 5 × 15 = 75 becomes minute 15 of the following hour.
            calendar.set(Calendar.MINUTE, value.minute * filter);
            value.time = calendar.getTimeInMillis();
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public final List<BloodPressureEntity> getSleepsOfWeek(int year, int week, int day, int filter) {
        // Same steps as getSleepsOfDay with selector 2; week goes in the position that month takes
        // there.
        MeasurementSeriesQuery block = new MeasurementSeriesQuery(filter, year, week, day, 2);
        List<BloodPressureEntity> list = (List<BloodPressureEntity>) DBUtil.performBlocking(database, true, false, block);
        Calendar calendar = Calendar.getInstance();
        // Move each value's time to the start minute of its filter slot
        for (BloodPressureEntity value : list) {
            calendar.setTimeInMillis(value.time);
            calendar.set(Calendar.MINUTE, value.minute * filter);
            value.time = calendar.getTimeInMillis();
        }
        return list;
    }

    public final List getAllSleepValues() {
        // HealthQueryTask selector 4, read-only; the raw List comes back as the task builds it.
        HealthQueryTask block = new HealthQueryTask(4);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    /** getAllSleepValues (hh_contact in its stored order) under the contacts screen's name. */
    public final List getAll() {
        return getAllSleepValues();
    }

    public final List getSleepsSince(long targetTime) {
        // targetTime reaches HealthDataQuery, selector 9, unchanged.
        HealthDataQuery block = new HealthDataQuery(targetTime, 9);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    public final void insertEntry(BatteryEntity sleep) {
        // PreferenceCallback selector 2 runs as a write inside a transaction; nothing is returned.
        PreferenceCallback block = new PreferenceCallback(this, sleep, 2);
        DBUtil.performBlocking(database, false, true, block);
    }

    public final void insertAll(List list) {
        NotificationCallback block = new NotificationCallback(this, list, 4);
        DBUtil.performBlocking(database, false, true, block);
    }

    @SuppressWarnings("unchecked")
    public final List<PulseEntity> getSleepsOfMonth(int year, int month, int day, int filter) {
        // Selector 0, followed by the same slot rewrite as the other two series readers.
        MeasurementSeriesQuery block = new MeasurementSeriesQuery(filter, year, month, day, 0);
        List<PulseEntity> list = (List<PulseEntity>) DBUtil.performBlocking(database, true, false, block);
        Calendar calendar = Calendar.getInstance();
        // Move each value's time to the start minute of its filter slot
        for (PulseEntity value : list) {
            calendar.setTimeInMillis(value.time);
            calendar.set(Calendar.MINUTE, value.minute * filter);
            value.time = calendar.getTimeInMillis();
        }
        return list;
    }

    public final WeatherEntry getLatestSleepValue() {
        // Unlike the other reads, this one runs with read-only false and inside a transaction, and
        // its task receives the DAO; the result is cast to WeatherEntry.
        BatteryDeltaTask block = new BatteryDeltaTask(this, 1);
        return (WeatherEntry) DBUtil.performBlocking(database, false, true, block);
    }

    public final List getAllSleepEntries() {
        // The same task class as getAllSleepValues, with selector 19 instead of 4.
        HealthQueryTask block = new HealthQueryTask(19);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }

    public final List getSleepsForLastDays(int count) {
        Calendar calendar = Calendar.getInstance();
        // Truncates the current time to 00:00:00.000 today in the default time zone by setting
        // hour, minute, second and millisecond to their actual minimums. Called at 14:37:12.250,
        // for example, it yields today's midnight.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        long time = calendar.getTimeInMillis();
        // The midnight instant and count go to the query unchanged; count is not checked here.
        WeatherForecastQuery block = new WeatherForecastQuery(time, count);
        return (List) DBUtil.performBlocking(database, true, false, block);
    }
}
