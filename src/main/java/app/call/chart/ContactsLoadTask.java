/*
 * Runnable with two jobs, chosen by which constructor built it. Mode 0 runs a NotificationCallback
 * over the given entities and the contact DAO inside a blocking Room transaction, then queues a
 * ContactsSyncTask in mode 2 on the database executor. Mode 1 numbers the fragment's edited list
 * by position and compares it with the original list. If every original contact still has an equal
 * entry, the editor closes. Otherwise a confirm dialog is shown, at most one at a time. Mode 1
 * works on the fragment and its fragment manager, so it belongs on the main thread.
 */
package app.call.chart;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.dialog3.ConfirmDialogFragment;

import executor.DbExecutor;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.db.NotificationCallback;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.ui.call.CallContactsEditFragment;

import java.util.Iterator;
import java.util.List;

public final class ContactsLoadTask implements Runnable {

    public final int mode;

    public final CallContactsEditFragment fragment;
    public final List contacts;

    public ContactsLoadTask(CallContactsEditFragment source, List entities, AppDatabase database) {
        this.mode = 0;
        this.fragment = source;
        this.contacts = entities;
    }

    public ContactsLoadTask(CallContactsEditFragment source, List entities) {
        this.mode = 1;
        this.fragment = source;
        this.contacts = entities;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SleepDao presetsDao = ((AppComponent) SharedHolder.getInstance()).getDatabase().contactDao();
                List<ContactEntity> insertSettings = this.contacts;
                NotificationCallback notificationCallback = new NotificationCallback(presetsDao, insertSettings, 0);
                androidx.room.util.DBUtil.performBlocking(presetsDao.database, false, true, notificationCallback);
                ((DbExecutor) AppDatabase.databaseSettings.dbExecutor).execute(new ContactsSyncTask(this.fragment, 2));
                return;
            default:
                // getValue returns the list the view model holds, so setOrder changes those very
                // entities: each gets its index, and the third row gets order 2.
                List<ContactEntity> list = (List) this.fragment.viewModel.state.getValue();
                for (int position = 0; position < list.size(); position++) {
                    ContactEntity contact = list.get(position);
                    contact.setOrder(position);
                }
                List origContacts = this.contacts;
                // Leave without asking only when every original contact is still present unchanged
                if (origContacts.size() == list.size()) {
                    Iterator it = origContacts.iterator();
                    boolean equalsAll;
                    // The loop keeps going while each original finds a match. The first original
                    // with no match ends it and falls through to the dialog. If the originals run
                    // out, the editor closes.
                    do {
                        if (!it.hasNext()) {
                            this.fragment.closeEditor();
                            return;
                        }
                        ContactEntity contact2 = (ContactEntity) it.next();
                        equalsAll = false;
                        // Because setOrder ran first, the edited entries already carry their new
                        // positions when equalsAllFields compares them. Example: originals A and B
                        // against edited A and B', where B' differs in a field, leaves B unmatched
                        // and shows the dialog.
                        for (ContactEntity entity : list) {
                            if (contact2.equalsAllFields(entity)) {
                                equalsAll = true;
                            }
                        }
                    } while (equalsAll);
                }
                // Reached on a size mismatch or on an unmatched original. isNotShown stops a
                // second confirm dialog from stacking on one already open.
                if (ConfirmDialogFragment.isNotShown(this.fragment.getParentFragmentManager())) {
                    ConfirmDialogFragment.newInstance(this.fragment).showDialog(this.fragment.getParentFragmentManager());
                }
                return;
        }
    }
}
