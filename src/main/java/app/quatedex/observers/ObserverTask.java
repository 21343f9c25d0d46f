package app.quatedex.observers;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import androidx.room.util.DBUtil;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.TableInsertionAdapter;

/**
 * The undo of removed step records (the snackbar action of the monthly steps screen): the removed
 * rows (removed) go back into hh_activity under their ids, on the app database's executor. shown
 * and items are the screen's lists at removal time.
 */
public final class ObserverTask implements View.OnClickListener {
    public final AppDatabase database;
    public final List removed;
    public final List shown;
    public final ArrayList items;

    public ObserverTask(AppDatabase database, List removed, List shown, ArrayList items) {
        this.database = database;
        this.removed = removed;
        this.shown = shown;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(() ->
                DBUtil.performBlocking(database, false, true, connection -> {
                    // Index 10 is hh_activity's insert-or-replace.
                    new TableInsertionAdapter(10).insert(connection, removed);
                    return null;
                }));
    }
}
