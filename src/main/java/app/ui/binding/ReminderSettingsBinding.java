/*
 * Binds a reminder edit screen's views to an EditViewModel by watching two LiveData values from
 * the model, the reminder entity and an enabled flag, and writing them into switches, text fields,
 * visibility, gravity and hint. Changes are kept as bits in dirtyFlags: onFieldChange sets them
 * from LiveData callbacks, invalidateAll resets them to the full-rebind value, and executeBindings
 * takes and clears them under the lock, then updates only the views whose bits are set. The
 * constructor maps the layout's views into slots and passes them to the base class. It then calls
 * invalidateAll, so the first pass fills every view and attaches the four listeners.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ToggleButton;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.ui.adapters.EditViewModel;
import hu.selronia.quatedex.db.ReminderEntity;

public final class ReminderSettingsBinding extends AlarmEditBinding {

    /**
     * Maps a view id to its slot in the array mapBindings fills; this table covers slots 9 to 23,
     * and slots 0 to 8 are not listed here.
     */
    public static final SparseIntArray VIEW_IDS;
    /**
     * Value 1 tracks the reminder LiveData, value 2 the enabled LiveData and value 16 a full
     * rebind; executeBindings tests them with masks such as 0x19 (16, 8 and 1) and 0x1a (16, 8 and
     * 2). Starting as all ones makes hasPendingBindings true until the constructor's invalidateAll
     * narrows it to 16.
     */
    public long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;
    /** The layout's views under the names this binding uses (the base holds them by slot). */
    public final ViewStubProxy firstStub;
    public final ViewStubProxy secondStub;
    public final ViewStubProxy thirdStub;
    public final CoordinatorLayout rootLayout;
    public final MaterialSwitch protectedSwitch;
    public final MaterialSwitch activeSwitch;
    public final TextInputLayout primaryInputLayout;
    public final TextInputEditText primaryInput;
    public final TextInputLayout secondaryInputLayout;
    public final AppCompatImageView secondaryIcon;
    /**
     * The four listeners are attached only in a pass whose dirty value has 16 set; the integer
     * passed with this tells apart two instances of the same listener class.
     */
    public final NameSyncListener firstListener = new NameSyncListener(this, 0);
    public final PulseSettingsListener secondListener = new PulseSettingsListener(this, 0);
    public final NameSyncListener thirdListener = new NameSyncListener(this, 1);
    public final PulseSettingsListener fourthListener = new PulseSettingsListener(this, 1);

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131362007, 9);
        VIEW_IDS.put(2131363551, 10);
        VIEW_IDS.put(2131361988, 11);
        VIEW_IDS.put(2131363529, 12);
        VIEW_IDS.put(2131363122, 13);
        VIEW_IDS.put(2131363516, 14);
        VIEW_IDS.put(2131363517, 15);
        VIEW_IDS.put(2131363518, 16);
        VIEW_IDS.put(2131363519, 17);
        VIEW_IDS.put(2131363520, 18);
        VIEW_IDS.put(2131363521, 19);
        VIEW_IDS.put(2131363522, 20);
        VIEW_IDS.put(2131362290, 21);
        VIEW_IDS.put(2131363119, 22);
        VIEW_IDS.put(2131361968, 23);
    }

    /**
     * Handles changes from reminderLive (local field 0): only property index 0 sets value 1 and
     * returns true, while any other index returns false and leaves the flags as they are.
     */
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
        // Any set bit, including those left from the all-ones start, counts as pending work.
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 16 alone passes every mask tested in executeBindings (0x1b,
            // 0x19, 0x1a, 0x10), so the next pass rewrites all views and attaches the listeners
            // again, and requestRebind schedules that pass.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int index) {
        // Local field ids follow the slots given to updateLiveDataRegistration: 0 is reminderLive,
        // handled by the one-argument overload, and 1 is enabledLive, which sets value 2; any
        // other id returns false. Returning true reports that the binding needs a rebind.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            androidx.lifecycle.MutableLiveData obs = (androidx.lifecycle.MutableLiveData) observable;
            if (index == 0) {
                synchronized (this) {
                    dirtyFlags |= 2L;
                }
                return true;
            }
            return false;
        }
        androidx.lifecycle.MutableLiveData obs = (androidx.lifecycle.MutableLiveData) observable;
        return onFieldChange(index);
    }

    @Override
    public final void executeBindings() {
        long dirty;
        // Reads and clears the flags in one locked step, so a change that arrives while views are
        // being written sets new bits for the next pass instead of being wiped.
        synchronized (this) {
            dirty = dirtyFlags;
            dirtyFlags = 0L;
        }

        EditViewModel viewModel = this.viewModel;

        ReminderEntity reminder = null;
        String reminderName = null;
        boolean reminderProtected = false;
        boolean reminderActive = false;
        String hintText = null;
        boolean enabled = false;
        int textAlignment = 0, visibility = 0, gravity3 = 0;

        // 0x1b is the union of the two masks below; when only other bits are set, nothing here
        // runs and the locals keep their defaults.
        if ((0x1bL & dirty) != 0) {

            if ((0x19L & dirty) != 0) {

                androidx.lifecycle.MutableLiveData reminderLive;
                if (viewModel != null) {
                    reminderLive = viewModel.reminderLive;
                } else {
                    reminderLive = null;
                }

                // Registers slot 0 again on every reminder pass, so if the model now holds a
                // different LiveData the old one is dropped and later changes reach onFieldChange
                // with local field 0.
                updateLiveDataRegistration(0, reminderLive);

                if (reminderLive != null) {
                    reminder = (ReminderEntity) reminderLive.getValue();
                }

                // A null view model, null LiveData or null value leaves the name null and both
                // switches unchecked when they are written below.
                if (reminder != null) {
                    reminderActive = reminder.isActive();
                    reminderName = reminder.getName();
                    reminderProtected = reminder.isProtected();
                }
            }
            if ((0x1aL & dirty) != 0) {
                androidx.lifecycle.MutableLiveData enabledLive;
                if (viewModel != null) {
                    enabledLive = viewModel.enabledLive;
                } else {
                    enabledLive = null;
                }

                updateLiveDataRegistration(1, enabledLive);

                // safeUnbox turns a missing Boolean into false, so a null model or an unset value
                // produces the disabled layout.
                enabled = ViewDataBinding.safeUnbox(
                        enabledLive != null ? (Boolean) enabledLive.getValue() : null);

                if ((0x1aL & dirty) != 0) {
                    if (enabled) {
                        dirty |= 5440L;
                    } else {
                        dirty |= 2720L;
                    }
                }

                // Each derived value follows the flag: with enabled false, visibility is 8, which
                // hides the second input layout and its icon, and the hint is the second string;
                // with true, visibility is 0 and the hint is the first string.
                textAlignment = enabled ? 6 : 4;
                visibility = enabled ? 0 : 8;
                gravity3 = enabled ? 0x800005 : 0x800003;

                hintText = enabled ?
                        primaryInputLayout.getResources().getString(2132018070) :
                        primaryInputLayout.getResources().getString(2132018068);
            }
        }

        // A change to reminderLive alone leaves dirty at 1, so only this block runs; the vibrate
        // switch, visibility, gravity and hint stay as they are because 0x1a does not include 1.
        if ((0x19L & dirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(nameInput, reminderName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(protectedSwitch, reminderProtected);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(activeSwitch, reminderActive);
        }
        // Runs only on a full rebind (value 16). The block above writes the values before these
        // listeners are attached, so the first pass's setText and setChecked calls do not reach
        // them.
        if ((0x10L & dirty) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, firstListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(protectedSwitch, null,  secondListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(vibrateSwitch, null,  thirdListener);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(activeSwitch, null,  fourthListener);
        }
        if ((0x1aL & dirty) != 0) {
            // The checked adapter skips the call when the switch already has that state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(vibrateSwitch, enabled);
            secondaryInputLayout.setVisibility(visibility);
            secondaryIcon.setVisibility(visibility);
            primaryInput.setGravity(gravity3);
            primaryInputLayout.setHint(hintText);
            // setTextAlignment exists only from API 17, so older devices keep only the gravity set
            // above.
            if (android.os.Build.VERSION.SDK_INT >= 17) {
                primaryInput.setTextAlignment(textAlignment);
            }
        }

        // A stub's binding is null until that stub is inflated; each inflated one gets executePendingBindings
        // called after this binding's own view updates.
        ViewDataBinding cs0 = firstStub.getBinding();
        if (cs0 != null) {
            cs0.executePendingBindings();
        }
        ViewDataBinding cs1 = secondStub.getBinding();
        if (cs1 != null) {
            cs1.executePendingBindings();
        }
        ViewDataBinding cs2 = thirdStub.getBinding();
        if (cs2 != null) {
            cs2.executePendingBindings();
        }
    }

    public ReminderSettingsBinding(View root) {
        // Asks mapBindings for 24 slots, indices 0 to 23, and passes no DataBindingComponent.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 24, null, VIEW_IDS));
    }

    private ReminderSettingsBinding(View root, Object[] bindings) {
        // The base receives the views straight from their slots, with the three stubs wrapped in
        // ViewStubProxy so they can be inflated later; a slot whose view has another type throws
        // ClassCastException here.
        super(
                null,
                root,
                new ViewStubProxy((ViewStub) bindings[23]),
                (TextInputEditText) bindings[1],
                (TextInputLayout) bindings[11],
                (CoordinatorLayout) bindings[0],
                new ViewStubProxy((ViewStub) bindings[22]),
                new ViewStubProxy((ViewStub) bindings[13]),
                (ToggleButton) bindings[14],
                (ToggleButton) bindings[15],
                (ToggleButton) bindings[16],
                (ToggleButton) bindings[17],
                (ToggleButton) bindings[18],
                (ToggleButton) bindings[19],
                (ToggleButton) bindings[20],
                (MaterialSwitch) bindings[7],
                (MaterialSwitch) bindings[2],
                (TextInputEditText) bindings[12],
                (TextInputLayout) bindings[6],
                (AppCompatImageView) bindings[5],
                (TextInputEditText) bindings[4],
                (TextInputLayout) bindings[3],
                (MaterialSwitch) bindings[8],
                (MaterialToolbar) bindings[10]
        );
        // The views by slot, as the layout maps them.
        ViewStubProxy binding_0 = stubStart;
        TextInputEditText text_0 = (TextInputEditText) bindings[1];
        TextInputLayout layout_0 = (TextInputLayout) bindings[11];
        AppBarLayout bar_0 = (AppBarLayout) bindings[9];
        CoordinatorLayout layout_1 = (CoordinatorLayout) bindings[0];
        MaterialDivider divider_0 = (MaterialDivider) bindings[21];
        ViewStubProxy binding_1 = stubEnd;
        ViewStubProxy binding_2 = stubBottom;
        ToggleButton toggle_0 = (ToggleButton) bindings[14];
        ToggleButton toggle_1 = (ToggleButton) bindings[15];
        ToggleButton toggle_2 = (ToggleButton) bindings[16];
        ToggleButton toggle_3 = (ToggleButton) bindings[17];
        ToggleButton toggle_4 = (ToggleButton) bindings[18];
        ToggleButton toggle_5 = (ToggleButton) bindings[19];
        ToggleButton toggle_6 = (ToggleButton) bindings[20];
        MaterialSwitch switch_0 = (MaterialSwitch) bindings[7];
        MaterialSwitch switch_1 = (MaterialSwitch) bindings[2];
        TextInputEditText text_1 = (TextInputEditText) bindings[12];
        TextInputLayout layout_2 = (TextInputLayout) bindings[6];
        AppCompatImageView image_0 = (AppCompatImageView) bindings[5];
        TextInputEditText text_2 = (TextInputEditText) bindings[4];
        TextInputLayout layout_3 = (TextInputLayout) bindings[3];
        MaterialSwitch switch_2 = (MaterialSwitch) bindings[8];
        MaterialToolbar toolbar_0 = (MaterialToolbar) bindings[10];
        // The public fields take the base's views and proxies under this class's names, so each
        // field refers to the same object the base holds.
        this.firstStub = stubStart;
        this.secondStub = stubEnd;
        this.thirdStub = stubBottom;
        this.rootLayout = coordinator;
        this.protectedSwitch = remindSwitch;
        // Each switch is the view its listener reads (PulseSettingsListener 1: the base's enabledSwitch).
        this.activeSwitch = enabledSwitch;
        this.primaryInputLayout = noteLayout;
        this.primaryInput = noteInput;
        this.secondaryInputLayout = timeLayout;
        this.secondaryIcon = icon;

        // Each stub proxy is told which binding contains it, and each bound view's tag is cleared
        // now that mapBindings has read it.
        firstStub.setContainingBinding(this);
        nameInput.setTag(null);
        rootLayout.setTag(null);
        secondStub.setContainingBinding(this);
        thirdStub.setContainingBinding(this);
        protectedSwitch.setTag(null);
        vibrateSwitch.setTag(null);
        secondaryInputLayout.setTag(null);
        secondaryIcon.setTag(null);
        primaryInput.setTag(null);
        primaryInputLayout.setTag(null);
        activeSwitch.setTag(null);

        // setRootTag stores this binding on the root view before invalidateAll requests the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }



    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts no variable: every id returns false, so this method never sets the view model.
        return false;
    }
}
