/*
 * View model of the schedule edit screen: on the first arguments it stores the entity id and
 * either sets a default schedule at once (id -1) or queues a load on the disk executor, whose task
 * posts the stored entity into dndEntity later.
 */
package dalnofen;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.DndEntity;
import hu.selronia.quatedex.ui.dnd.DndEditFragment;

import java.util.concurrent.ExecutorService;

public class DndEditViewModel extends BaseViewModel {
    public final MutableLiveData<DndEntity> dndEntity = new MutableLiveData<>();
    /** dndEntity under the name the save task (ActionRunnable) reads. */
    public final MutableLiveData<DndEntity> entityLiveData = dndEntity;
    public final MutableLiveData entityId = new MutableLiveData();

    public DndEditViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onArguments(Bundle bundle) {
        MutableLiveData entityIdData = this.entityId;
        // Only the first call acts; a later delivery of arguments leaves the id and entity already
        // held untouched.
        if (entityIdData.getValue() == null) {
            entityIdData.setValue(DndEditFragmentArgs.fromBundle(bundle).getDndEntityId());
            if (((Long) entityIdData.getValue()).longValue() == -1) {
                this.dndEntity.setValue(DndEditFragment.defaultSchedule());
                return;
            }
            ((AppComponent) SharedHolder.getComponent()).getDatabase().getClass();
            ((ExecutorService) AppDatabase.databaseSettings.diskIO).execute(new DndDeferredTask(this, 0));
        }
    }
}
