/*
 * Binds a pulse settings panel to a PulseSettingsViewModel and a WatchConstants object, using a
 * long of dirty bits to record which inputs changed. Five LiveData sources are observed in slots 0
 * to 4. A change in one arrives in onFieldChange, which sets that slot's bit. The framework then
 * calls executeBindings, which snapshots and clears the bits and rewrites only the views whose
 * inputs changed. setWatchConstants and invalidateAll also set bits and request a rebind. Bit 128
 * marks a full rebind, the only time the two button-group listeners are attached, and each pass
 * ends by flushing the binding inflated from the view stub.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.chart.PulseSettingsViewModel;
import app.chart.util.ChartUtils;
import app.core2.WatchConstants;
import app.ui4.TaskBridge;
import adapters.DrawableResolver;
import strings.StringUtils;

/**
 * The view fields written here, such as modeGroup, rangeSlider and stub, and the watchConstants
 * and viewModel fields, are not declared in this class; the constructor hands the views to
 * SettingsBinding4.
 */
public final class FilterPanelBinding extends SettingsBinding4 {

    /**
     * Pairs view resource ids with slots 15 to 27 of the array filled by mapBindings, and is
     * filled once in the static initializer below.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Attached to modeGroup as its checked listener on a full rebind; built with this binding as
     * its first argument.
     */
    public final androidx.datastore.core.Com7_2 mSliderListener;
    public final TaskBridge mTextListener;
    /**
     * Pending-change bits, touched only inside synchronized(this): 1 enabledLabel, 2 modeLabel, 4
     * pulseMode, 8 heartRateRange, 16 enabled, 32 watchConstants, 128 full rebind. executeBindings
     * adds 256 to 2048 only to its local copy.
     */
    public long mDirtyFlags;

    public FilterPanelBinding(View view) {
        // Fills an array of 28 views: slots 15 to 27 are found by id through sViewsWithIds, and
        // the lower slots come from views tagged for binding, whose tags the constructor then
        // clears.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 28, null, sViewsWithIds));
    }

    private FilterPanelBinding(View view, Object[] objArr) {
        // The slot numbers decide which view reaches each super parameter, so they must stay in
        // step with sViewsWithIds and the layout; slot 23 is wrapped in a ViewStubProxy instead of
        // being passed as a view.
        super(null, view, (View) objArr[15], new androidx.databinding.ViewStubProxy((ViewStub) objArr[23]), (MaterialButtonToggleGroup) objArr[1], (TextInputEditText) objArr[25], (TextInputLayout) objArr[14], (AppCompatImageView) objArr[13], (TextInputEditText) objArr[24], (TextInputLayout) objArr[12], (MaterialButtonToggleGroup) objArr[6], (MaterialButton) objArr[7], (MaterialButton) objArr[8], (MaterialTextView) objArr[5], (RangeSlider) objArr[11], (MaterialTextView) objArr[9], (TextInputEditText) objArr[10], (TextInputEditText) objArr[22], (TextInputLayout) objArr[4], (AppCompatImageView) objArr[3], (TextInputEditText) objArr[21], (TextInputLayout) objArr[2]);
        this.mSliderListener = new androidx.datastore.core.Com7_2(this, 28);
        this.mTextListener = new TaskBridge(this, 5);
        // -1 only holds until invalidateAll at the end of the constructor replaces it with 128.
        this.mDirtyFlags = -1L;
        ((LinearLayoutCompat) objArr[0]).setTag(null);
        // Links the stub to this binding, so that once the stub is inflated stub.getBinding()
        // returns the inner binding and executeBindings can flush it.
        this.stub.setContainingBinding(this);
        this.modeGroup.setTag(null);
        this.endLayout.setTag(null);
        this.arrowIcon.setTag(null);
        this.startLayout.setTag(null);
        this.mirrorGroup.setTag(null);
        this.modeOff.setTag(null);
        this.modeTimed.setTag(null);
        this.notificationContent.setTag(null);
        this.pulseRangeCard.setTag(null);
        this.rangeSlider.setTag(null);
        this.rangeSliderContent.setTag(null);
        this.redCommand.setTag(null);
        this.textInputLayout2.setTag(null);
        this.textView3.setTag(null);
        MaterialButton materialButton = (MaterialButton) objArr[26];
        MaterialButton materialButton2 = (MaterialButton) objArr[27];
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[16];
        MaterialButton materialButton3 = (MaterialButton) objArr[19];
        MaterialButton materialButton4 = (MaterialButton) objArr[18];
        MaterialButton materialButton5 = (MaterialButton) objArr[20];
        MaterialTextView materialTextView = (MaterialTextView) objArr[17];
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        setRootTag(view);
        // Schedules the first pass with bit 128, which writes every view and attaches the
        // listeners.
        invalidateAll();
    }

