/*
 * Binds a filter sheet screen to its FilterViewModel, showing the view model's alarm name in the
 * search input and its enabled state on the reminder switch. Views are mapped once into a 17-slot
 * array, and an included progress indicator binding and a view stub are attached as children.
 * Changes are tracked as bits in dirtyFlags. The LiveData observer and invalidateAll set the bits,
 * and executeBindings reads and clears them under the object lock before it updates views. Text
 * and checked listeners are attached only on a full rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ToggleButton;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;

import hu.selronia.quatedex.db.AlarmEntity;
import listener.BindingListener;
import alarms.FilterViewModel;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SettingsBinding extends FilterSheetBinding {
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;
    public final BindingListener clickListener;
    public final TimePickerHelper checkedListener;
    /**
     * Bit 0x1 marks a changed alarm value, 0x2 a change in the progress indicator, and 0x10 a full
     * rebind; guarded by synchronized (this).
     */
    public long dirtyFlags;

    static {
        // The 17 slots cover every mapped view; the include sits inside the view at slot 1 and its
        // binding lands in slot 4.
        includedLayouts = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        SettingsBinding.includedLayouts.setIncludes(1, new String[] { "incl_progress_indicator_layout" }, new int[] { 4 }, new int[] { 2131558567 });
        (viewIds = new SparseIntArray()).put(2131363551, 5);
        SettingsBinding.viewIds.put(2131361988, 6);
        SettingsBinding.viewIds.put(2131363532, 7);
        SettingsBinding.viewIds.put(2131363528, 8);
        SettingsBinding.viewIds.put(2131363516, 9);
        SettingsBinding.viewIds.put(2131363517, 10);
        SettingsBinding.viewIds.put(2131363518, 11);
        SettingsBinding.viewIds.put(2131363519, 12);
        SettingsBinding.viewIds.put(2131363520, 13);
        SettingsBinding.viewIds.put(2131363521, 14);
        SettingsBinding.viewIds.put(2131363522, 15);
        SettingsBinding.viewIds.put(2131361968, 16);
    }
    
    public SettingsBinding(final View view) {
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 17, SettingsBinding.includedLayouts, (SparseIntArray)SettingsBinding.viewIds));
    }
    
    private SettingsBinding(final View view, final Object[] array) {
        // Slot 0 is the root coordinator, 1 the app bar, 2 the search input, 3 the reminder switch
        // and 16 the view stub.
        super(null, view, new ViewStubProxy((ViewStub)array[16]), (TextInputEditText)array[2], (TextInputLayout)array[6], (AppBarLayout)array[1], (CoordinatorLayout)array[0], (ProgressIndicatorLayoutBinding)array[4], (ToggleButton)array[9], (ToggleButton)array[10], (ToggleButton)array[11], (ToggleButton)array[12], (ToggleButton)array[13], (ToggleButton)array[14], (ToggleButton)array[15], (MaterialSwitch)array[3], (TextInputEditText)array[8], (MaterialToolbar)array[5]);
        this.clickListener = new BindingListener(this, 7);
        this.checkedListener = new TimePickerHelper(this, 3);
        this.dirtyFlags = -1L;
        final TextInputLayout inputLayout = (TextInputLayout)array[7];
        // Makes this binding the stub's container so that a binding inflated from the stub is tied
        // to this one.
        this.includedBinding.setContainingBinding(this);
        // Clearing the tags set by the layout leaves the views with no leftover binding markers
        // once mapping is done.
        this.searchInput.setTag((Object)null);
        this.appBar.setTag((Object)null);
        this.coordinator.setTag((Object)null);
        final ViewDataBinding progressIndicator = this.progressIndicator;
        if (progressIndicator != null) {
            setContainedBinding(progressIndicator);
        }
        this.reminderSwitch.setTag((Object)null);
        this.setRootTag(view);
        // Replaces the -1 set above with the full-rebind bit and schedules the first
        // executeBindings.
        this.invalidateAll();
    }
    
    /**
     * Only field id 0, the value notification from the alarm LiveData, marks the alarm views
     * dirty.
     */
    public final boolean onFieldChange(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same owner so that its LiveData observers start and stop
        // with this screen.
        this.progressIndicator.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.progressIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10; masked with 0x19 it gives 0x10, which is non-zero, so a full rebind also
            // rereads the alarm and attaches the listeners.
            this.dirtyFlags = 16L;
        }
        this.progressIndicator.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n != 0) {
            if (n == 1) {
                final ProgressIndicatorLayoutBinding progressIndicator = (ProgressIndicatorLayoutBinding)o;
                if (n2 != 0) {
                    return false;
                }
                synchronized (this) {
                    // Bit 0x2 is not in the 0x19 mask, so the alarm views are left alone; the
                    // included binding is run on every pass anyway.
                    this.dirtyFlags |= 0x2L;
                    return true;
                }
            }
            return false;
        }
        final androidx.lifecycle.MutableLiveData alarmData = (androidx.lifecycle.MutableLiveData)o;
        return this.onFieldChange(n2);
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags in one locked step means a change that arrives while
            // views update sets fresh bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FilterViewModel viewModel = this.viewModel;
        // A non-zero result means bit 0x1, 0x8 or 0x10 is set; for example dirtyFlags 0x2 gives 0
        // and skips the alarm views.
        final long alarmChanged = 0x19L & dirtyFlags;
        String name;
        boolean enabled;
        if (alarmChanged != 0L) {
            androidx.lifecycle.MutableLiveData alarmData;
            if (viewModel != null) {
                alarmData = viewModel.alarm;
            }
            else {
                alarmData = null;
            }
            // Moves the slot-0 observer to the current LiveData, or drops it when the view model
            // is null; later values call onFieldChange(0, data, 0).
            updateLiveDataRegistration(0, alarmData);
            AlarmEntity alarm;
            if (alarmData != null) {
                alarm = (AlarmEntity)alarmData.getValue();
            }
            else {
                alarm = null;
            }
            // With no view model or no alarm value, the input is cleared and the switch shows
            // unchecked.
            if (alarm != null) {
                name = alarm.getName();
                enabled = alarm.isEnabled();
            }
            else {
                enabled = false;
                name = null;
            }
        }
        else {
            enabled = false;
            name = null;
        }
        if (alarmChanged != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, name);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.reminderSwitch, enabled);
        }
        // listeners are attached only on a full rebind
        if ((dirtyFlags & 0x10L) != 0x0L) {
            // clickListener is the inverse listener notified on text changes, and checkedListener
            // is notified when the switch changes.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.clickListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.reminderSwitch, null, this.checkedListener);
        }
        executeBindingsOn(this.progressIndicator);
        // The stub has no binding until it is inflated, so the null check skips it before that.
        final ViewDataBinding stubBinding = this.includedBinding.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id, so the view model is not set through this method.
        return false;
    }

}
