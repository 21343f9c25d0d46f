package app.quatedex.observers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.chart.ChartAdapter;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.AppDatabase;

import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Undo action of an entry removed from the step details list: dismisses the snackbar and stores the
 * entry again, then puts it back in the list (DatabaseWriteTask, then AddEntryTask's step kind) on the
 * database executor.
 */
public final class StepDeleteClickListener implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final Snackbar snackbar;
    public final ActivityEntity item;
    public final boolean selected;
    public final int position;
    public final int index;
    public final List items;

    /** position is the row the entry held, index its place in the period's entry list (-1 if none). */
    public StepDeleteClickListener(ChartAdapter adapter, Snackbar snackbar, ActivityEntity item, boolean selected, int position, int index, List items) {
        this.adapter = adapter;
        this.snackbar = snackbar;
        this.item = item;
        this.selected = selected;
        this.position = position;
        this.index = index;
        this.items = items;
    }

    @Override
    public void onClick(View view) {
        this.snackbar.dismiss();
        ((ExecutorService) AppDatabase.executorHolder.executor).execute(
                new DatabaseWriteTask(this, this.item, null, null, this.selected, this.position, this.index, this.items));
    }
}
