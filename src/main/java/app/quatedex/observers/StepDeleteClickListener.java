package app.quatedex.observers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.chart.ChartAdapter;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.WorkoutEntity;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Undo action of an entry removed from the step details list: dismisses the snackbar and stores the
 * entry again (a workout's row: the workout and values its delete handed back), then puts it back in the list
 * (DatabaseWriteTask on the database executor, then AddEntryTask's step kind on the main thread).
 */
public final class StepDeleteClickListener implements View.OnClickListener {
    public final ChartAdapter adapter;
    public final Snackbar snackbar;
    public final ActivityEntity item;
    public final boolean selected;
    public final int position;
    public final int index;
    public final List items;
    /** The delete's result: the workout and its values for a workout's row, else null. */
    public final Future removed;

    /** position is the row the entry held, index its place in the period's entry list (-1 if none). */
    public StepDeleteClickListener(ChartAdapter adapter, Snackbar snackbar, ActivityEntity item, boolean selected, int position, int index, List items,
            Future removed) {
        this.adapter = adapter;
        this.snackbar = snackbar;
        this.item = item;
        this.selected = selected;
        this.position = position;
        this.index = index;
        this.items = items;
        this.removed = removed;
    }

    @Override
    public void onClick(View view) {
        this.snackbar.dismiss();
        ((ExecutorService) AppDatabase.executorHolder.executor).execute(() -> {
            Object[] workout;
            try {
                workout = (Object[]) removed.get();
            } catch (ExecutionException | InterruptedException e) {
                workout = null;
            }
            new DatabaseWriteTask(this, this.item, workout == null ? null : (WorkoutEntity) workout[0],
                    workout == null ? null : (List) workout[1], this.selected, this.position, this.index, this.items).run();
        });
    }
}
