/*
 * Puts a deleted chart entry back and re-selects it when it had been selected. A kind 0 task
 * writes a pulse entry to the database synchronously, then queues a kind 1 copy of itself that
 * updates the pulse adapter and its list. Any other kind does the same for an activity entry
 * without the database step. The owner's class and the item's class must match the kind, because
 * each branch casts them.
 */
package app.chart;

import android.view.View;


import executor.DbExecutor;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.quatedex.observers.StepDeleteClickListener;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.QueryDispatcher;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;
import hu.selronia.quatedex.ui.step.StepDetailsFragment;

import java.util.List;

public final class AddEntryTask implements Runnable {
    public final int kind;
    public final boolean select;
    public final View.OnClickListener owner;
    public final int selectedIndex;
    public final Object item;
    public final int insertPosition;
    public final List items;

    /**
     * Builds the kind 0 task, which starts the pulse chain; the owner's type is checked here
     * rather than by a cast in run().
     */
    public AddEntryTask(DeleteClickListener owner, PulseEntity item, boolean select, int selectedIndex, int insertPosition, List items) {
        kind = 0;
        this.owner = owner;
        this.item = item;
        this.select = select;
        this.selectedIndex = selectedIndex;
        this.insertPosition = insertPosition;
        this.items = items;
    }

    /**
     * Sets kind directly: 0 or 1 need a DeleteClickListener owner and a PulseEntity item, and any
     * other value needs a StepDeleteClickListener owner and an ActivityEntity item.
     */
    public AddEntryTask(View.OnClickListener owner, boolean select, int selectedIndex, Object item, int insertPosition, List items, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.select = select;
        this.selectedIndex = selectedIndex;
        this.item = item;
        this.insertPosition = insertPosition;
        this.items = items;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                // stores the pulse entry, then continues with kind 1 on the database executor
                DeleteClickListener listener = (DeleteClickListener) this.owner;
                SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getAppDao();
                QueryDispatcher dispatcher = new QueryDispatcher(dao, (PulseEntity) this.item, 1);
                // Runs the dispatcher in a write transaction before anything else, so the kind 1
                // task below is only queued once that call has returned.
                androidx.room.util.DBUtil.performBlocking(dao.database, false, true, dispatcher);
                ((AppComponent) SharedHolder.getInstance()).getDatabase();
                DbExecutor executor = (DbExecutor) AppDatabase.databaseSettings.dbExecutor;
                // Passes every field through unchanged, so the follow-up step sees the same
                // selection flag and list position.
                AddEntryTask task = new AddEntryTask(listener, this.select, this.selectedIndex, (PulseEntity) this.item, this.insertPosition, this.items, 1);
                executor.execute(task);
                return;
            }
            case 1: {
                ChartAdapter adapter = (ChartAdapter) ((DeleteClickListener) this.owner).adapter;
                PulseEntity entity = (PulseEntity) this.item;
                int at = adapter.putBack(entity); // where the sort shown now places it; a picked row from there on moves down
                // The row put back is picked again, and the chart marks it, only when it was picked.
                if (this.select) {
                    adapter.selectedPosition = at;
                    ((PulseDetailsFragment) adapter.fragmentRef.get()).binding.chartView.setSelectedEntity(entity);
                }

                // An insertPosition of -1 or lower appends to the end; otherwise the entity goes
                // in at that index, e.g. at 2 in a list of 5, where the old items 2 to 4 shift to
                // 3 to 5.
                if (this.insertPosition > -1) {
                    this.items.add(this.insertPosition, entity);
                } else {
                    this.items.add(entity);
                }

                // Runs last, once both the adapter and the list already hold the entity.
                adapter.loadData(true, true);
                return;
            }
            default: {
                // The activity branch mirrors kind 1 step for step, using the step screen's
                // listener and fragment.
                ChartAdapter adapter = ((StepDeleteClickListener) this.owner).adapter;
                ActivityEntity entity = (ActivityEntity) this.item;
                int at = adapter.putBack(entity); // where the sort shown now places it; a picked row from there on moves down
                if (this.select) {
                    adapter.selectedPosition = at;
                    ((StepDetailsFragment) adapter.fragmentRef.get()).binding.chartView.setSelectedEntity(entity);
                }

                if (this.insertPosition > -1) {
                    this.items.add(this.insertPosition, entity);
                } else {
                    this.items.add(entity);
                }

                adapter.loadData(true, true);
            }
        }
    }
}
