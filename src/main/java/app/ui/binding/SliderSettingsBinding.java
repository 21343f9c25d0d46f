/*
 * Binds a notification settings form to a NotificationSettingsViewModel; the form has two sliders
 * with text fields, two switches and a check box. Five LiveData values are observed in slots 0 to
 * 4. Each change arrives in onFieldChange and sets one bit in mDirtyFlags, and the next
 * executeBindings snapshots and clears those bits and rewrites only the affected views. Derived
 * bits added to the local copy choose, for each slider and its text, between the real value and a
 * fallback. Three checked listeners are attached on a full rebind, bit 128, and each pass ends by
 * flushing the binding inflated from the view stub.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.chart.util.ChartUtils;
import app.ui2.NotificationSettingsViewModel;
import app.ui4.TaskBridge;
import slider.ChainCleaner;

public final class SliderSettingsBinding extends SettingsFormBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Attached to switchView; the other CheckedChangeListener, mSwitchListener, goes to checkBox,
     * and mTextListener goes to secondSwitch.
     */
    public final CheckedChangeListener mSliderListener;
    public final TaskBridge mTextListener;
    public final CheckedChangeListener mSwitchListener;
    /**
     * Bits: 1 repeatIntervalHours, 2 notifyOnDisconnect, 4 alertEnabled, 8 batteryLevelPercent, 16
     * notifyOnReconnect, 128 full rebind. They are read and written only under synchronized(this).
     */
    public long mDirtyFlags;

    public SliderSettingsBinding(View view) {
        // Collects 17 views: slots 8 to 16 are found by id through sViewsWithIds, and the lower
        // slots come from tagged views whose tags the constructor then clears.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 17, null, sViewsWithIds));
    }

    private SliderSettingsBinding(View view, Object[] objArr) {
        // Slot order decides which view reaches each super parameter; for example, slot 2 is the
        // first slider and slot 13 the stub. It must match sViewsWithIds and the layout.
        super(null, view, (View) objArr[8], (Slider) objArr[2], (TextInputEditText) objArr[1], (MaterialSwitch) objArr[7], (Slider) objArr[4], (TextInputEditText) objArr[3], (MaterialSwitch) objArr[5], (MaterialCheckBox) objArr[6], new androidx.databinding.ViewStubProxy((ViewStub) objArr[13]));
        this.mSliderListener = new CheckedChangeListener(this, 0);
        this.mTextListener = new TaskBridge(this, 2);
        this.mSwitchListener = new CheckedChangeListener(this, 1);
        // All bits set, but invalidateAll at the end of the constructor replaces this with 128.
        this.mDirtyFlags = -1L;
        this.slider.setTag(null);
        this.inputText.setTag(null);
        this.switchView.setTag(null);
        this.secondSlider.setTag(null);
        this.secondInput.setTag(null);
        this.secondSwitch.setTag(null);
        this.checkBox.setTag(null);
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        // Links the stub to this binding so that, once inflated, its binding can be flushed at the
        // end of executeBindings.
        this.stub.setContainingBinding(this);
        MaterialButton materialButton = (MaterialButton) objArr[15];
        MaterialButton materialButton2 = (MaterialButton) objArr[16];
        MaterialDivider materialDivider = (MaterialDivider) objArr[14];
        MaterialDivider materialDivider2 = (MaterialDivider) objArr[12];
        TextInputLayout textInputLayout = (TextInputLayout) objArr[10];
        TextInputLayout textInputLayout2 = (TextInputLayout) objArr[11];
        MaterialTextView materialTextView = (MaterialTextView) objArr[9];
        // Tags the root view with this binding so the binding can be found from the view.
        setRootTag(view);
        invalidateAll();
    }

    static {
        // Each put pairs a view id with the array slot that the constructor casts to a fixed type,
        // so the two must agree.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362096, 8);
        sViewsWithIds.put(2131362505, 9);
        sViewsWithIds.put(2131362497, 10);
        sViewsWithIds.put(2131362501, 11);
        sViewsWithIds.put(2131362296, 12);
        sViewsWithIds.put(2131363119, 13);
        sViewsWithIds.put(2131362274, 14);
        sViewsWithIds.put(2131362082, 15);
        sViewsWithIds.put(2131362083, 16);
    }

    /**
     * Field index 3 sets bit 8, which executeBindings reads as batteryLevelPercent. Any property id other
     * than 0 is ignored and reports no change.
     */
    public boolean onChangeSliderValue(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        // Returning true reports a change, so the framework schedules executeBindings.
        return true;
    }

    /**
     * Field index 0 sets bit 1, which executeBindings reads as repeatIntervalHours.
     */
    public boolean onChangeTitleText(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field index 2 sets bit 4, which executeBindings reads as alertEnabled.
     */
    public boolean onChangeSwitchEnabled(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Field index 1 sets bit 2, which executeBindings reads as notifyOnDisconnect.
     */
    public boolean onChangeLabelText(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Reports true while any bit is waiting; the bits are cleared as soon as executeBindings
     * starts.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Assigns rather than ORs. Bit 128 is in every mask tested by executeBindings, so the next pass writes
     * every view and attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * The first argument is the same slot index passed to updateLiveDataRegistration in executeBindings, so the two
     * numberings must match. Slot 4 is handled inline and sets bit 16.
     */
    @Override
    public boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i == 4 && i2 == 0) {
                            synchronized (this) {
                                this.mDirtyFlags |= 16;
                            }
                            return true;
                        }
                        return false;
                    }
                    return onChangeSliderValue(i2);
                }
                return onChangeSwitchEnabled(i2);
            }
            return onChangeLabelText(i2);
        }
        return onChangeTitleText(i2);
    }

    /**
     * Copies and clears the bits under the lock first, so a change during the pass sets new bits
     * and triggers another pass.
     */
    @Override
    public void executeBindings() {
        long j;
        // Starts as false because only the 196 branch assigns it, and it is read only under that
        // same mask.
        boolean alertEnabled = false;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        NotificationSettingsViewModel notificationSettingsViewModel = this.viewModel;
        boolean hasInterval;
        boolean disconnectChecked;
        Integer levelValue;
        int level;
        boolean hasLevel;
        boolean reconnectChecked;
        long interval;
        // 223 is 128, 64 and the five LiveData bits.
        if ((223 & j) != 0) {
            if ((j & 193) != 0) {
                androidx.lifecycle.MutableLiveData intervalData;
                if (notificationSettingsViewModel != null) {
                    intervalData = notificationSettingsViewModel.repeatIntervalHours;
                } else {
                    intervalData = null;
                }
                // Observes repeatIntervalHours in slot 0, so its changes come back as
                // onFieldChange(0, ...) and set bit 1.
                updateLiveDataRegistration(0, intervalData);
                Long intervalValue;
                if (intervalData != null) {
                    intervalValue = (Long) intervalData.getValue();
                } else {
                    intervalValue = null;
                }
                // A null interval becomes 0, so hasInterval is false. Example: 3 gives hasInterval
                // true.
                interval = intervalValue == null ? 0L : intervalValue;
                hasInterval = interval > 0L;
                if ((j & 193) != 0) {
                    // 8704 is 8192 plus 512, and 4352 is 4096 plus 256. 8192 selects the plural
                    // text and 512 the slider value; 4096 and 256 are not tested later.
                    j |= hasInterval ? 8704L : 4352L;
                }
            } else {
                hasInterval = false;
                interval = 0L;
            }
            if ((j & 194) != 0) {
                androidx.lifecycle.MutableLiveData disconnectData;
                if (notificationSettingsViewModel != null) {
                    disconnectData = notificationSettingsViewModel.notifyOnDisconnect;
                } else {
                    disconnectData = null;
                }
                updateLiveDataRegistration(1, disconnectData);
                // safeUnbox turns a null Boolean into false, leaving checkBox unchecked.
                disconnectChecked = androidx.databinding.ViewDataBinding.safeUnbox(disconnectData != null ? (Boolean) disconnectData.getValue() : null);
            } else {
                disconnectChecked = false;
            }
            if ((j & 196) != 0) {
                androidx.lifecycle.MutableLiveData alertData;
                if (notificationSettingsViewModel != null) {
                    alertData = notificationSettingsViewModel.alertEnabled;
                } else {
                    alertData = null;
                }
                updateLiveDataRegistration(2, alertData);
                alertEnabled = androidx.databinding.ViewDataBinding.safeUnbox(alertData != null ? (Boolean) alertData.getValue() : null);
            }
            if ((j & 200) != 0) {
                androidx.lifecycle.MutableLiveData levelData;
                if (notificationSettingsViewModel != null) {
                    levelData = notificationSettingsViewModel.batteryLevelPercent;
                } else {
                    levelData = null;
                }
                updateLiveDataRegistration(3, levelData);
                if (levelData != null) {
                    levelValue = (Integer) levelData.getValue();
                } else {
                    levelValue = null;
                }
                // A null level becomes 0, which counts as having no level.
                level = androidx.databinding.ViewDataBinding.safeUnbox(levelValue);
                hasLevel = level > 0;
                if ((j & 200) != 0) {
                    // 34816 is 32768 plus 2048, and 17408 is 16384 plus 1024. 2048 builds the
                    // percent text and 32768 the slider value.
                    j |= hasLevel ? 34816L : 17408L;
                }
            } else {
                level = 0;
                hasLevel = false;
                levelValue = null;
            }
            // 208 is 128, 64 and 16, so only the reconnect value is read here.
            if ((j & 208) != 0) {
                androidx.lifecycle.MutableLiveData reconnectData;
                if (notificationSettingsViewModel != null) {
                    reconnectData = notificationSettingsViewModel.notifyOnReconnect;
                } else {
                    reconnectData = null;
                }
                updateLiveDataRegistration(4, reconnectData);
                reconnectChecked = androidx.databinding.ViewDataBinding.safeUnbox(reconnectData != null ? (Boolean) reconnectData.getValue() : null);
            } else {
                reconnectChecked = false;
            }
        } else {
            interval = 0L;
            disconnectChecked = false;
            reconnectChecked = false;
            hasInterval = false;
            level = 0;
            hasLevel = false;
            levelValue = null;
        }
        // Example: a level of 75 gives "75%".
        String str = (j & 2048) != 0 ? levelValue + "%" : null;
        float f = 0.0f;
        float f1 = (j & 32768) != 0 ? level : 0.0f;
        float f2 = (j & 512) != 0 ? interval : 0.0f;
        String quantityString;
        // Example: an interval of 3 asks the plural resource for count 3, choosing the form for
        // that quantity and filling in 3.
        if ((j & 8192) != 0) {
            int count = (int) interval;
            this.secondInput.getResources().getQuantityString(2131886081, count, Integer.valueOf(count));
            quantityString = this.secondInput.getResources().getQuantityString(2131886081, count, Integer.valueOf(count));
        } else {
            quantityString = null;
        }
        // Without a positive value the slider falls back to 1 and the text is cleared
        if ((j & 193) != 0) {
            if (!hasInterval) {
                f2 = 1.0f;
            }
            if (!hasInterval) {
                quantityString = "";
            }
        } else {
            // When the interval bit is absent the values are reset, and secondSlider and
            // secondInput are not written.
            f2 = 0.0f;
            quantityString = null;
        }
        // Example: a level of 0 or null gives slider value 1.0 and empty text, while 75 gives 75.0
        // and "75%".
        if ((j & 200) != 0) {
            if (!hasLevel) {
                str = "";
            }
            f = hasLevel ? f1 : 1.0f;
        } else {
            str = null;
        }
        if ((j & 200) != 0) {
            ChainCleaner.setSliderValue(this.slider, f);
            ChartUtils.setTextIfChanged(this.inputText, str);
        }
        if ((j & 208) != 0) {
            // switchView shows notifyOnReconnect and is written only when bit 16 changed or on a
            // full rebind.
            CompoundButtonBindingAdapter.setChecked(this.switchView, reconnectChecked);
        }
        // Listeners are attached only on a full rebind
        if ((128 & j) != 0) {
            // Each control gets its own listener instance, so the listeners can tell the three
            // controls apart.
            CompoundButtonBindingAdapter.setListeners(this.switchView, null, this.mSliderListener);
            CompoundButtonBindingAdapter.setListeners(this.secondSwitch, null, this.mTextListener);
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.mSwitchListener);
        }
        if ((j & 193) != 0) {
            ChainCleaner.setSliderValue(this.secondSlider, f2);
            ChartUtils.setTextIfChanged(this.secondInput, quantityString);
        }
        // alertEnabled both checks secondSwitch and enables checkBox, so checkBox cannot be
        // toggled while alerts are off.
        if ((j & 196) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.secondSwitch, alertEnabled);
            this.checkBox.setEnabled(alertEnabled);
        }
        if ((j & 194) != 0) {
            // checkBox's checked state comes from notifyOnDisconnect, separately from the enabled
            // state set above.
            CompoundButtonBindingAdapter.setChecked(this.checkBox, disconnectChecked);
        }
        // Null until the stub is inflated; after that the included layout binds in the same pass.
        androidx.databinding.ViewDataBinding includedBinding = this.stub.getBinding();
        if (includedBinding != null) {
            includedBinding.executePendingBindings();
        }
    }

    /**
     * Rejects every variable id; values arrive only through the viewModel field and its LiveData.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
