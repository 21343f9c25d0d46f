package app.call.chart;

import android.app.Application;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.actionmode.ActionModeUtilsKt;
import app.ads.BaseViewModel;
import app.bloodoxygen.ActionRunnable;
import app.core2.AppComponent;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;

public class SettingsViewModel extends BaseViewModel {

    public final MutableLiveData contactsOrderLiveData = new MutableLiveData();

    public final MutableLiveData sortLiveData = new MutableLiveData();

    public final MutableLiveData importLiveData = new MutableLiveData();

    public final MutableLiveData exportLiveData = new MutableLiveData();

    public final MutableLiveData mergeLiveData = new MutableLiveData();

    public final MutableLiveData resetLiveData = new MutableLiveData();

    public final MutableLiveData syncLiveData = new MutableLiveData();

    public final MutableLiveData flagLiveData = new MutableLiveData();

    public final MutableLiveData featureLiveData = new MutableLiveData();

    public final MutableLiveData optionLiveData = new MutableLiveData();

    public final MutableLiveData backupLiveData = new MutableLiveData();

    public final MutableLiveData cleanupLiveData = new MutableLiveData();

    public final MutableLiveData settingsLiveData = new MutableLiveData();

    public final MutableLiveData hintLiveData = new MutableLiveData();

    public final MutableLiveData reminderLiveData = new MutableLiveData();

    public final MutableLiveData vibrateLiveData = new MutableLiveData();

    public final MutableLiveData silentLiveData = new MutableLiveData();

    public final MutableLiveData blockLiveData = new MutableLiveData();

    public final MutableLiveData ringLiveData = new MutableLiveData();

    public final MutableLiveData callLiveData = new MutableLiveData();

    public final MutableLiveData contactLiveData = new MutableLiveData();

    public final MutableLiveData accountLiveData = new MutableLiveData();

    // The same live values under the preference names that the loader (ActionRunnable mode 3) sets,
    // in declaration order (pref_call ... pref_call_missed_alert), but for the vibration count (mergeLiveData, an Integer in
    // the binding and the vibrations editor's result) and the reject action (importLiveData, the end-action editor's result);
    // callLiveData is already the name of another one.
    // pref_call is contactsOrderLiveData; callLiveData holds pref_call_net_notification_end.
    public final MutableLiveData callTextLiveData = sortLiveData;
    public final MutableLiveData callVibrationTimesLiveData = mergeLiveData;
    public final MutableLiveData callNotificationEndLiveData = exportLiveData;
    public final MutableLiveData callButtonRejectActionLiveData = importLiveData;
    public final MutableLiveData callNetTextLiveData = resetLiveData;
    public final MutableLiveData callNetMessengerLiveData = syncLiveData;
    public final MutableLiveData callNetWhatsappLiveData = flagLiveData;
    public final MutableLiveData callNetViberLiveData = featureLiveData;
    public final MutableLiveData callNetSkypeLiveData = optionLiveData;
    public final MutableLiveData callNetTelegramLiveData = backupLiveData;
    public final MutableLiveData callNetLineLiveData = cleanupLiveData;
    public final MutableLiveData callKakaoTalkLiveData = settingsLiveData;
    public final MutableLiveData callNetGoogleMailLiveData = hintLiveData;
    public final MutableLiveData callNetGoogleDuoLiveData = reminderLiveData;
    public final MutableLiveData callNetTeamsLiveData = vibrateLiveData;
    public final MutableLiveData callNetSignalLiveData = silentLiveData;
    public final MutableLiveData callNetDiscordLiveData = blockLiveData;
    public final MutableLiveData callNetSlackLiveData = ringLiveData;
    public final MutableLiveData callNetNotificationEndLiveData = callLiveData;
    public final MutableLiveData callMissedLiveData = contactLiveData;
    public final MutableLiveData callMissedAlertLiveData = accountLiveData;

