/*
 * Holds the contact list for the contacts screens as LiveData and starts its first load on the
 * database executor service.
 */
package app.call.chart;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.db.AppDatabase;

import java.util.concurrent.ExecutorService;

public class ContactsViewModel extends BaseViewModel
{
    /**
     * Created without a value, so isInitialized stays false until some caller sets one.
     */
    public final MutableLiveData state;
    
    public ContactsViewModel(@NonNull final Application application) {
        super(application);
        this.state = new MutableLiveData();
    }
    
    @Override
    public final void initialize(final Bundle bundle) {
        // Load only while the live data has no value yet
        if (this.state.isInitialized()) {
            return;
        }
        ((AppComponent) SharedHolder.getInstance()).getDatabase();
        ((ExecutorService) AppDatabase.databaseSettings.executorService).submit(new SortOrderTask(this, 0));
    }
}
