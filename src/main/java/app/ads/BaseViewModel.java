package app.ads;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the screens' view models. A screen hands its arguments in once (loadArguments or
 * setArguments) or asks for a load without them; each view model starts its work in one hook,
 * which the subclasses name onCreate, loadSettings, initialize, loadData, loadPreferences,
 * observeData, onArguments, onLoad, init or restoreState. Every load runs all of these hooks with
 * the arguments; the ones a subclass leaves alone do nothing.
 */
public abstract class BaseViewModel extends AndroidViewModel {

    /** Set by a view model while it loads; initialized is the same value under another name. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    public final MutableLiveData<Boolean> initialized = loading;

    /** The arguments last handed in; a load without arguments uses these. */
    public Bundle arguments;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadArguments(Bundle bundle) {
        arguments = bundle;
        dispatchLoad(bundle);
    }

    public final void setArguments(Bundle bundle) {
        loadArguments(bundle);
    }

    /** Runs the load again with the arguments handed in before, e.g. when a view is re-created. */
    public final void restoreState() {
        dispatchLoad(arguments);
    }

    public final void loadData() {
        dispatchLoad(arguments);
    }

    public final void loadSettings() {
        dispatchLoad(arguments);
    }

    public final void initialize() {
        dispatchLoad(arguments);
    }

    public final Application requireApplication() {
        return getApplication();
    }

    /** Forgets the arguments, so that the next load starts without them. */
    public void release() {
        arguments = null;
    }

    private void dispatchLoad(Bundle bundle) {
        onCreate(bundle);
        loadSettings(bundle);
        initialize(bundle);
        loadData(bundle);
        loadPreferences(bundle);
        observeData(bundle);
        onArguments(bundle);
        onLoad(bundle);
        init(bundle);
        restoreState(bundle);
    }

    public void onCreate(Bundle bundle) {
    }

    public void loadSettings(Bundle bundle) {
    }

    public void initialize(Bundle bundle) {
    }

    public void loadData(Bundle bundle) {
    }

    public void loadPreferences(Bundle bundle) {
    }

    public void observeData(Bundle bundle) {
    }

    public void onArguments(Bundle bundle) {
    }

    public void onLoad(Bundle bundle) {
    }

    public void init(Bundle bundle) {
    }

    public void restoreState(Bundle bundle) {
    }
}
