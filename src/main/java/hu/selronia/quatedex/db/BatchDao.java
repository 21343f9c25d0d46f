package hu.selronia.quatedex.db;

import android.os.HandlerThread;

import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

/**
 * Shared holder with two uses. Built on a database it is the preference DAO of hh_preference;
 * built on a name it owns a started HandlerThread and its Looper, which the owner quits and clears.
 */
public final class BatchDao {
    public final Object database;

    public Object handlerThread;

    public Object looper;
    /** The handler that serves the looper (a ServiceMessageHandler for the listener service); its queue is what APP_CLEAR_INTENT_SERVICE_QUEUE empties. */
    public Object handler;

    public Object primary;

    public Object entries;

    public Object entryAdapter;

    public Object deleteAdapter;

    public BatchDao(androidx.room.RoomDatabase database) {
        this.database = database;
        // An index past the last table gives the hh_preference statements of both adapters.
        this.entryAdapter = new TableInsertionAdapter(-1);
        this.deleteAdapter = new EntityWriteAdapter(-1);
    }

    /** Writes the row of the entity's key, replacing the one stored. */
    public void insert(PreferenceEntity entity) {
        DBUtil.performBlocking((androidx.room.RoomDatabase) database, false, true,
                connection -> {
                    ((TableInsertionAdapter) entryAdapter).insert(connection, entity);
                    return null;
                });
    }

    /** The rows of the given keys; keys without a row are left out. */
    public PreferenceEntity[] findByKeys(String[] keys) {
        StringBuilder sql = new StringBuilder("SELECT * FROM hh_preference WHERE `key` IN (");
        StringUtil.appendPlaceholders(sql, keys.length);
        sql.append(")");
        return (PreferenceEntity[]) DBUtil.performBlocking((androidx.room.RoomDatabase) database, true, false,
                new KeyValueQuery(sql.toString(), keys, 0));
    }

    /** The row of the key, or null when there is none. */
    public PreferenceEntity findByKey(String key) {
        PreferenceEntity[] found = (PreferenceEntity[]) DBUtil.performBlocking((androidx.room.RoomDatabase) database, true,
                false, new KeyValueQuery("SELECT * FROM hh_preference WHERE `key` = ?", new String[]{key}, 0));
        return found.length > 0 ? found[0] : null;
    }

    public BatchDao(String name) {
        this.database = null;
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        this.handlerThread = thread;
        this.looper = thread.getLooper();
        this.handler = new app.core2.ServiceMessageHandler(thread.getLooper());
    }

    /** Hands the intent to the notification listener's handleIntent on this holder's thread. */
    public void enqueue(android.content.Intent intent) {
        ((android.os.Handler) handler).obtainMessage(1001, intent).sendToTarget();
    }

    /** Runs a weather (TAG_WEATHER_INTENT_SERVICE), DeviceIntentService (TAG_DEVICE_INTENT_SERVICE) or MiBandIntentService intent on this holder's thread. */
    public void dispatchIntent(android.content.Intent intent) {
        String tag = intent.getStringExtra("com.example.bandapp.extra.INTENT_SERVICE_TAG");
        int what = "TAG_WEATHER_INTENT_SERVICE".equals(tag) ? 998 : "TAG_DEVICE_INTENT_SERVICE".equals(tag) ? 999 : 1000;
        ((android.os.Handler) handler).obtainMessage(what, intent).sendToTarget();
    }
}
