/*
 * Inserts a blood pressure entity, then updates the chart adapter and a caller's list with it, as
 * two passes of one Runnable. The phase field picks the pass. The constructor that takes the
 * entity second builds phase 0, which writes the entity through the DAO and queues a phase-1 copy
 * of itself on the database executor. The constructor that takes the entity fourth builds phase 1,
 * which puts the entity into the adapter, can select it, adds it to the list and calls loadData.
 * Both constructors take the same parameter types, so the order of arguments alone decides the
 * phase.
 */
package app.bloodpressure;


import app.chart.ChartAdapter;
import app.chart.DeleteClickListener;
import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.db.DaoDispatchTask;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;

import executor.DbExecutor;

import java.util.List;

public final class EntityInsertTask implements Runnable {
    public final int phase;
    public final BloodPressureEntity entity;
    public final boolean select;
    public final int insertIndex;
    public final List response;
    public final DeleteClickListener host;
    public final int position;

    public EntityInsertTask(
            DeleteClickListener deleteClickListener, BloodPressureEntity bloodPressureEntity, boolean select, int position, int insertIndex, List list) {
        this.phase = 0;
        this.host = deleteClickListener;
        this.select = select;
        this.position = position;
        this.entity = bloodPressureEntity;
        this.insertIndex = insertIndex;
        this.response = list;
    }

    @Override
    public final void run() {
        switch (this.phase) {
            case 0:
                // Insert on the database thread, then continue on the executor
                SleepDao appDao =
                        ((AppComponent)
                                SharedHolder.getComponent())
                                .getAppDatabase()
                                .getAppDao();
                appDao.getClass();
                DaoDispatchTask insertTask = new DaoDispatchTask(appDao, this.entity, 0);
                ((Long) androidx.room.util.DBUtil.performBlocking(appDao.database, false, true, insertTask)).getClass();
                ((AppComponent)
                        SharedHolder.getComponent())
                        .getAppDatabase()
                        .getClass();
                ((DbExecutor) AppDatabase.databaseSettings.dbExecutor).execute(
                        new EntityInsertTask(host, this.select, this.position, this.entity, this.insertIndex, this.response)
                );
                return;
            default:
                ChartAdapter chartAdapter = (ChartAdapter) this.host.adapter;
                int at = chartAdapter.putBack(this.entity); // where the sort shown now places it; a picked row from there on moves down
                if (this.select) {
                    // Uses the index that putBack returned, so the selection follows the entity to
                    // its sorted place.
                    chartAdapter.selectedPosition = at;
                    ((BloodPressureDetailsFragment) chartAdapter.fragmentRef.get()).binding.chartView
                            .setSelectedEntity(this.entity);
                }
                if (this.insertIndex > -1) {
                    // insertIndex must be at most the list size. With 5 items, index 2 makes the
                    // entity the third element, and -1 appends it as the sixth.
                    this.response.add(this.insertIndex, this.entity);
                } else {
                    this.response.add(this.entity);
                }
                // Called last, after both the adapter and the list hold the entity.
                chartAdapter.loadData(true, true);
        }
    }

    public EntityInsertTask(
            DeleteClickListener deleteClickListener, boolean select, int position, BloodPressureEntity bloodPressureEntity, int insertIndex, List list) {
        this.phase = 1;
        this.host = deleteClickListener;
        this.select = select;
        this.position = position;
        this.entity = bloodPressureEntity;
        this.insertIndex = insertIndex;
        this.response = list;
    }
}
