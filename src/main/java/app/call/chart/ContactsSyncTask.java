/*
 * A Runnable that performs one of four follow-up steps for the contacts-editing fragment, chosen
 * by type. Type 0 refreshes the searchable adapter. Type 1 reads all stored contacts and hands
 * them to a ContactsLoadTask on the database executor. Type 2 enqueues a set-contacts request on
 * the intent service, carrying a PendingIntent for the result broadcast, then submits a
 * SortOrderTask. Any other type shows the floating action button if the view still exists.
 */
package app.call.chart;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.com7_2;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import java.util.concurrent.Executor;

import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;

import java.util.concurrent.ConcurrentHashMap;

import java.util.List;
import java.util.concurrent.ExecutorService;

import app.ui.binding.ListScreenBinding;

public final class ContactsSyncTask implements Runnable
{
    public final int type;
    public final CallContactsEditFragment fragment;

    public ContactsSyncTask(final CallContactsEditFragment fragment, final int type) {
        this.type = type;
        this.fragment = fragment;
    }
    
    @Override
    public final void run() {
        final CallContactsEditFragment fragment = this.fragment;
        switch (this.type) {
            case 0:
                SearchableContactAdapter.refreshContacts(fragment.getMAdapter());
                return;
            case 1: {
                // The full contact table is read on whatever thread runs this task; only
                // ContactsLoadTask goes to the database executor.
                final List contacts = ((AppComponent) SharedHolder.getInstance()).getDatabase().contactDao().getAll();
                ((AppComponent) SharedHolder.getInstance()).getDatabase();
                ((Executor) AppDatabase.databaseSettings.dbExecutor).execute(new ContactsLoadTask(fragment, contacts));
                return;
            }
            case 2: {
                // A detached fragment has no context, so the application-wide one is used instead.
                final Context context = fragment.getContext() != null ? fragment.getContext() : SharedHolder.getContext();
                final ConcurrentHashMap activeTasks = MiBandIntentService.exceptionCounts;
                final Intent intent = com7_2.default__2(context, MiBandIntentService.class, "com.example.quatedex.action.SET_CONTACTS");
                // Setting the package keeps both the request and the result broadcast inside this
                // app.
                intent.setPackage(context.getPackageName());
                final Intent resultIntent = new Intent("com.example.quatedex.action.SET_CONTACTS_RESULT");
                resultIntent.setPackage(context.getPackageName());
                // The service reports back through this broadcast PendingIntent with request code
                // 0; API 31 and later get a separate flags value.
                intent.putExtra("com.example.quatedex.extra.PENDING_INTENT", (Build.VERSION.SDK_INT >= 31) ? PendingIntent.getBroadcast(context, 0, resultIntent, 167772160) : PendingIntent.getBroadcast(context, 0, resultIntent, 134217728));
                MiBandIntentService.enqueue(context, intent);
                final ContactsViewModel viewModel = fragment.viewModel;
                ((AppComponent) SharedHolder.getInstance()).getDatabase();
                ((ExecutorService) AppDatabase.databaseSettings.executorService).submit(new SortOrderTask(viewModel, 1));
                return;
            }
            default: {
                final ListScreenBinding binding = fragment.binder;
                // binder is null once the fragment's view is gone, and then nothing is shown.
                if (binding != null) {
                    final ExtendedFloatingActionButton fab = binding.fab;
                    if (fab != null) {
                        fab.show();
                    }
                }
                return;
            }
        }
    }
}
