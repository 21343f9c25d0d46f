package quatedex.touch.settings;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import app.ads.BaseViewModel;
import app.core2.AppComponent;

/**
 * The touch-detection sheet's state: how long (ms) a touch pattern waits for its next tap, read from
 * pref_touch_detection_time (1200 ms by default, as the watch link reads it). The slider edits the
 * same value under the name intervalValue; the sheet stores it when it closes.
 */
public class IntervalState extends BaseViewModel {
    public final MutableLiveData<Long> detectionTime = new MutableLiveData<>();
    public final MutableLiveData<Long> intervalValue = detectionTime;

    public IntervalState(@NonNull Application application) {
        super(application);
    }

    @Override
    public void loadSettings(Bundle bundle) {
        detectionTime.setValue(AppComponent.getPreferences().getLong("pref_touch_detection_time", 1200L));
    }
}
