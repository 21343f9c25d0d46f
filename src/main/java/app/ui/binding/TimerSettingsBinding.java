/*
 * Binds a settings form's views to two view models: a WatchConstants object that decides which
 * rows are shown and whether the gradient switch may appear, and a SettingsViewModel whose eight
 * MutableLiveData fields drive slider values, toggle-group selections, switch states, row
 * visibility and plural label text. Setters and LiveData change callbacks only OR bits into
 * dirtyFlags under the object's lock and ask for a rebind. executeBindings later takes and clears
 * those bits, re-registers each LiveData it reads, and touches only the views whose masks were
 * dirty. Input listeners are attached once on a full rebind, and the inflated stub's binding is
 * flushed at the end of every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.chart.util.ChartUtils;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import app.core2.WatchConstants;
import slider.ChainCleaner;
import adapters.DrawableResolver;
import app.ui2.SettingsViewModel;

/**
 * Field ids 0 to 7 used by onFieldChange match the LiveData that executeBindings registers: 0
 * sedentaryMinutes, 1 batteryAlerts, 2 hapticAlerts, 3 liftWristMode, 4 autoSync, 5
 * screenOnDuration, 6 sedentaryMode, 7 sedentaryEnabled; field n sets dirty bit 1 << n.
 */
public final class TimerSettingsBinding extends SettingsFormBinding2 {
    /**
     * Maps view resource ids to slots 20 to 40 of the array that mapBindings fills; the
     * constructor reads those slots by index, so this table and the casts must change together.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    public final ButtonGroupListener mListener0;
    public final ViewModelSyncListener mCallback0;
    public final ButtonGroupListener mListener1;
    public final ViewModelSyncListener mCallback1;
    public final ButtonGroupListener mListener2;
    public final ViewModelSyncListener mCallback2;
    /**
     * Created lazily in executeBindings and then reused; on later passes only their owner is
     * repointed at the current SettingsViewModel.
     */
    public CheckedChangeListener2 onSwitchListener;
    public CheckedChangeListener2 offSwitchListener;
    // Bits 0-7 mark changed observed values, 0x100 the view model; invalidateAll() sets 0x400 to rebind everything.
    public long dirtyFlags;

    static {
        viewIdIndexMap.put(2131362223, 20);
        viewIdIndexMap.put(2131362228, 21);
        viewIdIndexMap.put(2131362201, 22);
        viewIdIndexMap.put(2131362199, 23);
        viewIdIndexMap.put(2131362200, 24);
        viewIdIndexMap.put(2131362198, 25);
        viewIdIndexMap.put(2131362207, 26);
        viewIdIndexMap.put(2131362213, 27);
        viewIdIndexMap.put(2131362205, 28);
        viewIdIndexMap.put(2131362203, 29);
        viewIdIndexMap.put(2131362206, 30);
        viewIdIndexMap.put(2131362211, 31);
        viewIdIndexMap.put(2131362209, 32);
        viewIdIndexMap.put(2131363122, 33);
        viewIdIndexMap.put(2131362233, 34);
        viewIdIndexMap.put(2131362241, 35);
        viewIdIndexMap.put(2131362231, 36);
        viewIdIndexMap.put(2131362229, 37);
        viewIdIndexMap.put(2131362232, 38);
        viewIdIndexMap.put(2131362243, 39);
        viewIdIndexMap.put(2131362242, 40);
    }

    public TimerSettingsBinding(View rootView) {
        // mapBindings walks the view tree into 41 slots: slot 0 is the root, slots 1 to 19 are
        // views found by their binding tags, and the rest come from viewIdIndexMap.
        this(rootView, androidx.databinding.ViewDataBinding.mapBindings(null, rootView, 41, null, TimerSettingsBinding.viewIdIndexMap));
    }

