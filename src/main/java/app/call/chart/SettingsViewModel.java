package app.call.chart;

import android.app.Application;
import android.os.Bundle;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.coM6_2;
import androidx.room.com5;

import app.actionmode.ActionModeUtilsKt;
import app.ads.BaseViewModel;
import app.bloodoxygen.ActionRunnable;
import app.core2.AppComponent;
import app.core2.MiBandSupport;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.keyset.SnackbarFactory;

public class SettingsViewModel extends BaseViewModel {

    public final coM6_2 contactsOrderLiveData = new coM6_2();

    public final coM6_2 sortLiveData = new coM6_2();

    public final coM6_2 importLiveData = new coM6_2();

    public final coM6_2 exportLiveData = new coM6_2();

    public final coM6_2 mergeLiveData = new coM6_2();

    public final coM6_2 resetLiveData = new coM6_2();

    public final coM6_2 syncLiveData = new coM6_2();

    public final coM6_2 flagLiveData = new coM6_2();

    public final coM6_2 featureLiveData = new coM6_2();

    public final coM6_2 optionLiveData = new coM6_2();

    public final coM6_2 backupLiveData = new coM6_2();

    public final coM6_2 cleanupLiveData = new coM6_2();

    public final coM6_2 settingsLiveData = new coM6_2();

    public final coM6_2 hintLiveData = new coM6_2();

    public final coM6_2 reminderLiveData = new coM6_2();

    public final coM6_2 vibrateLiveData = new coM6_2();

    public final coM6_2 silentLiveData = new coM6_2();

    public final coM6_2 blockLiveData = new coM6_2();

    public final coM6_2 ringLiveData = new coM6_2();

    public final coM6_2 callLiveData = new coM6_2();

    public final coM6_2 contactLiveData = new coM6_2();

    public final coM6_2 accountLiveData = new coM6_2();

    public com5 database = null;

    public SettingsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public final void loadData(Bundle wearableData) {
        // The values are loaded by ActionRunnable mode 3 on the app executor, so this method
        // returns before any live data here is filled.
        PreferenceStore preferenceStore = ((AppComponent) SharedHolder.getInstance()).getPreferences();
        ((AppComponent) SharedHolder.getInstance()).getExecutor().submit(new ActionRunnable(3, this, preferenceStore));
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
        if ((Boolean) syncLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) flagLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) featureLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) optionLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) backupLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) cleanupLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) settingsLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) hintLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) reminderLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) vibrateLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) silentLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) blockLiveData.finally_()) {
            availableOptionsCount++;
        }
        if ((Boolean) ringLiveData.finally_()) {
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
