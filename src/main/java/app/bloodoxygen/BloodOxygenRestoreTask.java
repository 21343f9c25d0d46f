package app.bloodoxygen;


import app.chart.ChartAdapter;
import app.chart.DeleteClickListener;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import executor.DbExecutor;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;

import java.util.List;

/**
 * Undo of a deleted blood oxygen reading, in two steps: step 0 writes the reading back (on the
 * database executor), then hands step 1 to the main thread, which puts it back in the period's
 * list and the adapter, selected again in the details chart if it was the selected row.
 */
public final class BloodOxygenRestoreTask implements Runnable {
    public final int step;
    public final DeleteClickListener owner;
    public final BloodOxygenEntity entity;
    public final boolean select;
    public final int position;
    public final int index;
    public final List items;

    public BloodOxygenRestoreTask(DeleteClickListener owner, BloodOxygenEntity entity, boolean select, int position, int index, List items) {
        this(owner, entity, select, position, index, items, 0);
    }

    private BloodOxygenRestoreTask(DeleteClickListener owner, BloodOxygenEntity entity, boolean select, int position, int index, List items, int step) {
        this.step = step;
        this.owner = owner;
        this.entity = entity;
        this.select = select;
        this.position = position;
        this.index = index;
        this.items = items;
    }

    @Override
    public void run() {
        if (step == 0) {
            SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
            androidx.room.util.DBUtil.performBlocking(dao.database, false, true,
                    connection -> dao.insertAdapter8.insertAndReturnId(connection, entity));
            ((DbExecutor) AppDatabase.databaseSettings.dbExecutor).execute(
                    new BloodOxygenRestoreTask(owner, entity, select, position, index, items, 1));
            return;
        }
        ChartAdapter adapter = (ChartAdapter) owner.adapter;
        int at = adapter.putBack(entity); // where the sort shown now places it; a picked row from there on moves down
        if (select) {
            adapter.selectedPosition = at;
            ((BloodOxygenDetailsFragment) adapter.fragmentRef.get()).binding.detailsChart.setSelectedEntity(entity);
        }
        // A negative index appends the reading.
        if (index > -1) {
            items.add(index, entity);
        } else {
            items.add(entity);
        }
        adapter.loadData(true, true);
    }
}
