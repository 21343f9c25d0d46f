/*
 * Restores a deleted pulse, workout value, blood oxygen or blood pressure entry, picked by kind,
 * using everything the delete step recorded: the entry, whether it was selected, its adapter
 * position, its index in the backing list and that list. onClick passes those, with the listener
 * itself, to the matching restore task, and every branch dismisses the snackbar before queueing
 * it.
 */
package app.chart;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.bloodoxygen.BloodOxygenRestoreTask;
import app.bloodpressure.EntityInsertTask;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import com.google.android.material.snackbar.Snackbar;
import app.workout.chart.SaveEntityTask;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;

import java.util.List;
import java.util.concurrent.ExecutorService;

/** Undo action of a deleted entry: dismisses the snackbar and puts the entry back on the database executor. */
public final class DeleteClickListener implements View.OnClickListener {
    /**
     * 0 is pulse, 1 workout value, 2 blood oxygen and anything else blood pressure; the item must
     * be of that entity type or the cast in onClick fails.
     */
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Snackbar snackbar;
    /**
     * Whether the row was the adapter's selected one when it was deleted; EntryHolder reads this
     * before it clears the selection.
     */
    public final boolean selected;
    public final int position;
    /**
     * Position in items found with indexOf before removal, so it is -1 if the entry was not in
     * that list.
     */
    public final int index;
    public final Object item;
    /**
     * The very list the entry was removed from; EntryHolder passes the period data's list itself,
     * not a copy.
     */
    public final List items;

    public DeleteClickListener(RecyclerView.Adapter adapter, Snackbar snackbar, Object item, boolean selected, int position, int index, List items, int kind) {
        this.kind = kind;
        this.adapter = adapter;
        this.snackbar = snackbar;
        this.item = item;
        this.selected = selected;
        this.position = position;
        this.index = index;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.snackbar.dismiss();
                ((AppComponent) SharedHolder.getComponent()).appDatabase().getClass();
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new AddEntryTask(this, (PulseEntity) this.item, this.selected, this.position, this.index, this.items));
                return;
            case 1:
                this.snackbar.dismiss();
                ((AppComponent) SharedHolder.getComponent()).appDatabase().getClass();
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new SaveEntityTask(this, (WorkoutValueEntity) this.item, this.selected, this.position, this.index, this.items));
                return;
            case 2:
                this.snackbar.dismiss();
                ((AppComponent) SharedHolder.getComponent()).appDatabase().getClass();
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new BloodOxygenRestoreTask(this, (BloodOxygenEntity) this.item, this.selected, this.position, this.index, this.items));
                return;
            default:
                this.snackbar.dismiss();
                ((AppComponent) SharedHolder.getComponent()).appDatabase().getClass();
                ((ExecutorService) AppDatabase.executorHolder.executor).execute(new EntityInsertTask(this, (BloodPressureEntity) this.item, this.selected, this.position, this.index, this.items));
                return;
        }
    }
}
