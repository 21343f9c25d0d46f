/*
 * Loads all contacts from the contact DAO and posts them to the view model's state, and both modes
 * do the same thing. postValue hands the list over to the main thread, so the task is meant for a
 * worker thread. If several posts arrive before the main thread runs, only the latest list is
 * delivered.
 */
package app.call.chart;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.ContactEntity;
import hu.selronia.quatedex.db.SleepDao;

import java.util.List;

public final class SortOrderTask implements Runnable {

    public final int mode;

    public final ContactsViewModel source;

    public SortOrderTask(ContactsViewModel source, int i) {
        this.mode = i;
        this.source = source;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                SleepDao presetsDao = ((AppComponent) SharedHolder.getInstance()).getDatabase().contactDao();
                List<ContactEntity> presets = presetsDao.getAll();
                source.state.postValue(presets);
                break;
            default:
                SleepDao dao = ((AppComponent) SharedHolder.getInstance()).getDatabase().contactDao();
                List<ContactEntity> item = dao.getAll();
                source.state.postValue(item);
                break;
        }
    }
}
