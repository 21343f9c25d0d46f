/*
 * Builds a map of activity totals per bucket from the Room database for the given time range, and
 * invoke ignores its argument. Each branch reads activity rows, keys each row by its bucket using
 * the Calendar passed in, and then, if the workout-steps feature flag is on, reads workout rows
 * and folds each one into its bucket's entity. A bucket that has workouts but no activity row gets
 * a newly built entity. The Calendar is used as scratch space and is left holding the last row's
 * time, so it must not be used elsewhere while invoke runs.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import app.core2.SharedHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Totals activity per bucket over a time range. Selector 0 buckets by weekday, 1 by start of day,
 * and any other value by month. Workouts are added in only where the day chart adds them (the watch takes workouts).
 */
public final class DailyStatsFunction implements Function1 {
    /**
     * Any value other than 0 or 1 falls to the month branch, so a typo in the selector silently
     * gives month buckets rather than an error.
     */
    public final int selector;
    public final SleepDao owner;
    public final long startMillis;
    public final long endMillis;
    public final Calendar calendar;

    public DailyStatsFunction(SleepDao owner, long startMillis, long endMillis, Calendar calendar, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.calendar = calendar;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object object) {
        switch (selector) {
            case 0: {
                SleepDao sleepDao = owner;
                long startMillis1 = startMillis;
                long endMillis1 = endMillis;
                Calendar calendar1 = calendar;
                AppDatabase_Impl database = sleepDao.database;

                // activities keyed by day of week
                Map<Integer, ActivityEntity> activityEntityMap = new HashMap<>(7);
                // performBlocking runs the query read-only and outside a transaction, on the
                // calling thread, so invoke must not run on the main thread. Query kinds 5 and 6
                // read the range's activity and workout rows respectively.
                for (ActivityEntity activityEntity : (List<ActivityEntity>) androidx.room.util.DBUtil.performBlocking(database, true, false, new HealthDataQuery2(startMillis1, endMillis1, 5))) {
                    calendar1.setTimeInMillis(activityEntity.time);
                    // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); a Wednesday row lands at
                    // key 4. Rows on the same weekday in different weeks share a key, and the
                    // later row in query order replaces the earlier one.
                    activityEntityMap.put(calendar1.get(Calendar.DAY_OF_WEEK), activityEntity);
                }
                if (SharedHolder.getConfig().getFeatures().isWorkoutStepsEnabled()) {
                    // Entities built from workouts get ids -1, -2 and so on, counting down, so
                    // they never repeat within one call.
                    int i = 0;
                    for (WorkoutEntity workoutEntity : (List<WorkoutEntity>) androidx.room.util.DBUtil.performBlocking(database, true, false, new HealthDataQuery2(startMillis1, endMillis1, 6))) {
                        calendar1.setTimeInMillis(workoutEntity.timeStart);
                        // Workouts are bucketed by their start time here, while the day and month
                        // branches use the workout's time field.
                        ActivityEntity dayActivityEntity = activityEntityMap.get(calendar1.get(Calendar.DAY_OF_WEEK));
                        if (dayActivityEntity == null) {
                            activityEntityMap.put(calendar1.get(Calendar.DAY_OF_WEEK), new ActivityEntity(--i, workoutEntity.timeStart, workoutEntity.year, workoutEntity.week, workoutEntity.month, workoutEntity.day, 0, 0, workoutEntity.step, workoutEntity.distance, workoutEntity.calorie));
                        } else {
                            // Merging mutates the entity that came from the query, so the returned
                            // map holds the adjusted totals, not the stored values.
                            dayActivityEntity.value += workoutEntity.step;
                            dayActivityEntity.distance += workoutEntity.distance;
                            dayActivityEntity.calorie += workoutEntity.calorie;
                        }
                    }
                }
                return activityEntityMap;
            }
            case 1: {
                SleepDao sleepDao = owner;
                long startMillis1 = startMillis;
                long endMillis1 = endMillis;
                Calendar calendar1 = calendar;
                AppDatabase_Impl database = sleepDao.database;

                // activities keyed by the start of their day
                List<ActivityEntity> activityEntities = (List<ActivityEntity>) androidx.room.util.DBUtil.performBlocking(database, true, false, new HealthDataQuery2(startMillis1, endMillis1, 5));
                // LinkedHashMap keeps query order for activity days; days that have only workouts
                // are appended after them, in workout order.
                Map<Long, ActivityEntity> activityEntityMap = new LinkedHashMap<>(activityEntities.size());
                for (ActivityEntity activityEntity : activityEntities) {
                    calendar1.setTimeInMillis(activityEntity.time);
                    // The actual minimum of each of these fields is 0, so the time is truncated to
                    // local midnight: 14:35:20.500 on a given day becomes 00:00:00.000 on that
                    // day.
                    calendar1.set(Calendar.HOUR_OF_DAY, calendar1.getActualMinimum(Calendar.HOUR_OF_DAY));
                    calendar1.set(Calendar.MINUTE, calendar1.getActualMinimum(Calendar.MINUTE));
                    calendar1.set(Calendar.SECOND, calendar1.getActualMinimum(Calendar.SECOND));
                    calendar1.set(Calendar.MILLISECOND, calendar1.getActualMinimum(Calendar.MILLISECOND));
                    // The assignment also rewrites the entity's own time to its day start, so both
                    // the key and the entity carry the truncated value.
                    activityEntityMap.put(activityEntity.time = calendar1.getTimeInMillis(), activityEntity);
                }
                if (SharedHolder.getConfig().getFeatures().isWorkoutStepsEnabled()) {
                    int i = 0;
                    for (WorkoutEntity workoutEntity : (List<WorkoutEntity>) androidx.room.util.DBUtil.performBlocking(database, true, false, new HealthDataQuery2(startMillis1, endMillis1, 6))) {
                        // The same truncation as for activities has to run here, or the workout's
                        // key would not equal the activity key for that day and the lookup would
                        // always miss.
                        calendar1.setTimeInMillis(workoutEntity.time);
                        calendar1.set(Calendar.HOUR_OF_DAY, calendar1.getActualMinimum(Calendar.HOUR_OF_DAY));
                        calendar1.set(Calendar.MINUTE, calendar1.getActualMinimum(Calendar.MINUTE));
                    calendar1.set(Calendar.SECOND, calendar1.getActualMinimum(Calendar.SECOND));
                        calendar1.set(Calendar.MILLISECOND, calendar1.getActualMinimum(Calendar.MILLISECOND));
                        ActivityEntity dayActivityEntity = activityEntityMap.get(calendar1.getTimeInMillis());
                        if (dayActivityEntity == null) {
                            long dayStartMillis = calendar1.getTimeInMillis();
                            // The new entity's time is the day start, matching its key, unlike the
                            // weekday and month branches, which store the workout's start time.
                            activityEntityMap.put(dayStartMillis, new ActivityEntity(--i, dayStartMillis, workoutEntity.year, workoutEntity.week, workoutEntity.month, workoutEntity.day, 0, 0, workoutEntity.step, workoutEntity.distance, workoutEntity.calorie));
                        } else {
                            dayActivityEntity.value += workoutEntity.step;
                            dayActivityEntity.distance += workoutEntity.distance;
                            dayActivityEntity.calorie += workoutEntity.calorie;
                        }
                    }
                }
                return activityEntityMap;
            }
            default: {
                SleepDao sleepDao = owner;
                long startMillis1 = startMillis;
                long endMillis1 = endMillis;
                Calendar calendar1 = calendar;
                AppDatabase_Impl database = sleepDao.database;

                // activities keyed by month
                Map<Integer, ActivityEntity> activityEntityMap = new HashMap<>(12);
                // Query kinds 12 and 13 supply the activity and workout rows for this branch.
                for (ActivityEntity activityEntity : (List<ActivityEntity>) androidx.room.util.DBUtil.performBlocking(database, true, false, new HealthDataQuery2(startMillis1, endMillis1, 12))) {
                    calendar1.setTimeInMillis(activityEntity.time);
                    // MONTH is zero-based, so a March row gets key 2. A range that spans two years
                    // puts both Januaries under key 0, and the later row replaces the earlier one.
                    activityEntityMap.put(calendar1.get(Calendar.MONTH), activityEntity);
                }
                if (SharedHolder.getConfig().getFeatures().isWorkoutStepsEnabled()) {
                    int i = 0;
                    for (WorkoutEntity workoutEntity : (List<WorkoutEntity>) androidx.room.util.DBUtil.performBlocking(database, true, false, new HealthDataQuery2(startMillis1, endMillis1, 13))) {
                        calendar1.setTimeInMillis(workoutEntity.time);
                        ActivityEntity monthActivityEntity = activityEntityMap.get(calendar1.get(Calendar.MONTH));
                        if (monthActivityEntity == null) {
                            // The new entity keeps the workout's start time, while the month
                            // lookup above used its time field.
                            activityEntityMap.put(calendar1.get(Calendar.MONTH), new ActivityEntity(--i, workoutEntity.timeStart, workoutEntity.year, workoutEntity.week, workoutEntity.month, workoutEntity.day, 0, 0, workoutEntity.step, workoutEntity.distance, workoutEntity.calorie));
                        } else {
                            monthActivityEntity.value += workoutEntity.step;
                            monthActivityEntity.distance += workoutEntity.distance;
                            monthActivityEntity.calorie += workoutEntity.calorie;
                        }
                    }
                }
                // At most 12 keys, 0 to 11, can appear; a month with neither activity nor workouts
                // has no entry rather than a zero entry.
                return activityEntityMap;
            }
        }
    }
}
