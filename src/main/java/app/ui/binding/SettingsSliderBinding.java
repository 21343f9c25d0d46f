/*
 * Binds a settings form (a toggle group, slider, title, text inputs and icon) to a
 * BloodOxygenSettingsViewModel's three LiveData values through the data-binding dirty-flag cycle.
 * Observed value changes arrive in onFieldChange, which sets one bit per source, while
 * invalidateAll sets a bit that forces a full rebind. executeBindings then snapshots and clears
 * the bits under the object's lock and re-reads only the sources whose bits are set. The mode
 * label drives the checked button, the mode key drives which views are enabled, and the interval
 * minutes drive the interval text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import adapters.DrawableResolver;
import app.bloodoxygen.BloodOxygenSettingsViewModel;
import app.chart.util.ChartUtils;
import app.ui4.TaskBridge;

public final class SettingsSliderBinding extends SliderFormBinding {
    /**
     * Maps view ids to slots 8 through 17 of the 18-slot array that mapBindings fills; the
     * constructor reads views from those slots by index, so an entry here and the matching cast
     * there must change together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Attached to the toggle group only on a full rebind; the 3 is passed through unchanged.
     */
    public final TaskBridge changeListener = new TaskBridge(this, 3);
    /**
     * Bit layout: 1 is the mode label, 2 the interval minutes, 4 the mode key and 32 a full
     * rebind; 128 and 64 are set during a pass to choose a minutes or an hours text.
     */
    public long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131362096, 8);
        sViewsWithIds.put(2131362084, 9);
        sViewsWithIds.put(2131363308, 10);
        sViewsWithIds.put(2131363289, 11);
        sViewsWithIds.put(2131363287, 12);
        sViewsWithIds.put(2131363290, 13);
        sViewsWithIds.put(2131363306, 14);
        sViewsWithIds.put(2131363303, 15);
        sViewsWithIds.put(2131362082, 16);
        sViewsWithIds.put(2131362083, 17);
    }

    public SettingsSliderBinding(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 18, null, sViewsWithIds));
    }

    /**
     * The -1L field initializer runs before this body, and invalidateAll at the end replaces it with
     * 32.
     */
    private SettingsSliderBinding(View root, Object[] views) {
        // The superclass receives views by slot, for example slot 1 as the toggle group and slot 7
        // as the slider; a casting error follows if the layout places another view type in a slot.
        super(null, root, (View) views[8], (MaterialButtonToggleGroup) views[1], (Slider) views[7], (MaterialTextView) views[5], (TextInputEditText) views[6], (TextInputEditText) views[15], (TextInputLayout) views[4], (AppCompatImageView) views[3], (TextInputEditText) views[14], (TextInputLayout) views[2]);
        ((LinearLayoutCompat) views[0]).setTag(null);
        this.toggleGroup.setTag(null);
        this.slider.setTag(null);
        this.title.setTag(null);
        this.inputName.setTag(null);
        this.inputLayout.setTag(null);
        this.icon.setTag(null);
        this.secondLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0 marks the mode label dirty; any other id returns false and leaves the flags
     * unchanged.
     */
    public final boolean onStateChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as onStateChanged, but it sets the interval minutes bit 2.
     */
    public final boolean onSettingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is pending.
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    /**
     * localFieldId matches the index passed to updateLiveDataRegistration in executeBindings: 0 is
     * the mode label, 1 the interval minutes and 2 the mode key; any other index returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId == 2) {
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 4L;
                            return true;
                        }
                    }
                }
                return false;
            }
            return onSettingChanged(fieldId);
        }
        return onStateChanged(fieldId);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a change that arrives during binding sets
        // fresh bits for the next pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BloodOxygenSettingsViewModel viewModel = this.viewModel;
        String noText = null;
        int checkedId;
        Integer interval;
        int intervalValue;
        int underHour;
        boolean manual;
        boolean checked;
        if ((0x37L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                MutableLiveData modeLabel;
                // A null view model leaves every source null, so the registration is cleared and
                // the checked id unboxes to 0.
                if (viewModel != null) {
                    modeLabel = viewModel.modeLabel;
                } else {
                    modeLabel = null;
                }
                updateLiveDataRegistration(0, modeLabel);
                checkedId = androidx.databinding.ViewDataBinding.safeUnbox(modeLabel != null ? (Integer) modeLabel.getValue() : null);
            } else {
                checkedId = 0;
            }
            long intervalDirty = dirtyFlags & 0x32L;
            if (intervalDirty != 0L) {
                MutableLiveData intervalMinutes;
                if (viewModel != null) {
                    intervalMinutes = viewModel.intervalMinutes;
                } else {
                    intervalMinutes = null;
                }
                updateLiveDataRegistration(1, intervalMinutes);
                if (intervalMinutes != null) {
                    interval = (Integer) intervalMinutes.getValue();
                } else {
                    interval = null;
                }
                // A null interval unboxes to 0, which counts as under an hour. For example, 45
                // sets bit 128 and builds a minutes text with quantity 45, while 150 sets bit 64
                // instead.
                intervalValue = androidx.databinding.ViewDataBinding.safeUnbox(interval);
                if (intervalValue < 60) {
                    underHour = 1;
                } else {
                    underHour = 0;
                }
                if (intervalDirty != 0L) {
                    if (underHour != 0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
            } else {
                interval = null;
                intervalValue = 0;
                underHour = 0;
            }
            if ((dirtyFlags & 0x34L) != 0L) {
                MutableLiveData modeKey;
                if (viewModel != null) {
                    modeKey = viewModel.modeKey;
                } else {
                    modeKey = null;
                }
                updateLiveDataRegistration(2, modeKey);
                String mode;
                if (modeKey != null) {
                    mode = (String) modeKey.getValue();
                } else {
                    mode = null;
                }
                // "TIMED" makes both flags true and "OFF" makes both false; null or any other
                // value makes checked true but manual false.
                manual = "TIMED".equals(mode);
                checked = !"OFF".equals(mode);
            } else {
                checked = false;
                manual = false;
            }
        } else {
            interval = null;
            intervalValue = 0;
            underHour = 0;
            checked = false;
            checkedId = 0;
            manual = false;
        }
        String minutesText = (0x80L & dirtyFlags) != 0L
                ? this.inputName.getResources().getQuantityString(2131886082, intervalValue, Integer.valueOf(intervalValue))
                : null;
        String hoursText;
        if ((0x40L & dirtyFlags) != 0L) {
            // Integer division truncates, so 150 minutes gives hours 2, and the text's quantity is
            // 2 rather than 2.5.
            int hours = intervalValue / 60;
            this.inputName.getResources().getQuantityString(2131886081, hours, Integer.valueOf(hours));
            hoursText = this.inputName.getResources().getQuantityString(2131886081, hours, Integer.valueOf(hours));
        } else {
            hoursText = null;
        }
        long intervalDirty = dirtyFlags & 0x32L;
        // intervalText is used only under the same interval condition, so the null fallback is
        // never written to the view.
        String intervalText = intervalDirty != 0L ? underHour != 0 ? minutesText : hoursText : noText;
        if ((dirtyFlags & 0x31L) != 0L) {
            DrawableResolver.setCheckedId(this.toggleGroup, checkedId);
        }
        // Bit 32 is set only by invalidateAll, so the listener and slider range are applied once per
        // full rebind.
        if ((0x20L & dirtyFlags) != 0L) {
            DrawableResolver.setCheckedListener(this.toggleGroup, this.changeListener);
            // Slider positions index the entries of the integer array; with 5 entries, the range
            // is 0 to 4.
            this.slider.setValueTo((float) (this.slider.getResources().getIntArray(2130903041).length - 1));
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            // The slider, title and interval input follow checked; the remaining three views
            // follow manual.
            this.slider.setEnabled(checked);
            this.title.setEnabled(checked);
            this.inputName.setEnabled(checked);
            this.inputLayout.setEnabled(manual);
            this.icon.setEnabled(manual);
            this.secondLayout.setEnabled(manual);
        }
        if (intervalDirty != 0L) {
            // Runs only when the interval changed or on a full rebind, so an unchanged interval
            // leaves the input's text alone.
            ChartUtils.setTextIfChanged(this.inputName, intervalText);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set through this method; every id returns false.
        return false;
    }
}