    private TimerSettingsBinding(View rootView, Object[] objs) {
        // Each cast relies on the layout putting that view type at that slot; a layout change that
        // moves a view would fail here with a ClassCastException.
        super(null, rootView, (TextInputEditText) objs[25], (TextInputLayout) objs[24], (TextInputEditText) objs[22], (TextInputLayout) objs[1],
                (MaterialButtonToggleGroup) objs[8], (AppCompatImageView) objs[10], (TextInputEditText) objs[32], (TextInputLayout) objs[11],
                (TextInputEditText) objs[31], (TextInputLayout) objs[9], (MaterialDivider) objs[4], (Slider) objs[7], (TextInputLayout) objs[5],
                (TextInputEditText) objs[6], (MaterialButtonToggleGroup) objs[12], (MaterialSwitch) objs[19], (AppCompatImageView) objs[14],
                (Slider) objs[18], (TextInputLayout) objs[15], (TextInputLayout) objs[16], (TextInputLayout) objs[13], (TextInputEditText) objs[17],
                (TextInputEditText) objs[40], (TextInputEditText) objs[39], (MaterialSwitch) objs[3], (MaterialDivider) objs[2],
                new ViewStubProxy((ViewStub) objs[33]));
        // One listener of each kind per index 0 to 2, created once; executeBindings attaches them
        // only on a full rebind.
        this.mListener0 = new ButtonGroupListener(this, 0);
        this.mCallback0 = new ViewModelSyncListener(this, 0);
        this.mListener1 = new ButtonGroupListener(this, 1);
        this.mCallback1 = new ViewModelSyncListener(this, 1);
        this.mListener2 = new ButtonGroupListener(this, 2);
        this.mCallback2 = new ViewModelSyncListener(this, 2);
        // All bits start set so hasPendingBindings() reports pending work straight away; invalidateAll() at the
        // end of the constructor narrows this to the full-rebind bit.
        this.dirtyFlags = -1L;
        // Clears the tags that mapBindings used to locate these views.
        this.subtitleLayout.setTag((Object) null);
        this.colorToggleGroup.setTag((Object) null);
        this.colorIcon.setTag((Object) null);
        this.hexLayout.setTag((Object) null);
        this.alphaLayout.setTag((Object) null);
        this.topSeparator.setTag((Object) null);
        this.brightnessSlider.setTag((Object) null);
        this.brightnessLayout.setTag((Object) null);
        this.brightnessInput.setTag((Object) null);
        this.modeToggleGroup.setTag((Object) null);
        this.gradientSwitch.setTag((Object) null);
        this.previewImage.setTag((Object) null);
        this.hueSlider.setTag((Object) null);
        this.startLayout.setTag((Object) null);
        this.endLayout.setTag((Object) null);
        this.angleLayout.setTag((Object) null);
        this.startInput.setTag((Object) null);
        this.solidSwitch.setTag((Object) null);
        this.bottomSeparator.setTag((Object) null);
        ((NestedScrollView) objs[0]).setTag((Object) null);
        // Lets the stub's binding, once inflated, be tied to this binding.
        this.stubBinding.setContainingBinding(this);
        // Associates this binding with the root view so it can be looked up from that view.
        this.setRootTag(rootView);
        // Replaces the all-ones start value with the single full-rebind bit and schedules the
        // first pass.
        this.invalidateAll();
    }

    @Override
    public final void setViewModel(WatchConstants viewModel) {
        // The field is written before the lock, so executeBindings reads it as vm on the pass
        // triggered below.
        this.viewModel = viewModel;
        synchronized (this) {
            // The flag is set under the lock before requestRebind() runs, so the pass it leads to
            // sees the new view model.
            this.dirtyFlags |= 0x100;
        }
        // Raises a property change with id 31 for observers of this binding, then schedules
        // executeBindings.
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    /** The page's SettingsViewModel (kept in listener; its live data drive the rows). */
    @Override
    public final void setViewModel(SettingsViewModel viewModel) {
        // Stored in the field listener, which executeBindings reads as d; bit 0x200 is in every
        // mask that reads LiveData, so all eight sources are re-registered against the new model.
        this.listener = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x200;
        }
        this.requestRebind();
    }

