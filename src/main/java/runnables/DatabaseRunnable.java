package runnables;

import androidx.room.util.DBUtil;

import executor.DbExecutor;
import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.db.ActivityQueryInvoker;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.ui.dnd.DndEditFragment;

/**
 * The do-not-disturb edit screen's save. Kind 8 (disk executor): the edited schedule is inserted
 * (a new one, id below 1) or updated, the watch's schedules are sent again, and kind 9 is posted to
 * the main thread, which closes the screen.
 */
public final class DatabaseRunnable implements Runnable {
    public final int kind;
    public final DndEditFragment fragment;
    public final AppDatabase database;

    public DatabaseRunnable(int kind, DndEditFragment fragment, AppDatabase database) {
        this.kind = kind;
        this.fragment = fragment;
        this.database = database;
    }

    @Override
    public void run() {
        if (kind == 8) {
            DndEntity entity = fragment.viewModel.dndEntity.getValue();
            SleepDao dao = database.getAppDao();
            DBUtil.performBlocking(dao.database, false, true,
                    new ActivityQueryInvoker(dao, entity, entity.getId() < 1L ? 2 : 0));
            DeviceIntentService.startDndService(fragment.requireContext());
            ((DbExecutor) AppDatabase.executors.mainThread).execute(new DatabaseRunnable(9, fragment, database));
        } else {
            fragment.closeFragment();
        }
    }
}
