/*
 * Runs SaveTask synchronously over a FetchDataHandler's buffers against the application's Room
 * database, then counts rows with raw SQL. saveNight fills the sleep buffer with one night of two
 * stages and saves it. It then checks that the save gave the night an id and wrote that id into
 * the values' sleepId. The tests use it to show that a day's night is replaced, and that a workout
 * is stored with its samples.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import hu.selronia.quatedex.db.ActivityType;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.MeasurementType;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;

/** A fetch's sleep and workout buffers stored by the sync's save (SaveTask), linked to their records. */
@RunWith(RobolectricTestRunner.class)
public class SaveTaskTest {
    /**
     * Taken from the running application rather than built for the test, so the rows land in the
     * app's own tables.
     */
    private final AppDatabase database = ((AppComponent) RuntimeEnvironment.getApplication()).getDatabase();

    private long count(String sql) {
        // COUNT(*) returns exactly one row, so moveToFirst lands on it. try-with-resources closes
        // the cursor.
        try (Cursor cursor = database.getOpenHelper().getReadableDatabase().query(sql)) {
            cursor.moveToFirst();
            return cursor.getLong(0);
        }
    }

    private void saveNight(FetchDataHandler fetch) {
        SleepEntity night = new SleepEntity(1_000L, 2026, 50, 12, 15, 1_000L, 9_000L);
        // Clearing first keeps a second call from saving the earlier call's values again.
        fetch.sleepBuffer.clear();
        fetch.sleepBuffer.add(new SleepValueEntity(night, 1_000L, 2026, 50, 12, 15, 1, 0, SleepStage.LIGHT, 60));
        fetch.sleepBuffer.add(new SleepValueEntity(night, 2_000L, 2026, 50, 12, 15, 2, 0, SleepStage.DEEP, 90));
        // run is called on the test thread, so the rows exist when it returns.
        new SaveTask(fetch, database, DataType.SLEEP, 0).run();
        assertNotEquals(0L, night.id);
        assertEquals(night.id, fetch.sleepBuffer.get(1).sleepId);
    }

    @Test
    public void aFetchedNightReplacesTheStoredNightOfThatDay() {
        FetchDataHandler fetch = new FetchDataHandler();
        saveNight(fetch);
        // Saving the same day twice must leave one night row for that day, not two.
        saveNight(fetch);

        assertEquals(1, count("SELECT COUNT(*) FROM hh_sleep WHERE year = 2026 AND month = 12 AND day = 15"));
        long sleepId = fetch.sleepBuffer.get(0).sleepId;
        // The count of 2 shows that only the second save's two values carry the surviving night's
        // id.
        assertEquals(2, count("SELECT COUNT(*) FROM hh_sleep_value WHERE sleep_id = " + sleepId));
    }

    @Test
    public void aFetchedWorkoutIsStoredWithItsSamples() {
        FetchDataHandler fetch = new FetchDataHandler();
        WorkoutEntity workout = new WorkoutEntity(5_000L, 2026, 50, 12, 15, 5_000L, 65_000L, ActivityType.PLUS_DATA);
        fetch.workoutBuffer.add(new WorkoutValueEntity(workout, 5_000L, 2026, 50, 12, 15, 10, 0, MeasurementType.HEART_RATE, 110, 60));
        fetch.workoutBuffer.add(new WorkoutValueEntity(workout, 65_000L, 2026, 50, 12, 15, 10, 1, MeasurementType.HEART_RATE, 120, 60));

        // DataType.WORKOUT makes the save read the workout buffer instead of the sleep buffer.
        new SaveTask(fetch, database, DataType.WORKOUT, 1).run();

        // The save writes the new row id back into the same entity the values point to, so it is
        // usable straight after run.
        assertNotEquals(0L, workout.id);
        assertEquals(1, count("SELECT COUNT(*) FROM hh_workout"));
        assertEquals(2, count("SELECT COUNT(*) FROM hh_workout_value WHERE workout_id = " + workout.id));
    }
}
