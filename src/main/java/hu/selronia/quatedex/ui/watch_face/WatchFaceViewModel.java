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

    public final androidx.lifecycle.coM6_2 uploadMethodId = new androidx.lifecycle.coM6_2();
    public final androidx.lifecycle.coM6_2 uploadMethod = new androidx.lifecycle.coM6_2();
    public final androidx.lifecycle.coM6_2 uploadSpeed = new androidx.lifecycle.coM6_2();
    public final androidx.lifecycle.coM6_2 tbwfQuality = new androidx.lifecycle.coM6_2();
    public final androidx.lifecycle.coM6_2 tbwfLocale = new androidx.lifecycle.coM6_2();

    public WatchFaceViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void onLoad(Bundle savedState) {
        final PreferenceStore prefs = ((AppComponent) SharedHolder.getComponent())
                .getPreferenceStore();
        uploadMethod.strictfp_(prefs.getString(
                "pref_watch_face_upload_method", "DEFAULT"));
        switch ((String) uploadMethod.finally_()) {
            case "DEFAULT":
                uploadMethodId.strictfp_(R.id.watchFaceUploadMethodDefaultRadioButton);
                break;
            case "ALTERNATIVE":
                uploadMethodId.strictfp_(R.id.watchFaceUploadMethodAlternativeRadioButton);
                break;
            default:
                uploadMethodId.strictfp_(R.id.watchFaceUploadMethodDefaultRadioButton);
                break;
        }
        uploadSpeed.strictfp_(prefs.getLong(
                "pref_watch_face_upload_speed", 50L));
        tbwfQuality.strictfp_(prefs.getFloat(
                "pref_watch_face_tbwf_quality", 1.0F));
        tbwfLocale.strictfp_(prefs.getString(
                "pref_watch_face_tbwf_locale", "DEFAULT"));
    }
}
