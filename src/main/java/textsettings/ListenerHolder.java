package textsettings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.core2.AppComponent;
import app.core2.PreferenceStore;

/**
 * The text settings screen's state: the reminder repeat interval, the find and replace inputs of a
 * new character replacement, and the saved replacement table (JSON) that the screen lists.
 */
public final class ListenerHolder extends ViewModel {
    public final MutableLiveData<Long> reminderRepeatInterval = new MutableLiveData<>();
    public final MutableLiveData<String> replaceFrom = new MutableLiveData<>("");
    public final MutableLiveData<String> replaceTo = new MutableLiveData<>("");
    public final MutableLiveData<String> state = new MutableLiveData<>();

    public ListenerHolder() {
        PreferenceStore store = AppComponent.getPreferences();
        if (store != null) {
            reminderRepeatInterval.setValue(store.getLong("pref_text_reminder_repeat_interval", 20L));
            state.setValue(store.getString("pref_text_character_replacement_value", null));
        }
    }
}
