package app.ads;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

/**
 * Base of the screens' view models. Each screen reads its state in one hook, which the subclasses
 * name onCreate, loadSettings, initialize, loadData, loadPreferences, observeData, onArguments,
 * onLoad, init or restoreState(Bundle): from the screen's navigation arguments when its fragment
 * hands them in (loadArguments, setArguments), or from the stored settings when a view is made
 * afresh or asks to read again (restoreState, release), where there are no arguments (null). Every
 * read runs all of these hooks; the ones a subclass leaves alone do nothing.
 */
public abstract class BaseViewModel extends AndroidViewModel {

    /** A loading flag that the subclasses which need one set (the base never does); initialized is the same value. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(Boolean.FALSE);
    public final MutableLiveData<Boolean> initialized = loading;

    /** The arguments last handed in; loadData(), loadSettings(), initialize() and load() read with these. */
    public Bundle arguments;
    /** Whether the screen's state has been read into this model: one made anew for a screen restored after the process ended hasn't. */
    public boolean stateRead;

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

    public void restoreState() {
        dispatchLoad(null);
    }

    public final void release() {
        restoreState();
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

    public final void load() {
        dispatchLoad(arguments);
    }

    /** Reads the screen's state again (after the data under it changed). */
    public void refresh() {
        dispatchLoad(arguments);
    }

    private void dispatchLoad(Bundle bundle) {
        stateRead = true;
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