    public LiveData database = null;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadData(Bundle wearableData) {
        // The values are loaded by ActionRunnable mode 3, which sets the live data and so runs on
        // the main thread (the app's main executor); this method returns before any
        // live data here is filled.
        PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getInstance()).getPreferences();
        androidx.core.content.ContextCompat.getMainExecutor(getApplication()).execute(new ActionRunnable(3, this, preferenceStore));
    }

    /**
     * The calls screen clears its view model as it leaves (CallMainFragment): the switches' values
     * are stored under the keys that the loader (ActionRunnable mode 3) read them from, where the
     * notification listener and the phone-state receiver read them. A value not loaded is left as stored.
     */
    @Override
    protected final void onCleared() {
        Object[][] switches = {{"pref_call", contactsOrderLiveData}, {"pref_call_text", callTextLiveData},
                {"pref_call_notification_end", callNotificationEndLiveData}, {"pref_call_net_text", callNetTextLiveData},
                {"pref_call_net_messenger", callNetMessengerLiveData}, {"pref_call_net_whatsapp", callNetWhatsappLiveData},
                {"pref_call_net_viber", callNetViberLiveData}, {"pref_call_net_skype", callNetSkypeLiveData},
                {"pref_call_net_telegram", callNetTelegramLiveData}, {"pref_call_net_line", callNetLineLiveData},
                {"pref_call_kakao_talk", callKakaoTalkLiveData}, {"pref_call_net_google_mail", callNetGoogleMailLiveData},
                {"pref_call_net_google_duo", callNetGoogleDuoLiveData}, {"pref_call_net_teams", callNetTeamsLiveData},
                {"pref_call_net_signal", callNetSignalLiveData}, {"pref_call_net_discord", callNetDiscordLiveData},
                {"pref_call_net_slack", callNetSlackLiveData},
                {"pref_call_net_notification_end", callNetNotificationEndLiveData}, {"pref_call_missed", callMissedLiveData}};
        PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getInstance()).getPreferences();
        for (Object[] pair : switches) {
            Object value = ((LiveData) pair[1]).getValue();
            if (value instanceof Boolean && !value.equals(preferenceStore.getBoolean((String) pair[0], false))) {
                preferenceStore.setBoolean((String) pair[0], (Boolean) value);
            }
        }
    }

    /**
     * Counts the enabled options; if any is enabled and the feature is not available,
     * shows a message.
     *
     * @param source the toggled button
     * @return false if the change is not allowed
     */
    public final boolean checkToggleCount(CompoundButton source) {
        // The count starts at 1, so it is one more than the number of enabled options; two enabled
        // toggles give 3.
        int availableOptionsCount = 1;
        // Only the thirteen toggles from syncLiveData to ringLiveData are counted. Each must
        // already hold a Boolean, because a null value throws when unboxed.
        if ((Boolean) syncLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) flagLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) featureLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) optionLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) backupLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) cleanupLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) settingsLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) hintLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) reminderLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) vibrateLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) silentLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) blockLiveData.getValue()) {
            availableOptionsCount++;
        }
        if ((Boolean) ringLiveData.getValue()) {
            availableOptionsCount++;
        }
        // With no option enabled the count stays 1, and the change is always allowed.
        if (availableOptionsCount > 1) {
            // When ready and monitoring is enabled, any number of enabled options is allowed.
            if (ActionModeUtilsKt.isReady() && ((AppComponent) SharedHolder.getInstance()).getPreferences().isMonitoringEnabled()) {
                return true;
            }
            if (availableOptionsCount > 1) {
                try {
                    String resourceName = MiBandSupport.dece(6, new byte[] {115, 107, 121, 121, 103, 109, 107, 101, 116, 117, 122, 111, 108, 111, 105, 103, 122, 111, 117, 116, 101, 108, 120, 107, 107, 101, 103, 118, 118});
                    // The message is looked up by resource name in the app's own package.
                    int id = source.getResources().getIdentifier(resourceName, "string", source.getContext().getPackageName());
                    SnackbarFactory.make(id, source).show();
                } catch (Exception e) {
                    // the message is optional
                }
                // The toggle is refused whether or not the message could be shown.
                return false;
            }
            return true;
        }
        return true;
    }
}