    static {
        // Each put pairs a view id with an array slot, and the constructor casts each slot to a
        // fixed type, for example slot 23 to ViewStub, so the two must agree.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362096, 15);
        sViewsWithIds.put(2131362084, 16);
        sViewsWithIds.put(2131363308, 17);
        sViewsWithIds.put(2131363289, 18);
        sViewsWithIds.put(2131363287, 19);
        sViewsWithIds.put(2131363290, 20);
        sViewsWithIds.put(2131363306, 21);
        sViewsWithIds.put(2131363303, 22);
        sViewsWithIds.put(2131363122, 23);
        sViewsWithIds.put(2131363294, 24);
        sViewsWithIds.put(2131363291, 25);
        sViewsWithIds.put(2131362082, 26);
        sViewsWithIds.put(2131362083, 27);
    }

    /**
     * Stores the object, sets bit 32 so the next pass recomputes range-view visibility, notifies
     * listeners of property id 31 and requests a rebind. Bit 32 is outside the 223 mask, so this
     * call alone re-reads no LiveData.
     */
    @Override
    public void setWatchConstants(WatchConstants viewModel) {
        this.watchConstants = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(31);
        requestRebind();
    }

    /**
     * Field index 1 sets bit 2, which executeBindings reads as modeLabel. Any property id other than 0 is
     * ignored.
     */
    public boolean onChangeMinText(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        // Returning true reports a change, which lets the framework schedule executeBindings.
        return true;
    }

