package hu.selronia.quatedex.db;

import android.os.HandlerThread;

/**
 * Shared holder with two uses. Built on a database it is the preference DAO of hh_preference;
 * built on a name it owns a started HandlerThread and its Looper, which the owner quits and clears.
 */
public final class BatchDao {
    public final Object database;

    public Object handlerThread;

    public Object looper;

    public Object primary;

    public Object entries;

    public BatchDao(androidx.room.RoomDatabase database) {
        this.database = database;
    }

    public BatchDao(String name) {
        this.database = null;
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        this.handlerThread = thread;
        this.looper = thread.getLooper();
    }
}
