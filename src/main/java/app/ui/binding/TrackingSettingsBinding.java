/*
 * Binds the tracking settings views to two models. The support checks of a WatchConstants view
 * model decide which switches and dividers are shown. A SettingsViewModel's LiveData supply a sync
 * interval for the slider and duration text, and an EnumSet of DataType values that checks the six
 * switches. Changes are recorded as bits in dirtyFlags and applied together in executeBindings,
 * where one shared check listener, pointed at the current SettingsViewModel, is attached to all
 * six switches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import java.util.EnumSet;

import androidx.databinding.InverseBindingListener;
import app.core2.DataType;
import app.core2.WatchConstants;
import slider.ChainCleaner;
import app.ui3.TimeUtils;
import app.ui2.SettingsViewModel;

public final class TrackingSettingsBinding extends NotificationSettingsBinding {

    /**
     * Maps layout view ids to slot numbers 11 to 18; this class's constructor takes its views
     * directly and does not read the map.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Starts at zero and the constructor does not invalidate, so nothing is pending until
     * setViewModel, invalidateAll or a LiveData change sets a bit. Bit 1 is the sync interval, 2
     * the data-type set, 4 the view model and 16 a full rebind.
     */
    public long dirtyFlags;
    /**
     * Created on first need with argument 2 and reused afterwards; only its owner is updated.
     */
    public CheckedChangeListener2 checkedListener;
    public InverseBindingListener sliderCallback;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362259, 11);
        VIEW_IDS.put(2131362223, 12);
        VIEW_IDS.put(2131362263, 13);
        VIEW_IDS.put(2131362261, 14);
        VIEW_IDS.put(2131362247, 15);
        VIEW_IDS.put(2131362249, 16);
        VIEW_IDS.put(2131362257, 17);
        VIEW_IDS.put(2131362255, 18);
    }

    @Override
    public final void setViewModel(WatchConstants viewModel) {
        // Stores the model before marking bit 4, so the rebind that requestRebind schedules reads
        // the new one. Bit 4 is part of only mask 20, so it reruns only the visibility block.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    public final boolean onFieldChange(int index) {
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // Replaces all bits with 16, which every mask in executeBindings includes.
        synchronized (this) {
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int index) {
        int localFieldId = i;
        // Field 0 is fetchSyncInterval (bit 1) and field 1 is timeZone (bit 2), matching the ids
        // executeBindings registers them under.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData obs = (androidx.lifecycle.MutableLiveData) obj;
            if (index == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        androidx.lifecycle.MutableLiveData obs = (androidx.lifecycle.MutableLiveData) obj;
        return onFieldChange(index);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        WatchConstants viewModel = this.viewModel;
        SettingsViewModel remindersViewModel = this.reminderModel;

        int visibility0 = 0, visibility1 = 0, visibility2 = 0;
        // Mask 20 is the view model bit or a full rebind. A missing view model leaves all three
        // flags false, which hides every optional row.
        if ((dirty & 20L) != 0) {
            boolean isGlobal = false, isZone = false, isWorkout = false;
            if (viewModel != null) {
                isGlobal = viewModel.supportsBloodOxygen();
                isZone = viewModel.supportsWorkout();
                isWorkout = viewModel.supportsBloodPressure();
            }
            if ((dirty & 20L) != 0) {
                dirty |= isGlobal ? 64L : 32L;
            }
            if ((dirty & 20L) != 0) {
                dirty |= isZone ? 256L : 128L;
            }
            if ((dirty & 20L) != 0) {
                dirty |= isWorkout ? 1024L : 512L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE. For example, a watch without blood pressure
            // support gets 8 for vibrateSwitch and secondDivider.
            visibility0 = isGlobal ? 0 : 8;
            visibility1 = isZone ? 0 : 8;
            visibility2 = isWorkout ? 0 : 8;
        }

        boolean contains = false, containsBlood = false, containsPulse = false, containsBloodO2 = false, containsSleep = false, containsWorkout = false;
        CheckedChangeListener2 changeListener = null;
        String formattedDuration = null;
        androidx.lifecycle.MutableLiveData syncInterval = null;
        float durationValue = 0.0f;

        if ((dirty & 27L) != 0) {
            // With no SettingsViewModel the listener stays null, so the switches lose their check
            // listener further down.
            if ((dirty & 24L) != 0) {
                if (remindersViewModel != null) {
                    changeListener = this.checkedListener;
                    if (changeListener == null) {
                        changeListener = new CheckedChangeListener2(2);
                        this.checkedListener = changeListener;
                    }
                    // Repointing the owner lets the one listener instance follow a replaced
                    // SettingsViewModel.
                    changeListener.owner = remindersViewModel;
                }
            }

            if ((dirty & 25L) != 0) {
                if (remindersViewModel != null) {
                    syncInterval = remindersViewModel.fetchSyncInterval;
                }
                // Registering as field 0 makes later value changes set bit 1 through
                // onFieldChange.
                updateLiveDataRegistration(0, syncInterval);
                if (syncInterval != null) {
                    Float value = (Float) syncInterval.getValue();
                    if (value != null) {
                        // A null LiveData or a null value leaves 0.
                        durationValue = value;
                    }
                }
                // The float is truncated to whole units for the text (90.7 gives 90), while the
                // slider below gets the unrounded value.
                formattedDuration = TimeUtils.formatDurationText(
                        getRoot().getContext(), (long) durationValue);
            }

            if ((dirty & 26L) != 0) {
                if (remindersViewModel != null) {
                    // The same local is reused for the timeZone LiveData, which is registered as
                    // field 1.
                    syncInterval = remindersViewModel.timeZone;
                }
                updateLiveDataRegistration(1, syncInterval);
                if (syncInterval != null) {
                    EnumSet tags = (EnumSet) syncInterval.getValue();
                    // A null set leaves every flag false, so all six switches are unchecked.
                    if (tags != null) {
                        contains = tags.contains(DataType.ACTIVITY);
                        containsBlood = tags.contains(DataType.BLOOD_PRESSURE);
                        containsPulse = tags.contains(DataType.PULSE);
                        containsBloodO2 = tags.contains(DataType.BLOOD_OXYGEN);
                        containsSleep = tags.contains(DataType.SLEEP);
                        containsWorkout = tags.contains(DataType.WORKOUT);
                    }
                }
            }
        }

        if ((dirty & 26L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(enableSwitch, contains);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(soundSwitch, containsBloodO2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.vibrateSwitch, containsBlood);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(lightSwitch, containsPulse);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.badgeSwitch, containsSleep);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(silentSwitch, containsWorkout);
        }
        // Runs only on a full rebind. Each switch is tagged with the DataType that drives its
        // checked state, and the slider gets sliderCallback as it stands at that moment.
        if ((dirty & 16L) != 0) {
            enableSwitch.setTag(DataType.ACTIVITY);
            soundSwitch.setTag(DataType.BLOOD_OXYGEN);
            this.vibrateSwitch.setTag(DataType.BLOOD_PRESSURE);
            lightSwitch.setTag(DataType.PULSE);
            this.badgeSwitch.setTag(DataType.SLEEP);
            silentSwitch.setTag(DataType.WORKOUT);
            ChainCleaner.setChangeListener(volumeSlider, sliderCallback);
        }
        if ((dirty & 24L) != 0) {
            enableSwitch.setOnCheckedChangeListener(changeListener);
            soundSwitch.setOnCheckedChangeListener(changeListener);
            this.vibrateSwitch.setOnCheckedChangeListener(changeListener);
            lightSwitch.setOnCheckedChangeListener(changeListener);
            this.badgeSwitch.setOnCheckedChangeListener(changeListener);
            silentSwitch.setOnCheckedChangeListener(changeListener);
        }
        // soundSwitch and the first divider follow blood oxygen support, vibrateSwitch and the
        // second divider follow blood pressure, and silentSwitch follows workout. The visibility
        // of lightSwitch, enableSwitch and badgeSwitch is not set here.
        if ((dirty & 20L) != 0) {
            soundSwitch.setVisibility(visibility0);
            firstDivider.setVisibility(visibility0);
            this.vibrateSwitch.setVisibility(visibility2);
            secondDivider.setVisibility(visibility2);
            silentSwitch.setVisibility(visibility1);
        }
        if ((dirty & 25L) != 0) {
            ChainCleaner.setValue(volumeSlider, durationValue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, formattedDuration);
        }
    }

    /**
     * Takes the views directly and only forwards them to the base.
     */
    public TrackingSettingsBinding(androidx.databinding.DataBindingComponent objects, View root,
            MaterialSwitch switch1, MaterialSwitch switch2, MaterialDivider divider1,
            MaterialSwitch switch3, MaterialDivider divider2, MaterialSwitch switch4,
            MaterialSwitch switch5, MaterialSwitch switch6, Slider slider,
            TextInputEditText editText) {

        super(objects, root, switch1, switch2, divider1, switch3, divider2, switch4,
                switch5, switch6, slider, editText);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