    /**
     * Field 2 is hapticAlerts; bit 4 drives the visibility of colorIcon, hexLayout and
     * alphaLayout.
     */
    public final boolean onChangeModelStartText(int bindingField) {
        // Only bindingField 0, a change of the whole value, counts; returning true makes the base
        // class request a rebind, while false leaves no pending work.
        if (bindingField == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 3 is liftWristMode; bit 8 drives the checked button of colorToggleGroup.
     */
    public final boolean onChangeModelTimerMode(int bindingField) {
        if (bindingField == 0) {
            synchronized (this) {
                this.dirtyFlags |= 8;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 5 is screenOnDuration; bit 32 drives brightnessSlider's value and brightnessInput's
     * text.
     */
    public final boolean onChangeModelProgress(int bindingField) {
        if (bindingField == 0) {
            synchronized (this) {
                this.dirtyFlags |= 32;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 1 is batteryAlerts; bit 2 drives five row visibilities and, together with
     * vm.isActive(), gradientSwitch's visibility.
     */
    public final boolean onChangeModelEnabled(int bindingField) {
        if (bindingField == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Field 6 is sedentaryMode; bit 64 drives the checked button of modeToggleGroup.
     */
    public final boolean onChangeModelVisible(int bindingField) {
        if (bindingField == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops other bits safely because 0x400 is part of
            // every mask executeBindings tests.
            this.dirtyFlags = 1024L;
        }
        this.requestRebind();
    }

    /**
     * Field 0 is sedentaryMinutes; bit 1 drives hueSlider's value and startInput's text.
     */
    public final boolean onChangeModelTitle(int bindingField) {
        if (bindingField == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    /**
     * Field 4 is autoSync; bit 16 drives solidSwitch's checked state.
     */
    public final boolean onChangeModelRemaining(int bindingField) {
        if (bindingField == 0) {
            synchronized (this) {
                this.dirtyFlags |= 16;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int bindingField) {
        switch (localFieldId) {
            case 0: {
                return this.onChangeModelTitle(bindingField);
            }
            case 1: {
                return this.onChangeModelEnabled(bindingField);
            }
            case 2: {
                return this.onChangeModelStartText(bindingField);
            }
            case 3: {
                return this.onChangeModelTimerMode(bindingField);
            }
            case 4: {
                return this.onChangeModelRemaining(bindingField);
            }
            case 5: {
                return this.onChangeModelProgress(bindingField);
            }
            case 6: {
                return this.onChangeModelVisible(bindingField);
            }
            case 7: {
                // Field 7 is sedentaryEnabled; bit 0x80 drives gradientSwitch's checked state.
                if (bindingField == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x80;
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        int enabledVisibility = 0;
        long dirtyFlags;
        // Takes and clears the flags atomically; a change that arrives during the pass sets fresh
        // bits and leads to another pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WatchConstants vm = this.viewModel;
        SettingsViewModel d = this.listener;
        int hiddenVisibility = 8;
        int secondVisibility;
        int thirdVisibility;
        boolean isActive;
        // Mask 0x702 joins the view model, the SettingsViewModel, the full-rebind bit and
        // batteryAlerts, because gradientSwitch's visibility depends on both vm and batteryAlerts.
        if ((dirtyFlags & 0x702L) != 0) {
            if ((dirtyFlags & 0x500L) != 0) {
                boolean isPrimary;
                boolean isSecondary;
                if (vm != null) {
                    isPrimary = vm.isPrimary();
                    isSecondary = vm.isSecondary();
                } else {
                    isPrimary = false;
                    isSecondary = false;
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    // Bits above 0x400 only record which branch a condition took in this local
                    // copy; of them, only 0x4000, 0x40000 and 0x100000 are tested later.
                    dirtyFlags |= (isPrimary ? 4096 : 2048);
                }
                if ((dirtyFlags & 0x500L) != 0) {
                    dirtyFlags |= (isSecondary ? 16777216 : 8388608);
                }
                // Visibility 0 is VISIBLE and 8 is GONE; for example isPrimary false hides
                // topSeparator, brightnessSlider and brightnessLayout.
                secondVisibility = (isPrimary ? 0 : 8);
                thirdVisibility = (isSecondary ? 0 : 8);
            } else {
                secondVisibility = 0;
                thirdVisibility = 0;
            }
            if (vm != null) {
                // Read whenever mask 0x702 is dirty, not only when vm changed, since a
                // batteryAlerts change alone still has to combine with it.
                isActive = vm.isActive();
            } else {
                isActive = false;
            }
            if ((dirtyFlags & 0x702L) != 0) {
                dirtyFlags |= (isActive ? 16384 : 8192);
            }
        } else {
            isActive = false;
            secondVisibility = 0;
            thirdVisibility = 0;
        }
        float floatSed;
        float widthVal = 0.0f;
        boolean threeVisible;
        boolean threeVisible2;
        CheckedChangeListener2 revertSed;
        CheckedChangeListener2 applySed;
        String batteryMode;
        MutableLiveData batteryAlerts;
        boolean enabled;
        int visible;
        int hapticVisibility;
        int liftWristCheckedId;
        boolean autoSync;
        int sedentaryModeCheckedId;
        boolean sedentaryEnabled;
        if ((dirtyFlags & 0x6ffL) != 0) {
            // With a null SettingsViewModel both stay null, and the switches get only the sync
            // callbacks.
            if ((dirtyFlags & 0x600L) != 0 && d != null) {
                revertSed = this.onSwitchListener;
                if (revertSed == null) {
                    revertSed = new CheckedChangeListener2(1);
                    this.onSwitchListener = revertSed;
                }
                revertSed.owner = d;
                applySed = this.offSwitchListener;
                if (applySed == null) {
                    applySed = new CheckedChangeListener2(0);
                    this.offSwitchListener = applySed;
                }
                applySed.owner = d;
            } else {
                revertSed = null;
                applySed = null;
            }
            if ((dirtyFlags & 0x601L) != 0) {
                MutableLiveData sedentaryMinutes;
                if (d != null) {
                    sedentaryMinutes = d.sedentaryMinutes;
                } else {
                    sedentaryMinutes = null;
                }
                // Registers the observable as field 0 before reading it, matching the id onFieldChange
                // dispatches on, so later changes return here.
                this.updateLiveDataRegistration(0, sedentaryMinutes);
                // A missing value counts as 0 minutes, which later yields an empty label.
                final Float minutes = (sedentaryMinutes != null) ? ((Float) sedentaryMinutes.getValue()) : null;
                if (minutes == null) {
                    floatSed = 0.0f;
                } else {
                    floatSed = minutes;
                }
                // For example 30.0 minutes gives true, sets 0x40000 and leads to a plural label
                // for 30; 0.0 or null gives false and an empty label.
                threeVisible = (floatSed > 0.0f);
                if ((dirtyFlags & 0x601L) != 0) {
                    dirtyFlags |= (threeVisible ? 262144 : 131072);
                }
            } else {
                threeVisible = false;
                floatSed = 0.0f;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (d != null) {
                    batteryAlerts = d.batteryAlerts;
                } else {
                    batteryAlerts = null;
                }
                this.updateLiveDataRegistration(1, batteryAlerts);
                if (batteryAlerts != null) {
                    batteryMode = (String) batteryAlerts.getValue();
                } else {
                    batteryMode = null;
                }
                // For example "OFF" gives enabled false and hides hueSlider and endLayout; "TIMED"
                // shows previewImage, startLayout and angleLayout; null or any other value shows
                // the first pair and hides the second three.
                final boolean isOff = "OFF".equals(batteryMode);
                final boolean isTimed = "TIMED".equals(batteryMode);
                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= (isTimed ? 268435456 : 134217728);
                }
                enabled = !isOff;
                visible = (isTimed ? 0 : 8);
                if ((dirtyFlags & 0x602L) != 0) {
                    dirtyFlags |= (!isOff ? 65536 : 32768);
                }
                enabledVisibility = (!isOff ? 0 : 8);
            } else {
                batteryAlerts = null;
                batteryMode = null;
                visible = 0;
                enabled = false;
                enabledVisibility = 0;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                MutableLiveData hapticAlerts;
                if (d != null) {
                    hapticAlerts = d.hapticAlerts;
                } else {
                    hapticAlerts = null;
                }
                // "TIMED" shows the three haptic rows; any other value, null included, hides them.
                this.updateLiveDataRegistration(2, hapticAlerts);
                final boolean hapticTimed = "TIMED".equals((hapticAlerts != null) ? ((String) hapticAlerts.getValue()) : null);
                if ((dirtyFlags & 0x604L) != 0) {
                    dirtyFlags |= (hapticTimed ? 67108864L : 33554432L);
                }
                hapticVisibility = (hapticTimed ? 0 : 8);
            } else {
                hapticVisibility = 0;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                MutableLiveData liftWristMode;
                if (d != null) {
                    liftWristMode = d.liftWristMode;
                } else {
                    liftWristMode = null;
                }
                this.updateLiveDataRegistration(3, liftWristMode);
                // safeUnbox turns a null Integer into 0, which is passed on as the checked id.
                liftWristCheckedId = androidx.databinding.ViewDataBinding.safeUnbox(((liftWristMode != null) ? ((Integer) liftWristMode.getValue()) : null));
            } else {
                liftWristCheckedId = 0;
            }
            if ((dirtyFlags & 0x610L) != 0) {
                MutableLiveData autoSyncData;
                if (d != null) {
                    autoSyncData = d.autoSync;
                } else {
                    autoSyncData = null;
                }
                this.updateLiveDataRegistration(4, autoSyncData);
                // A null Boolean becomes false, so solidSwitch is unchecked when no value is set.
                autoSync = androidx.databinding.ViewDataBinding.safeUnbox(((autoSyncData != null) ? ((Boolean) autoSyncData.getValue()) : null));
            } else {
                autoSync = false;
            }
            if ((dirtyFlags & 0x620L) != 0L) {
                MutableLiveData screenOnDuration;
                if (d != null) {
                    screenOnDuration = d.screenOnDuration;
                } else {
                    screenOnDuration = null;
                }
                this.updateLiveDataRegistration(5, screenOnDuration);
                // Missing duration counts as 0, which sets the slider to 0 and blanks
                // brightnessInput.
                final Float duration = (screenOnDuration != null) ? ((Float) screenOnDuration.getValue()) : null;
                if (duration == null) {
                    widthVal = 0.0f;
                } else {
                    widthVal = duration;
                }
                threeVisible2 = (widthVal > 0.0f);
                if ((dirtyFlags & 0x620L) != 0) {
                    dirtyFlags |= (threeVisible2 ? 1048576 : 524288);
                }
            } else {
                threeVisible2 = false;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                MutableLiveData sedentaryMode;
                if (d != null) {
                    sedentaryMode = d.sedentaryMode;
                } else {
                    sedentaryMode = null;
                }
                this.updateLiveDataRegistration(6, sedentaryMode);
                // A null value becomes checked id 0, as with liftWristMode.
                sedentaryModeCheckedId = androidx.databinding.ViewDataBinding.safeUnbox(((sedentaryMode != null) ? ((Integer) sedentaryMode.getValue()) : null));
            } else {
                sedentaryModeCheckedId = 0;
            }
            if ((dirtyFlags & 0x680L) != 0) {
                MutableLiveData sedentaryEnabledData;
                if (d != null) {
                    sedentaryEnabledData = d.sedentaryEnabled;
                } else {
                    sedentaryEnabledData = null;
                }
                this.updateLiveDataRegistration(7, sedentaryEnabledData);
                // A null value leaves gradientSwitch unchecked.
                sedentaryEnabled = androidx.databinding.ViewDataBinding.safeUnbox(((sedentaryEnabledData != null) ? ((Boolean) sedentaryEnabledData.getValue()) : null));
            } else {
                sedentaryEnabled = false;
            }
        }
        else {
            // These defaults feed no view on this path, since every view update below is guarded
            // by a mask that would have been dirty here.
            floatSed = 0.0f;
            widthVal = 0.0f;
            revertSed = null;
            applySed = null;
            batteryMode = null;
            batteryAlerts = null;
            liftWristCheckedId = 0;
            hapticVisibility = 0;
            sedentaryModeCheckedId = 0;
            sedentaryEnabled = false;
            autoSync = false;
            visible = 0;
            enabled = false;
            threeVisible = false;
            threeVisible2 = false;
        }
        String string5;
        // Set only when sedentaryMinutes is above 0; the Float is truncated, so 2.7 minutes
        // chooses the plural form and number for 2.
        if ((dirtyFlags & 0x40000L) != 0L) {
            int tickWidth = (int) floatSed;
            this.startInput.getResources().getQuantityString(2131886082, tickWidth, Integer.valueOf(tickWidth));
            string5 = this.startInput.getResources().getQuantityString(2131886082, tickWidth, Integer.valueOf(tickWidth));
        } else {
            string5 = null;
        }
        String string4;
        // Same derivation for screenOnDuration, used for brightnessInput's text.
        if ((dirtyFlags & 0x100000L) != 0L) {
            int tickWidth = (int) widthVal;
            this.brightnessInput.getResources().getQuantityString(2131886083, tickWidth, Integer.valueOf(tickWidth));
            string4 = this.brightnessInput.getResources().getQuantityString(2131886083, tickWidth, Integer.valueOf(tickWidth));
        } else {
            string4 = null;
        }
        // Runs when vm reports active; re-reads batteryAlerts so enabled is correct even when only
        // the view model changed and the earlier block was skipped.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (d != null) {
                batteryAlerts = d.batteryAlerts;
            }
            this.updateLiveDataRegistration(1, batteryAlerts);
            final boolean mode = "OFF".equals((batteryAlerts != null) ? ((String) batteryAlerts.getValue()) : batteryMode);
            enabled = !mode;
            if ((dirtyFlags & 0x602L) != 0) {
                dirtyFlags |= (mode ? 32768 : 65536);
            }
        }
        int tickHeight;
        // gradientSwitch shows only when vm is active and batteryAlerts is not "OFF"; for example
        // active with "TIMED" gives 0, inactive gives 8.
        if ((dirtyFlags & 0x702L) != 0) {
            if (!isActive) {
                enabled = false;
            }
            dirtyFlags |= (enabled ? 4194304 : 2097152);
            tickHeight = (enabled ? 0 : hiddenVisibility);
        } else {
            tickHeight = 0;
        }
        String string6 = null;
        // Picks the plural label only for a positive value, otherwise an empty string, so
        // startInput is never left with a stale count.
        if ((dirtyFlags & 0x601L) != 0L) {
            if (threeVisible) {
                string6 = string5;
            }
            else {
                string6 = "";
            }
        }
        String string7 = null;
        if ((dirtyFlags & 0x620L) != 0L) {
            if (threeVisible2) {
                string7 = string4;
            }
            else {
                string7 = "";
            }
        }
        // Rows driven only by vm's isPrimary and isSecondary.
        if ((dirtyFlags & 0x500L) != 0L) {
            this.subtitleLayout.setVisibility(thirdVisibility);
            this.topSeparator.setVisibility(secondVisibility);
            this.brightnessSlider.setVisibility(secondVisibility);
            this.brightnessLayout.setVisibility(secondVisibility);
            this.bottomSeparator.setVisibility(thirdVisibility);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
            DrawableResolver.setCheckedId(this.colorToggleGroup, liftWristCheckedId);
        }
        // Listener attachment happens only on a full rebind, so they are not added again on every
        // value change.
        if ((dirtyFlags & 0x400L) != 0L) {
            DrawableResolver.addCheckedListener(this.colorToggleGroup, this.mListener0);
            ChainCleaner.attachListener(this.brightnessSlider, this.mCallback0);
            DrawableResolver.addCheckedListener(this.modeToggleGroup, this.mListener1);
            ChainCleaner.attachListener(this.hueSlider, this.mListener2);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
            this.colorIcon.setVisibility(hapticVisibility);
            this.hexLayout.setVisibility(hapticVisibility);
            this.alphaLayout.setVisibility(hapticVisibility);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
            // Slider and text move together so the number and its label stay in step.
            ChainCleaner.setSliderValue(this.brightnessSlider, widthVal);
            ChartUtils.setTextIfChanged(this.brightnessInput, string7);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
            DrawableResolver.setCheckedId(this.modeToggleGroup, sedentaryModeCheckedId);
        }
        if ((dirtyFlags & 0x680L) != 0L) {
            // The adapter changes the state only when it differs, which avoids re-firing the
            // switch's own listener.
            CompoundButtonBindingAdapter.setChecked(this.gradientSwitch, sedentaryEnabled);
        }
        if ((dirtyFlags & 0x702L) != 0L) {
            this.gradientSwitch.setVisibility(tickHeight);
        }
        if ((dirtyFlags & 0x600L) != 0L) {
            // Each switch gets its lazily built listener plus a ViewModelSyncListener that the
            // adapter calls after it whenever the checked state changes.
            CompoundButtonBindingAdapter.setListeners(this.gradientSwitch, revertSed, this.mCallback1);
            CompoundButtonBindingAdapter.setListeners(this.solidSwitch, applySed, this.mCallback2);
        }
        if ((dirtyFlags & 0x602L) != 0L) {
            this.previewImage.setVisibility(visible);
            this.hueSlider.setVisibility(enabledVisibility);
            this.startLayout.setVisibility(visible);
            this.endLayout.setVisibility(enabledVisibility);
            this.angleLayout.setVisibility(visible);
        }
        if ((dirtyFlags & 0x601L) != 0L) {
            ChainCleaner.setSliderValue(this.hueSlider, floatSed);
            ChartUtils.setTextIfChanged(this.startInput, string6);
        }
        if ((dirtyFlags & 0x610L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.solidSwitch, autoSync);
        }
        // The stub binding is null until the stub is inflated; when present, its pending bindings
        // are flushed in this same pass.
        ViewDataBinding stubViewBinding = this.stubBinding.getBinding();
        if (stubViewBinding != null) {
            stubViewBinding.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
