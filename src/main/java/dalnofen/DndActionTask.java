/*
 * Carries out one of two steps, chosen by kind, on a shared adapter, database and entity. Kind 0
 * runs a blocking Room call on the entity through ActivityQueryInvoker and then starts
 * DeviceIntentService. It then hands a kind 1 copy of itself to the executor in
 * AppDatabase.databaseSettings.mainThread. Every other kind shows a Snackbar on the fragment's
 * root view, and its action passes the same three objects to ClickActionListener with kind 7.
 */
package dalnofen;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.ui.adapters.PagedItemAdapter;

import app.keyset.SnackbarFactory;
import app.notification.ClickActionListener;

import executor.DbExecutor;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.db.ActivityQueryInvoker;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.ui.dnd.DndFragment;

public final class DndActionTask implements Runnable {
    /**
     * Selects the branch in run: 0 runs the database step, and any other value runs the Snackbar
     * step.
     */
    public final int kind;

    public final PagedItemAdapter fragment;
    public final AppDatabase database;
    public final DndEntity dndDao;

    public DndActionTask( PagedItemAdapter pagedItemAdapter, AppDatabase appDatabase, DndEntity dndEntity, int i ) {
        this.kind = i;
        this.fragment = pagedItemAdapter;
        this.database = appDatabase;
        this.dndDao = dndEntity;
    }

    public void run() {
        switch( this.kind ) {
            case 0:
                PagedItemAdapter pagedItemAdapter = this.fragment;
                // getClass() reads nothing here; it only throws a NullPointerException if the
                // adapter is null, before any database work starts.
                pagedItemAdapter.getClass();
                AppDatabase database = this.database;
                SleepDao sleepDao = database.getAppDao();
                sleepDao.getClass();
                // Bundles the DAO, the entity and mode 1 so that performBlocking can run them
                // against sleepDao.database.
                ActivityQueryInvoker invoker = new ActivityQueryInvoker( sleepDao, this.dndDao, 1 );
                ( ( Integer ) androidx.room.util.DBUtil.performBlocking( sleepDao.database, false, true, invoker ) ).getClass();
                // The service is started only after the performBlocking call has returned.
                DeviceIntentService.startDndService( ( ( DndFragment ) pagedItemAdapter.fragmentRef.get() ).getContext() );
                ( ( DbExecutor ) AppDatabase.databaseSettings.mainThread ).execute( new DndActionTask( pagedItemAdapter, database, this.dndDao, 1 ) );
                return;
            default:
                PagedItemAdapter pagedItemAdapter2 = this.fragment;
                View rootView = ( ( DndFragment ) pagedItemAdapter2.fragmentRef.get() ).getView();
                Snackbar dialogBuilder = SnackbarFactory.make( rootView, 2132017640, 0 );
                // Hands the action the same adapter, database and entity that the database step
                // used.
                dialogBuilder.setAction( 2132017684, new ClickActionListener( pagedItemAdapter2, this.database, this.dndDao, 7 ) );
                dialogBuilder.show();
                return;
        }
    }
}
