/*
 * Runs battery-entry work in two modes selected by which constructor built it. Mode 0 inserts the
 * entry through the app DAO, then queues a mode 1 copy on the executor held in
 * AppDatabase.databaseSettings.first. Mode 1 applies the stored entry to the battery details
 * adapter and its chart.
 */
package app.ui2;

import executor.DbExecutor;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.BatteryEntity;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.ui.main.BatteryDetailsFragment;

public final class DbUpdateTask implements Runnable {
    public final int kind;
    public final CallContactClickListener owner;

    public final BatteryEntity entry;
    public final int value;

    /**
     * Argument order (entity, position) builds the insert step, kind 0.
     */
    public DbUpdateTask(CallContactClickListener chartAdapterHolder, BatteryEntity batteryEntity, int position) {
        this.kind = 0;
        this.owner = chartAdapterHolder;
        this.entry = batteryEntity;
        this.value = position;
    }

    /**
     * Argument order (position, entity) builds the UI step, kind 1.
     */
    public DbUpdateTask(CallContactClickListener chartAdapterHolder, int position, BatteryEntity batteryEntity) {
        this.kind = 1;
        this.owner = chartAdapterHolder;
        this.value = position;
        this.entry = batteryEntity;
    }

    @Override
    public final void run() {
        CallContactClickListener chartAdapterHolder = this.owner;
        switch (this.kind) {
            case 0:
                // stores the entry, then posts the UI update as a follow-up task
                SleepDao appDao = ((AppComponent) SharedHolder.getComponent()).getDatabase().getAppDao();
                BatteryEntity batteryEntity = this.entry;
                appDao.insertEntry(batteryEntity);
                ((AppComponent) SharedHolder.getComponent()).getDatabase().getClass();
                ((DbExecutor) AppDatabase.databaseSettings.first).execute(new DbUpdateTask(chartAdapterHolder, this.value, batteryEntity));
                return;
            default:
                // The owner's adapter must be a BatteryDetailsAdapter, or this cast throws.
                BatteryDetailsAdapter batteryDetailsAdapter = (BatteryDetailsAdapter) chartAdapterHolder.adapter;
                int position = this.value;
                // A negative position, such as -1, keeps the previous selection, so
                // saveBatteryEntry then uses that older index while highlight still receives -1.
                if (position > -1) {
                    batteryDetailsAdapter.selectedPosition = position;
                }
                batteryDetailsAdapter.differ.add(this.entry);
                ((BatteryDetailsFragment) batteryDetailsAdapter.fragmentRef.get()).binding.chartView.refresh();
                batteryDetailsAdapter.notifyDataSetChanged();
                batteryDetailsAdapter.saveBatteryEntry(batteryDetailsAdapter.selectedPosition);
                ((BatteryDetailsFragment) batteryDetailsAdapter.fragmentRef.get()).binding.chartView.highlight(position);
                return;
        }
    }
}
