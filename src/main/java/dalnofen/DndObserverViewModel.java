package dalnofen;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.room.com5;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.HealthQueryTask;

public class DndObserverViewModel extends BaseViewModel {
    public com5 observer = null;

    public DndObserverViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onArguments(Bundle bundle) {
        // The "hh_dnd" observer is registered once; later calls keep the stored one instead of
        // adding another.
        if (this.observer == null) {
            com5 observer = ((AppComponent) SharedHolder.getComponent()).getDatabase().getAppDao().database.getInvalidationTracker().default__2(new String[]{"hh_dnd"}, new HealthQueryTask(26));
            this.observer = observer;
        }
    }
}
