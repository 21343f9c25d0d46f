package X2;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import app.callback.ValueCallback;
import kotlin.jvm.functions.Function1;

/**
 * The result of one database query, read again (on the database's query executor) whenever one of
 * its tables changes, and handed to every observer. The first observer starts the watching and
 * gets the current result at once.
 */
public final class LiveQuery {
    public final RoomDatabase database;
    public final String[] tables;
    public final Function1 query;
    private final CopyOnWriteArrayList<ValueCallback> observers = new CopyOnWriteArrayList<>();
    private final InvalidationTracker.Observer tracker;

    public LiveQuery(RoomDatabase database, String[] tables, Function1 query) {
        this.database = database;
        this.tables = tables;
        this.query = query;
        this.tracker = new InvalidationTracker.Observer(tables) {
            @Override
            public void onInvalidated(Set<String> changedTables) {
                refresh();
            }
        };
    }

    public void addObserver(ValueCallback observer) {
        boolean first = observers.isEmpty();
        observers.add(observer);
        if (first) {
            database.getInvalidationTracker().addObserver(tracker);
        }
        refresh();
    }

    /** Reads the query again and hands the result to every observer. */
    public void refresh() {
        database.getQueryExecutor().execute(() -> {
            Object result = DBUtil.performBlocking(database, true, false, query);
            for (ValueCallback observer : observers) {
                observer.accept(result);
            }
        });
    }
}
