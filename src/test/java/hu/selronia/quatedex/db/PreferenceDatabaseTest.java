package hu.selronia.quatedex.db;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.ArrayMap;

import androidx.room.Room;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** hh_preference: typed values written through PreferenceDatabase outlive the database instance. */
@RunWith(RobolectricTestRunner.class)
public class PreferenceDatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private PreferenceDatabase open() {
        PreferenceDatabase.INSTANCE = Room.databaseBuilder(context, PreferenceDatabase.class, "preference.db")
                .allowMainThreadQueries().build();
        return PreferenceDatabase.INSTANCE;
    }

    @After
    public void close() {
        PreferenceDatabase.INSTANCE.close();
    }

    @Test
    public void preferencesSurviveARestart() {
        open().putPreferences(new Object[][]{{"test_count", 300}, {"test_name", "band"}, {"test_flag", false},
                {"test_ratio", 1.5f}});
        PreferenceDatabase.INSTANCE.close();

        open();
        ArrayMap<String, Object> values = PreferenceDatabase.getTypedPreferences(new Object[][]{
                {"test_count", 0}, {"test_name", "none"}, {"test_flag", true}, {"test_ratio", 0f}, {"test_unset", 9}});
        assertEquals(300, values.get("test_count"));
        assertEquals("band", values.get("test_name"));
        assertEquals(false, values.get("test_flag"));
        assertEquals(1.5f, values.get("test_ratio"));
        // a key never written keeps its default
        assertEquals(9, values.get("test_unset"));
    }

    /** A null value deletes the key, and a second write of a key replaces its row. */
    @Test
    public void nullDeletesAndRewriteReplaces() {
        PreferenceDatabase database = open();
        database.putPreferences(new Object[][]{{"test_a", 1}, {"test_b", "x"}});
        database.putPreferences(new Object[][]{{"test_a", null}, {"test_b", "y"}});

        ArrayMap<String, Object> values = PreferenceDatabase.getStringPreferences(new String[][]{
                {"test_a", "gone"}, {"test_b", "none"}});
        assertEquals("gone", values.get("test_a"));
        assertEquals("y", values.get("test_b"));
        assertEquals(1, PreferenceDatabase.INSTANCE.getPreferenceDao().findByKeys(new String[]{"test_a", "test_b"}).length);
    }
}
