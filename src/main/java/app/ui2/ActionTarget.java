package app.ui2;

import android.content.Intent;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import app.ads.BaseAdFragment;

import hu.selronia.quatedex.MiBandIntentService;

/**
 * The device options page's sliders, let go by the user (index 0: the screen-on duration, sent
 * with the user info; 1: the sedentary reminder interval, sent with the sedentary setting).
 */
public final class ActionTarget
        implements Slider.OnSliderTouchListener {
    public final int index;
    public final BaseAdFragment navController;

    public ActionTarget(BaseAdFragment fragment, int integer) {
        this.index = integer;
        this.navController= fragment;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        int value = (int) slider.getValue();
        if (index == 0) {
            navController.getPreferences().putInt("pref_device_screen_on_duration", value);
            Intent intent = new Intent(navController.getContext(), MiBandIntentService.class);
            intent.setAction("com.example.quatedex.action.SET_USER_INFO");
            MiBandIntentService.start(navController.getContext(), intent);
        } else {
            navController.getPreferences().putInt("pref_device_sedentary_time", value);
            ((DeviceOptionsFragment) navController).sendSedentarySetting();
        }
    }
}
