/*
 * Holds the upload settings for the watch-face screens as LiveData, loaded from the shared
 * PreferenceStore in onCreate. The stored upload method string is also turned into the id of its
 * radio button, so the settings sheet can check that button directly.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.ads.BaseViewModel;
import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import hu.selronia.quatedex.R;

public class WatchFaceViewModel extends BaseViewModel {

    /**
     * Radio button id matching uploadMethod; set only in onCreate.
     */
    public final androidx.lifecycle.MutableLiveData uploadMethodId = new androidx.lifecycle.MutableLiveData();
    public final androidx.lifecycle.MutableLiveData<String> uploadMethod = new androidx.lifecycle.MutableLiveData<>();
    /** The upload method under the name the settings sheet's toggle observer sets. */
    public final androidx.lifecycle.MutableLiveData<String> displayMode = uploadMethod;
    public final androidx.lifecycle.MutableLiveData<Long> uploadSpeed = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<Float> tbwfQuality = new androidx.lifecycle.MutableLiveData<>();
    public final androidx.lifecycle.MutableLiveData<String> tbwfLocale = new androidx.lifecycle.MutableLiveData<>();

    /** The sheet's state, which the sheet keeps observed while its view exists. */
    public final androidx.lifecycle.MediatorLiveData<String> state = new androidx.lifecycle.MediatorLiveData<>();

    public WatchFaceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onCreate(Bundle savedState) {
        final PreferenceStore prefs = ((AppComponent) SharedHolder.getComponent())
                .getPreferenceStore();
        // A missing preference reads as DEFAULT.
        uploadMethod.setValue(prefs.getString(
                "pref_watch_face_upload_method", "DEFAULT"));
        // An unknown stored value selects the default radio button but is kept as is in
        // uploadMethod.
        switch ((String) uploadMethod.getValue()) {
            case "DEFAULT":
                uploadMethodId.setValue(R.id.watchFaceUploadMethodDefaultRadioButton);
                break;
            case "ALTERNATIVE":
                uploadMethodId.setValue(R.id.watchFaceUploadMethodAlternativeRadioButton);
                break;
            default:
                uploadMethodId.setValue(R.id.watchFaceUploadMethodDefaultRadioButton);
                break;
        }
        // These values are only read here; nothing in this class writes them back to preferences.
        uploadSpeed.setValue(prefs.getLong(
                "pref_watch_face_upload_speed", 50L));
        tbwfQuality.setValue(prefs.getFloat(
                "pref_watch_face_tbwf_quality", 1.0F));
        tbwfLocale.setValue(prefs.getString(
                "pref_watch_face_tbwf_locale", "DEFAULT"));
    }
}