    /**
     * Field index 0 sets bit 1, which executeBindings reads as enabledLabel.
     */
    public boolean onChangeEnabledState(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Field index 2 sets bit 4, which executeBindings reads as pulseMode.
     */
    public boolean onChangeRangeValue(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Field index 3 sets bit 8, which executeBindings reads as heartRateRange.
     */
    public boolean onChangeStatusText(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Reports true while any bit is waiting; executeBindings zeroes the bits as soon as a pass
     * begins.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    /**
     * Assigns 128 rather than ORing it in, so specific bits are dropped. That is enough because
     * every mask tested in executeBindings contains 128.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128L;
        }
        requestRebind();
    }

    /**
     * i is the slot passed to updateLiveDataRegistration and i2 is the property id. Slots 0 to 3
     * go to the helpers above, and slot 4, the enabled LiveData, sets bit 16 inline; for example,
     * an enabled change arrives as (4, obj, 0). Other slots return false.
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
                    return onChangeStatusText(i2);
                }
                return onChangeRangeValue(i2);
            }
            return onChangeMinText(i2);
        }
        return onChangeEnabledState(i2);
    }

    /**
     * Copies and clears the bits under the lock before touching any view, so a change during the
     * pass sets fresh bits and schedules another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        WatchConstants watchConstants = this.watchConstants;
        PulseSettingsViewModel pulseSettingsViewModel = this.viewModel;
        int i;
        // 160 is 128 plus 32, so visibility is recomputed only on a full rebind or after
        // setWatchConstants.
        if ((j & 160) != 0) {
            boolean z5 = watchConstants != null ? watchConstants.isSupported() : false;
            if ((j & 160) != 0) {
                j |= z5 ? 512L : 256L;
            }
            // 0 is View.VISIBLE and 8 is View.GONE, so a null watchConstants counts as unsupported
            // and hides the views.
            i = z5 ? 0 : 8;
        } else {
            i = 0;
        }
        androidx.lifecycle.MutableLiveData modeData = null;
        int mirrorChecked;
        int modeChecked;
        String str3;
        boolean z3;
        boolean z2;
        String format;
        boolean z4;
        // 223 is 128, 64 and the five LiveData bits; when only bit 32 is set this block is skipped
        // and every value keeps its default.
        if ((223 & j) != 0) {
            if ((j & 193) != 0) {
                androidx.lifecycle.MutableLiveData enabledLabelData;
                if (pulseSettingsViewModel != null) {
                    enabledLabelData = pulseSettingsViewModel.enabledLabel;
                } else {
                    enabledLabelData = null;
                }
                // Observes enabledLabel in slot 0, so its next change returns through
                // onFieldChange(0, ...) and sets bit 1.
                updateLiveDataRegistration(0, enabledLabelData);
                // safeUnbox turns a null Integer into 0, which is then passed to mirrorGroup.
                mirrorChecked = androidx.databinding.ViewDataBinding.safeUnbox(enabledLabelData != null ? (Integer) enabledLabelData.getValue() : null);
            } else {
                mirrorChecked = 0;
            }
            if ((j & 194) != 0) {
                androidx.lifecycle.MutableLiveData modeLabelData;
                if (pulseSettingsViewModel != null) {
                    modeLabelData = pulseSettingsViewModel.modeLabel;
                } else {
                    modeLabelData = null;
                }
                updateLiveDataRegistration(1, modeLabelData);
                modeChecked = androidx.databinding.ViewDataBinding.safeUnbox(modeLabelData != null ? (Integer) modeLabelData.getValue() : null);
            } else {
                modeChecked = 0;
            }
            if ((j & 196) != 0) {
                if (pulseSettingsViewModel != null) {
                    modeData = pulseSettingsViewModel.pulseMode;
                } else {
                    modeData = null;
                }
                updateLiveDataRegistration(2, modeData);
                str3 = modeData != null ? (String) modeData.getValue() : null;
                // Example: "TIMED" gives z3 and z2 true, "OFF" gives both false, and a null mode
                // gives z3 false but z2 true, since only the exact string OFF clears z2.
                z3 = "TIMED".equals(str3);
                z2 = !"OFF".equals(str3);
            } else {
                z3 = false;
                z2 = false;
                modeData = null;
                str3 = null;
            }
            if ((j & 200) != 0) {
                androidx.lifecycle.MutableLiveData rangeData;
                if (pulseSettingsViewModel != null) {
                    rangeData = pulseSettingsViewModel.heartRateRange;
                } else {
                    rangeData = null;
                }
                updateLiveDataRegistration(3, rangeData);
                // A null view model, LiveData or value leaves min and max at 0.
                int[] range = rangeData != null ? (int[]) rangeData.getValue() : null;
                int max;
                int min;
                if (range != null) {
                    // getFromArray returns 0 for an index outside the array, so a one-element
                    // array yields max 0.
                    max = androidx.databinding.ViewDataBinding.getFromArray(range, 1);
                    min = androidx.databinding.ViewDataBinding.getFromArray(range, 0);
                } else {
                    min = 0;
                    max = 0;
                }
                // Example: the range [60, 120] becomes "60 U, 120 U", where U is the resource
                // string and the gap before each U is a thin space.
                String valueOf = String.valueOf(max);
                // "min unit, max unit" with a thin space before each unit
                format = StringUtils.builder(StringUtils.concat(StringUtils.concat(StringUtils.concat(StringUtils.builder(StringUtils.concat(String.valueOf(min), "\u2009")).append(this.rangeSliderContent.getResources().getString(2132017469)).toString(), ", "), valueOf), "\u2009")).append(this.rangeSliderContent.getResources().getString(2132017469)).toString();
            } else {
                format = null;
            }
            if ((j & 212) != 0) {
                androidx.lifecycle.MutableLiveData enabledData;
                if (pulseSettingsViewModel != null) {
                    enabledData = pulseSettingsViewModel.enabled;
                } else {
                    enabledData = null;
                }
                updateLiveDataRegistration(4, enabledData);
                // A null Boolean counts as false. Bit 2048 is set for true and 1024 for false, and
                // only 2048 is tested later.
                z4 = androidx.databinding.ViewDataBinding.safeUnbox(enabledData != null ? (Boolean) enabledData.getValue() : null);
                if ((j & 212) != 0) {
                    if (z4) {
                        j |= 2048;
                    } else {
                        j |= 1024;
                    }
                }
            } else {
                z4 = false;
            }
        } else {
            format = null;
            str3 = null;
            modeChecked = 0;
            mirrorChecked = 0;
            z3 = false;
            z2 = false;
            z4 = false;
        }
        // z2 is still false if bit 4 was not part of this pass, so when enabled is true the mode
        // is read again; z6 then tracks the current mode even when only enabled changed.
        if ((j & 2048) != 0) {
            if (pulseSettingsViewModel != null) {
                modeData = pulseSettingsViewModel.pulseMode;
            }
            updateLiveDataRegistration(2, modeData);
            // With a null view model modeData keeps what the first block left, and str3 supplies
            // the mode instead.
            z2 = !"OFF".equals(modeData != null ? (String) modeData.getValue() : str3);
        }
        long j2 = 212 & j;
        // Parsed as (j2 != 0 && z4) ? z2 : false. Example: enabled true with mode TIMED gives
        // true; enabled true with mode OFF, or enabled false, gives false.
        boolean z6 = j2 != 0 && z4 ? z2 : false;
        if ((j & 194) != 0) {
            DrawableResolver.setCheckedButton(this.modeGroup, modeChecked);
        }
        // Listeners are attached only on a full rebind
        if ((128 & j) != 0) {
            DrawableResolver.setButtonCheckedListener(this.modeGroup, this.mSliderListener);
            DrawableResolver.setButtonCheckedListener(this.mirrorGroup, this.mTextListener);
        }
        // 212 is 128, 64, 16 and 4, so the six range views are enabled together after a change to
        // enabled or pulseMode, or on a full rebind.
        if (j2 != 0) {
            this.endLayout.setEnabled(z6);
            this.arrowIcon.setEnabled(z6);
            this.startLayout.setEnabled(z6);
            this.pulseRangeCard.setEnabled(z6);
            this.rangeSlider.setEnabled(z6);
            this.rangeSliderContent.setEnabled(z6);
        }
        // modeGroup is not in this set, so it stays visible when watchConstants is unsupported.
        if ((160 & j) != 0) {
            this.endLayout.setVisibility(i);
            this.arrowIcon.setVisibility(i);
            this.startLayout.setVisibility(i);
            this.mirrorGroup.setVisibility(i);
            this.notificationContent.setVisibility(i);
            this.pulseRangeCard.setVisibility(i);
            this.rangeSlider.setVisibility(i);
            this.rangeSliderContent.setVisibility(i);
        }
        if ((j & 193) != 0) {
            DrawableResolver.setCheckedButton(this.mirrorGroup, mirrorChecked);
        }
        // modeOff and modeTimed follow z2 and the other three views follow z3. With mode OFF all
        // five are disabled; with a mode other than OFF or TIMED, only modeOff and modeTimed are
        // enabled.
        if ((j & 196) != 0) {
            this.modeOff.setEnabled(z2);
            this.modeTimed.setEnabled(z2);
            this.redCommand.setEnabled(z3);
            this.textInputLayout2.setEnabled(z3);
            this.textView3.setEnabled(z3);
        }
        if ((j & 200) != 0) {
            // With a null range the text written here is "0 U, 0 U".
            ChartUtils.setTextIfChanged(this.rangeSliderContent, format);
        }
        // getBinding returns null until the stub is inflated; after that the included layout binds
        // in the same pass as this one.
        androidx.databinding.ViewDataBinding com32 = this.stub.getBinding();
        if (com32 != null) {
            com32.executePendingBindings();
        }
    }

    /**
     * Rejects every variable id, so values reach this binding only through setWatchConstants and
     * the viewModel field.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
