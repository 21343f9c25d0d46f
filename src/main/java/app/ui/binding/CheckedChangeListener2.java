/*
 * Writes a settings switch's new state to the app's preference store, with the behavior chosen by
 * the switchId fixed at construction. Ids 0 and 1 compare the checked state with a Boolean
 * LiveData on the owning SettingsViewModel and write a boolean preference only when the two
 * differ. Any other id adds or removes the DataType named by the button's tag in the owner's
 * timeZone EnumSet, then saves the whole set through PreferenceDatabase while holding the store's
 * lock.
 */
package app.ui.binding;

import android.widget.CompoundButton;

import app.core2.AppComponent;
import app.core2.DataType;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.ui2.SettingsViewModel;
import hu.selronia.quatedex.db.PreferenceDatabase;

import java.util.EnumSet;

public final class CheckedChangeListener2 implements CompoundButton.OnCheckedChangeListener {

    /**
     * Not set by the constructor; it must be assigned before the first callback, or reading its
     * LiveData throws NullPointerException.
     */
    public SettingsViewModel owner;
    public final int switchId;

    public CheckedChangeListener2(int id) {
        switchId = id;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (switchId) {
            case 0:
                SettingsViewModel settings = owner;
                androidx.lifecycle.LiveData expr = settings.autoSync;
                Object objIfNotNull = expr.getValue();
                // While the LiveData has no value the toggle is dropped and no preference is
                // written.
                if (objIfNotNull != null) {
                    boolean valueCheck = ((Boolean) expr.getValue()).booleanValue();
                    // Writing only on a difference means a switch set programmatically to the
                    // value already held causes no store write.
                    if (isChecked != valueCheck) {
                        {
                            Object instance = SharedHolder.getInstance();
                            AppComponent serviceValue = (AppComponent) instance;
                            serviceValue.getPreferenceStore().setBoolean(PreferenceStore.AUTO_SYNC, isChecked);
                        }
                    }
                }
                return;
            case 1:
                SettingsViewModel settings1 = owner;
                androidx.lifecycle.LiveData expr1 = settings1.sedentaryEnabled;
                Object objIfNotNull1 = expr1.getValue();
                if (objIfNotNull1 != null) {
                    boolean valueCheck1 = ((Boolean) expr1.getValue()).booleanValue();
                    if (isChecked != valueCheck1) {
                        {
                            Object instance = SharedHolder.getInstance();
                            AppComponent serviceValue = (AppComponent) instance;
                            serviceValue.getPreferenceStore().setBoolean(PreferenceStore.SEDENTARY_ENABLED, isChecked);
                        }
                    }
                }
                return;
            default:
                SettingsViewModel syncItems = owner;
                androidx.lifecycle.LiveData array1 = syncItems.timeZone;
                Object objIfNotNull2 = array1.getValue();
                if (objIfNotNull2 != null) {
                    // The button's tag text must be the exact name of a DataType constant, or
                    // valueOf throws IllegalArgumentException; a missing tag throws
                    // NullPointerException. The set is changed in place, so no new value is posted
                    // to timeZone.
                    if (isChecked) {
                        ((EnumSet<DataType>) array1.getValue()).add(DataType.valueOf(button.getTag().toString()));
                    } else {
                        ((EnumSet<DataType>) array1.getValue()).remove(DataType.valueOf(button.getTag().toString()));
                    }

                {
                    PreferenceStore store = ((AppComponent) SharedHolder.getInstance()).getPreferenceStore();
                    EnumSet set = (EnumSet) array1.getValue();
                    synchronized (store) {
                        // fails when there is no store
                        store.getClass();
                        // The whole current set is saved, not only the toggled item, so the stored
                        // selection matches the in-memory set after each change.
                        PreferenceDatabase.saveSyncItems(set);
                    }
                }
                }
                return;
        }
    }
}
