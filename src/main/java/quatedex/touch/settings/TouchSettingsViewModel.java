package quatedex.touch.settings;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.coM6_2;

public class TouchSettingsViewModel extends app.ads.BaseViewModel {
    public final coM6_2 searchPhonePattern;
    public final coM6_2 hasSearchPhonePattern;
    public final coM6_2 searchPhoneRingtoneOption;
    public final coM6_2 searchPhoneRingtone;
    public final coM6_2 searchPhoneRingtoneTitle;
    public final coM6_2 searchPhoneVibrate;
    public final coM6_2 musicPattern;
    public final coM6_2 hasMusicPattern;
    public final coM6_2 musicFlag;
    public final coM6_2 musicPackage;
    public final coM6_2 musicVolumeUpPattern;
    public final coM6_2 musicVolumeUpValue;
    public final coM6_2 musicVolumeDownPattern;
    public final coM6_2 musicVolumeDownValue;
    public final coM6_2 mutePattern;
    public final coM6_2 muteRingerMode;
    public final coM6_2 flashlightPattern;

    public TouchSettingsViewModel(@NonNull Application application) {
        super(application);
        this.searchPhonePattern = new coM6_2();
        this.hasSearchPhonePattern = new coM6_2();
        this.searchPhoneRingtoneOption = new coM6_2();
        this.searchPhoneRingtone = new coM6_2();
        this.searchPhoneRingtoneTitle = new coM6_2();
        this.searchPhoneVibrate = new coM6_2();
        this.musicPattern = new coM6_2();
        this.hasMusicPattern = new coM6_2();
        this.musicFlag = new coM6_2();
        this.musicPackage = new coM6_2();
        this.musicVolumeUpPattern = new coM6_2();
        this.musicVolumeUpValue = new coM6_2();
        this.musicVolumeDownPattern = new coM6_2();
        this.musicVolumeDownValue = new coM6_2();
        this.mutePattern = new coM6_2();
        this.muteRingerMode = new coM6_2();
        this.flashlightPattern = new coM6_2();
    }

    @Override // app.ads.BaseViewModel
    public final void loadSettings(Bundle bundle) {
        int i;
        PreferenceStore preferences = ((AppComponent) SharedHolder.getComponent()).getPreferences();
        String d = preferences.getString("pref_touch_search_phone_ringtone", "DEFAULT");
        this.searchPhoneRingtone.strictfp_(d);
        String str = (String) this.searchPhoneRingtone.finally_();
        int hashCode = str.hashCode();
        // Switch on the ringtone string, compiled to hash codes
        if (hashCode != -2032180703) {
            if (hashCode != 2402104) {
                if (hashCode == 1999208305 && str.equals("CUSTOM")) {
                    i = 2;
                } else {
                    i = -1;
                }
            } else if (str.equals("NONE")) {
                i = 0;
            } else {
                i = -1;
            }
        } else if (str.equals("DEFAULT")) {
            i = 1;
        } else {
            i = -1;
        }
        if (i != 0) {
            if (i != 1) {
                this.searchPhoneRingtoneOption.strictfp_(2131363560);
            } else {
                this.searchPhoneRingtoneOption.strictfp_(2131363561);
            }
        } else {
            this.searchPhoneRingtoneOption.strictfp_(2131363563);
        }
        ArrayMap map = preferences.getAll();
        String str2 = (String) map.get("pref_touch_search_phone_pattern");
        this.searchPhonePattern.strictfp_(str2);
        this.hasSearchPhonePattern.strictfp_(str2 != null);
        this.searchPhoneVibrate.strictfp_(preferences.getBoolean(PreferenceStore.KEY_SEARCH_PHONE_VIBRATE, true));
        String str3 = (String) map.get("pref_touch_music_pattern");
        this.musicPattern.strictfp_(str3);
        this.hasMusicPattern.strictfp_(str3 != null);
        this.musicFlag.strictfp_(preferences.getBoolean(PreferenceStore.KEY_MUSIC_FLAG, false));
        this.musicPackage.strictfp_(preferences.getString("pref_touch_music_package", null));
        this.musicVolumeUpPattern.strictfp_((String) map.get("pref_touch_music_volume_up_pattern"));
        this.musicVolumeUpValue.strictfp_(preferences.getInt("pref_touch_music_volume_up_value", 2));
        this.musicVolumeDownPattern.strictfp_((String) map.get("pref_touch_music_volume_down_pattern"));
        this.musicVolumeDownValue.strictfp_(preferences.getInt("pref_touch_music_volume_down_value", 2));
        String str4 = (String) map.get("pref_touch_mute_toggle_pattern");
        this.mutePattern.strictfp_(str4);
        this.muteRingerMode.strictfp_(preferences.getString("pref_touch_mute_toggle_ringer_mode", "VIBRATE"));
        this.flashlightPattern.strictfp_((String) map.get("pref_touch_flashlight_pattern"));
    }
}
