/*
 * View model for the schedule list that creates, once, a LiveData from Room's invalidation tracker
 * on the hh_dnd table, recomputed through HealthQueryTask(26) whenever that table changes.
 */
package dalnofen;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.HealthQueryTask;

public class DndObserverViewModel extends BaseViewModel {
    public LiveData observer = null;

    public DndObserverViewModel(@NonNull Application application) {
        super(application);
    }

    /** Reads the schedules again (registers the "hh_dnd" observer on the first call). */
    public final void refresh() {
        load();
    }

    @Override
    public final void onArguments(Bundle bundle) {
        // The null check keeps the first LiveData, so repeated argument delivery does not replace
        // what observers hold.
        if (this.observer == null) {
            LiveData observer = ((AppComponent) SharedHolder.getComponent()).getDatabase().getAppDao().database.getInvalidationTracker().createLiveData(new String[]{"hh_dnd"}, false, new HealthQueryTask(26));
            this.observer = observer;
        }
    }
}
