/*
 * Writes a switch's new checked state to the shared preference store under one of six keys. The
 * type given at construction picks both the key and the LiveData in settings that is compared
 * first. settings must be assigned before the first callback, since every branch reads from it.
 */
package app.ui.binding;

import app.core2.AppComponent;
import app.core2.PreferenceKey;
import app.core2.SharedHolder;
import textsettings.ListenerHolder;

// Saves a toggled switch to the preferences when it differs from the observed value.
public final class SettingToggleListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    /**
     * 0 pairs LONGITUDE with longitudeLive, 1 USER_WEIGHT with userWeightLive, 2 CITY_NAME with
     * cityNameLive, 3 LATITUDE with latitudeLive, and 4 CONST_ENABLED with constEnabledLive. Any
     * other value pairs CITY_ID with cityIdLive.
     */
    public final int type;

    /**
     * Left null by the constructor. A callback before it is assigned throws NullPointerException
     * when the branch reads its LiveData.
     */
    public ListenerHolder settings;

    public SettingToggleListener(int i) {
        this.type = i;
    }

    @Override
    public final void onCheckedChanged(android.widget.CompoundButton compoundButton, boolean isChecked) {
        // Every branch writes only when getValue() is non-null and differs from isChecked. A null
        // value writes nothing, and checking the switch to the value already held causes no write.
        // A non-Boolean value throws ClassCastException at the cast.
        switch (type) {
            case 0:
                androidx.lifecycle.LiveData longitude = settings.longitudeLive;
                if (longitude.getValue() != null && isChecked != ((Boolean) longitude.getValue()).booleanValue()) {
                    ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.LONGITUDE, isChecked);
                    return;
                }
                return;
            case 1:
                androidx.lifecycle.LiveData userWeight = settings.userWeightLive;
                if (userWeight.getValue() != null && isChecked != ((Boolean) userWeight.getValue()).booleanValue()) {
                    ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.USER_WEIGHT, isChecked);
                    return;
                }
                return;
            case 2:
                androidx.lifecycle.LiveData cityName = settings.cityNameLive;
                if (cityName.getValue() != null && isChecked != ((Boolean) cityName.getValue()).booleanValue()) {
                    ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.CITY_NAME, isChecked);
                    return;
                }
                return;
            case 3:
                androidx.lifecycle.LiveData latitude = settings.latitudeLive;
                if (latitude.getValue() != null && isChecked != ((Boolean) latitude.getValue()).booleanValue()) {
                    ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.LATITUDE, isChecked);
                    return;
                }
                return;
            case 4:
                androidx.lifecycle.LiveData constEnabled = settings.constEnabledLive;
                if (constEnabled.getValue() != null && isChecked != ((Boolean) constEnabled.getValue()).booleanValue()) {
                    ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.CONST_ENABLED, isChecked);
                    return;
                }
                return;
            // Negative values and values above 4 also land here.
            default:
                androidx.lifecycle.LiveData cityId = settings.cityIdLive;
                if (cityId.getValue() != null && isChecked != ((Boolean) cityId.getValue()).booleanValue()) {
                    ((AppComponent) SharedHolder.getInstance()).getPreferenceStore().setBoolean(PreferenceKey.CITY_ID, isChecked);
                    return;
                }
                return;
        }
    }
}
