package app.quatedex.observers;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import app.ui2.TaskRunner;
import hu.selronia.quatedex.db.AppDatabase;

/**
 * The undo of removed step records (the snackbar action of the monthly steps screen): TaskRunner
 * kind 5 stores the removed rows (removed) in hh_activity again under their ids, on the app
 * database's executor, and, when shown is given, those workouts and their values (items).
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
        ((ExecutorService) AppDatabase.databaseSettings.executor).execute(new TaskRunner(database, removed, shown, items));
    }
}
