package app.settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The text notification settings as a screen edits them: reminder repeat interval and switches,
 * the line separator, the character replacement and the prefix and suffix texts.
 */
public class SettingsViewModel extends ViewModel {
    public final MutableLiveData<Long> repeatInterval = new MutableLiveData<>();
    public final MutableLiveData<Boolean> reminderEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> vibrateEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> notifyEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> soundEnabled = new MutableLiveData<>();
    public final MutableLiveData<Boolean> lightEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> lineSeparator = new MutableLiveData<>();
    public final MutableLiveData<Boolean> replaceEnabled = new MutableLiveData<>();
    public final MutableLiveData<String> characterReplacement = new MutableLiveData<>();
    public final MutableLiveData<String> prefixText = new MutableLiveData<>();
    public final MutableLiveData<String> suffixText = new MutableLiveData<>();
}
