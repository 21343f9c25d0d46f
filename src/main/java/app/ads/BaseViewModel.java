package app.ads;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the screens' view models. Each screen reads its state in onCreate: from the screen's
 * navigation arguments when its fragment hands them in (loadArguments, setArguments), or from the
 * stored settings when a view is made afresh or asks to read again (restoreState, release), where
 * there are no arguments (null).
 */
public abstract class BaseViewModel extends AndroidViewModel {
    /** True while the screen's state is being read. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /** Reads the screen's state; arguments is null when the screen has none. */
    public abstract void onCreate(Bundle arguments);

    public void loadArguments(Bundle arguments) {
        onCreate(arguments);
    }

    public final void setArguments(Bundle arguments) {
        loadArguments(arguments);
    }

    public void restoreState() {
        onCreate(null);
    }

    public final void release() {
        restoreState();
    }
}
