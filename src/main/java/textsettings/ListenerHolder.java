/*
 * The view model reads its starting values from the app's preference store once, in the
 * constructor. After that, the screen's binding and listeners observe and write the LiveData
 * fields. Several fields are also exposed under a second name, and that name is the same LiveData
 * object rather than a copy.
 */
package textsettings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core2.AppComponent;
import app.core2.PreferenceKey;
import app.core2.PreferenceStore;

/**
 * The text settings screen's state: the reminder repeat interval, the find and replace inputs of a
 * new character replacement, and the saved replacement table (JSON) that the screen lists.
 */
public final class ListenerHolder extends ViewModel {
    public final MutableLiveData<Long> reminderRepeatInterval = new MutableLiveData<>();
    /**
     * The two replacement inputs start as empty strings rather than null, and they are not loaded
     * from preferences.
     */
    public final MutableLiveData<String> replaceFrom = new MutableLiveData<>("");
    public final MutableLiveData<String> replaceTo = new MutableLiveData<>("");
    /**
     * Holds the saved replacement table; it is null when none was saved.
     */
    public final MutableLiveData<String> state = new MutableLiveData<>();
    /** The line separator text and the screen's six switches (their keys are the ones the switches store). */
    public final MutableLiveData<String> fifthInputText = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sectionSwitchChecked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> firstSwitchChecked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> secondSwitchChecked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> thirdSwitchChecked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> fourthSwitchChecked = new MutableLiveData<>();
    public final MutableLiveData<Boolean> fifthSwitchChecked = new MutableLiveData<>();
    /** The same values under the names the screen's binding and switch listeners read. */
    public final MutableLiveData<Long> selectionIndex = reminderRepeatInterval;
    public final MutableLiveData<String> sectionInputText = replaceFrom;
    public final MutableLiveData<String> sectionSecondInputText = replaceTo;
    public final MutableLiveData<Boolean> longitudeLive = sectionSwitchChecked;
    public final MutableLiveData<Boolean> userWeightLive = firstSwitchChecked;
    public final MutableLiveData<Boolean> cityNameLive = fourthSwitchChecked;
    public final MutableLiveData<Boolean> latitudeLive = fifthSwitchChecked;
    public final MutableLiveData<Boolean> constEnabledLive = secondSwitchChecked;
    public final MutableLiveData<Boolean> cityIdLive = thirdSwitchChecked;

    public ListenerHolder() {
        PreferenceStore store = AppComponent.getPreferences();
        // Without a store, every field except the two replacement inputs stays unset, with a null
        // value.
        if (store != null) {
            // The repeat interval defaults to 20 when none is saved.
            reminderRepeatInterval.setValue(store.getLong("pref_text_reminder_repeat_interval", 20L));
            state.setValue(store.getString("pref_text_character_replacement_value", null));
            // When no separator is saved, the platform's line separator is used.
            fifthInputText.setValue(store.getString("pref_text_line_separator_value", System.lineSeparator()));
            // Each switch is off when its key was never saved.
            sectionSwitchChecked.setValue(store.getBoolean(PreferenceKey.LONGITUDE, false));
            firstSwitchChecked.setValue(store.getBoolean(PreferenceKey.USER_WEIGHT, false));
            fourthSwitchChecked.setValue(store.getBoolean(PreferenceKey.CITY_NAME, false));
            fifthSwitchChecked.setValue(store.getBoolean(PreferenceKey.LATITUDE, false));
            secondSwitchChecked.setValue(store.getBoolean(PreferenceKey.CONST_ENABLED, false));
            thirdSwitchChecked.setValue(store.getBoolean(PreferenceKey.CITY_ID, false));
        }
    }
}
