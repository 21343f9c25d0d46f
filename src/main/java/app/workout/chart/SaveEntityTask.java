/*
 * Puts a removed workout value back in two steps. A kind 0 task writes the entity through the
 * sleep DAO on the calling thread, then posts a kind 1 task to the database settings' dbExecutor.
 * The kind 1 task puts the entity back into the chart adapter, restores the selection if the value
 * had it, reinserts it into the source list and reloads the adapter. The constructor used fixes
 * the kind, so callers choose the step by argument order.
 */
package app.workout.chart;


import app.core2.AppComponent;
import app.core2.SharedHolder;

import app.chart.ChartAdapter;
import app.chart.DeleteClickListener;

import executor.DbExecutor;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.DaoTask;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;

import java.util.List;

public final class SaveEntityTask implements Runnable {
    public final int kind;
    public final boolean selected;
    public final int position;
    public final int index;
    public final List list;
    public final WorkoutValueEntity entity;
    public final DeleteClickListener fragment;


    /**
     * Boolean before entity selects kind 1, the adapter-and-list restore step.
     */
    public SaveEntityTask(DeleteClickListener deleteClickListener, boolean selected, int position, WorkoutValueEntity workoutValueEntity, int index, List list) {
        this.kind = 1;
        this.fragment = deleteClickListener;
        this.selected = selected;
        this.position = position;
        this.entity = workoutValueEntity;
        this.index = index;
        this.list = list;
    }


    /**
     * Entity first selects kind 0, the database write that then schedules the kind 1 step with the
     * same values.
     */
    public SaveEntityTask(DeleteClickListener deleteClickListener, WorkoutValueEntity workoutValueEntity, boolean selected, int position, int index, List list) {
        this.kind = 0;
        this.fragment = deleteClickListener;
        this.entity = workoutValueEntity;
        this.selected = selected;
        this.position = position;
        this.index = index;
        this.list = list;
    }


    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DeleteClickListener deleteClickListener = this.fragment;
                // The write runs blocking, not read-only and inside a transaction, so the calling
                // thread waits for it; the Long it returns is unboxed and discarded.
                SleepDao sleepDao = ((AppComponent) SharedHolder.getInstance()).getDatabase().sleepDao();
                sleepDao.getClass();
                ((Long) androidx.room.util.DBUtil.performBlocking(sleepDao.database, false, true, new DaoTask(3, sleepDao, this.entity))).longValue();
                ((AppComponent) SharedHolder.getInstance()).getDatabase().getClass();
                // Back on the main executor, the entity is restored in the list and the adapter
                ((DbExecutor) AppDatabase.databaseSettings.dbExecutor).execute(new SaveEntityTask(deleteClickListener, this.selected, this.position, this.entity, this.index, this.list));
                return;
            default:
                // The listener's adapter field must hold a ChartAdapter for this cast to succeed.
                ChartAdapter chartAdapter = (ChartAdapter) this.fragment.adapter;
                boolean wasSelected = this.selected;
                WorkoutValueEntity workoutValueEntity = this.entity;
                int at = chartAdapter.putBack(workoutValueEntity); // where the sort shown now places it; a picked row from there on moves down
                // Selection is restored only if the deleted value was selected, and it goes back
                // to its row.
                if (wasSelected) {
                    chartAdapter.selectedPosition = at;
                    ((WorkoutDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView.setSelectedEntity(workoutValueEntity);
                }
                // index is the entity's former position in the list, or -1 when it was not found
                // there. With index 2 and [a, b, c] the list becomes [a, b, e, c]; -1 appends
                // instead, giving [a, b, c, e].
                int insertIndex = this.index;
                List list2 = this.list;
                if (insertIndex > -1) {
                    list2.add(insertIndex, workoutValueEntity);
                } else {
                    list2.add(workoutValueEntity);
                }
                // The reload comes after both the adapter and the list hold the entity again, so
                // it sees the restored value.
                chartAdapter.loadData(true, true);
                return;
        }
    }
}
