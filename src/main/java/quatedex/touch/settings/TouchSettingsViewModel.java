/*
 * Holds the touch settings screen's state as LiveData fields and fills them from the preference
 * store in loadSettings. The loaded flag is raised only at the end of loadSettings. The screen's
 * observers read it through isLoaded and begin writing changes back to preferences only after
 * that. Three fields are aliases of other fields rather than separate holders.
 */
package quatedex.touch.settings;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;

import android.app.Application;
import android.os.Bundle;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

public class TouchSettingsViewModel extends app.ads.BaseViewModel {
    public final MutableLiveData searchPhonePattern;
    public final MutableLiveData hasSearchPhonePattern;
    public final MutableLiveData searchPhoneRingtoneOption;
    public final MutableLiveData searchPhoneRingtone;
    public final MutableLiveData searchPhoneRingtoneTitle;
    public final MutableLiveData searchPhoneVibrate;
    public final MutableLiveData musicPattern;
    public final MutableLiveData hasMusicPattern;
    public final MutableLiveData musicFlag;
    public final MutableLiveData musicPackage;
    public final MutableLiveData musicVolumeUpPattern;
    public final MutableLiveData musicVolumeUpValue;
    public final MutableLiveData musicVolumeDownPattern;
    public final MutableLiveData musicVolumeDownValue;
    public final MutableLiveData mutePattern;
    public final MutableLiveData muteRingerMode;
    public final MutableLiveData flashlightPattern;
    /** The same values under the touch screen's names (on/off of a function, the music app). */
    public final MutableLiveData searchPhoneEnabled;
    public final MutableLiveData musicEnabled;
    public final MutableLiveData musicApp;
    public final MutableLiveData musicSkipNextPattern;
    public final MutableLiveData musicSkipPreviousPattern;
    /** Whether the screen may show ads; the touch screen turns them off. */
    public final MutableLiveData adsAllowed;
    /** Set once the stored settings are read: the observers store changes only from then on. */
    private boolean loaded;

    public TouchSettingsViewModel(@NonNull Application application) {
        super(application);
        this.searchPhonePattern = new MutableLiveData();
        this.hasSearchPhonePattern = new MutableLiveData();
        this.searchPhoneRingtoneOption = new MutableLiveData();
        this.searchPhoneRingtone = new MutableLiveData();
        this.searchPhoneRingtoneTitle = new MutableLiveData();
        this.searchPhoneVibrate = new MutableLiveData();
        this.musicPattern = new MutableLiveData();
        this.hasMusicPattern = new MutableLiveData();
        this.musicFlag = new MutableLiveData();
        this.musicPackage = new MutableLiveData();
        this.musicVolumeUpPattern = new MutableLiveData();
        this.musicVolumeUpValue = new MutableLiveData();
        this.musicVolumeDownPattern = new MutableLiveData();
        this.musicVolumeDownValue = new MutableLiveData();
        this.mutePattern = new MutableLiveData();
        this.muteRingerMode = new MutableLiveData();
        this.flashlightPattern = new MutableLiveData();
        // These are the same objects. Setting searchPhoneEnabled changes hasSearchPhonePattern and
        // notifies the observers of both names, and the same holds for musicEnabled and musicApp.
        this.searchPhoneEnabled = this.hasSearchPhonePattern;
        this.musicEnabled = this.hasMusicPattern;
        this.musicApp = this.musicPackage;
        this.musicSkipNextPattern = new MutableLiveData();
        this.musicSkipPreviousPattern = new MutableLiveData();
        this.adsAllowed = new MutableLiveData();
    }

    public final boolean isLoaded() {
        return loaded;
    }

    @Override // app.ads.BaseViewModel
    public final void loadSettings(Bundle bundle) {
        int i;
        // All values come from the preference store of the shared app component.
        PreferenceStore preferences = ((AppComponent) SharedHolder.getComponent()).getPreferences();
        // A missing ringtone preference reads as "DEFAULT".
        String d = preferences.getString("pref_touch_search_phone_ringtone", "DEFAULT");
        this.searchPhoneRingtone.setValue(d);
        String str = (String) this.searchPhoneRingtone.getValue();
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
        // NONE and DEFAULT map to their own option ids, and everything else maps to the custom
        // option id: CUSTOM, a ringtone Uri, or an unmatched string. Case 0 of the observer maps
        // these same three ids back.
        if (i != 0) {
            if (i != 1) {
                this.searchPhoneRingtoneOption.setValue(2131363560);
            } else {
                this.searchPhoneRingtoneOption.setValue(2131363561);
            }
        } else {
            this.searchPhoneRingtoneOption.setValue(2131363563);
        }
        // Patterns are read from the full map, so an absent key gives null, and the has-flags
        // record whether each key exists.
        ArrayMap map = preferences.getAll();
        String str2 = (String) map.get("pref_touch_search_phone_pattern");
        this.searchPhonePattern.setValue(str2);
        this.hasSearchPhonePattern.setValue(str2 != null);
        // Defaults: vibrate on, music flag off, volume steps of 2, and ringer mode "VIBRATE".
        this.searchPhoneVibrate.setValue(preferences.getBoolean(PreferenceStore.KEY_SEARCH_PHONE_VIBRATE, true));
        String str3 = (String) map.get("pref_touch_music_pattern");
        this.musicPattern.setValue(str3);
        this.hasMusicPattern.setValue(str3 != null);
        this.musicFlag.setValue(preferences.getBoolean(PreferenceStore.KEY_MUSIC_FLAG, false));
        this.musicPackage.setValue(preferences.getString("pref_touch_music_package", null));
        this.musicVolumeUpPattern.setValue((String) map.get("pref_touch_music_volume_up_pattern"));
        this.musicVolumeUpValue.setValue(preferences.getInt("pref_touch_music_volume_up_value", 2));
        this.musicVolumeDownPattern.setValue((String) map.get("pref_touch_music_volume_down_pattern"));
        this.musicVolumeDownValue.setValue(preferences.getInt("pref_touch_music_volume_down_value", 2));
        String str4 = (String) map.get("pref_touch_mute_toggle_pattern");
        this.mutePattern.setValue(str4);
        this.muteRingerMode.setValue(preferences.getString("pref_touch_mute_toggle_ringer_mode", "VIBRATE"));
        this.flashlightPattern.setValue((String) map.get("pref_touch_flashlight_pattern"));
        this.musicSkipNextPattern.setValue((String) map.get("pref_touch_music_skip_next_pattern"));
        this.musicSkipPreviousPattern.setValue((String) map.get("pref_touch_music_skip_previous_pattern"));
        // This is set last. LiveData.setValue notifies active observers at once, so they all see
        // isLoaded false during the assignments above and don't write the loaded values back.
        this.loaded = true;
    }
}
