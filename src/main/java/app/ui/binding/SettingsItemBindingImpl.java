/*
 * Binds a settings item with a toggle switch, four action buttons and a toolbar ViewStub to a
 * SettingsViewModel. The view model's autoLocation and windUnit LiveData are registered during
 * executeBindings as fields 1 and 0. Their changes come back through onFieldChange as dirty bits
 * 0x2 and 0x1, and invalidateAll sets 0x8. Each pass turns the two values into the switch's
 * checked state and the visibility of the buttons and the stub, and attaches the switch listener
 * on full rebinds. It then runs the pending bindings of the inflated toolbar, if there is one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.weather.ui.SettingsViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public final class SettingsItemBindingImpl extends EditFormBinding2 {

    public static final SparseIntArray sViewsWithIds;
    public final TimePickerHelper callback;
    /**
     * Bit 0x1 means windUnit changed, 0x2 means autoLocation changed and 0x8 means a full rebind;
     * executeBindings adds derived bits such as 0x80 or 0x800 only to its local copy.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363633, 2);
        sViewsWithIds.put(2131363872, 7);
        sViewsWithIds.put(2131363866, 8);
    }

    public SettingsItemBindingImpl(View root) {
        // mapBindings fills nine slots: the ids in sViewsWithIds go into slots 2, 7 and 8, and the
        // remaining views are found by tag.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private SettingsItemBindingImpl(View root, Object[] bindings) {
        super(null, root, new androidx.databinding.ViewStubProxy((ViewStub) bindings[2]), (MaterialSwitch) bindings[1], (View) bindings[8], (AppCompatImageButton) bindings[4], (AppCompatImageButton) bindings[5], (FloatingActionButton) bindings[6], (MaterialButton) bindings[3], (MaterialCardView) bindings[7]);
        // TimePickerHelper with id 5 is the listener handed to the switch in executeBindings.
        callback = new TimePickerHelper(this, 5);
        // invalidateAll() at the end of this constructor replaces this with 0x8.
        dirtyFlags = -1L;
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        // Gives the binding that the stub produces on inflation this binding as its container.
        includedToolbar.setContainingBinding(this);
        toggleSwitch.setTag(null);
        editButton.setTag(null);
        deleteButton.setTag(null);
        addButton.setTag(null);
        saveButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Used by field 0's change path: only i == 0 sets bit 0x1 and reports true.
     */
    public final boolean onChangeViewModel(int i) {
        boolean isInt = i == 0;
        if (isInt) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }

        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int i) {
        switch (localFieldId) {
            case 0 :
                androidx.lifecycle.MutableLiveData changeIndex = (androidx.lifecycle.MutableLiveData) o;
                // Field 0 is windUnit and field 1 is autoLocation, matching the ids passed to
                // updateLiveDataRegistration in executeBindings. A windUnit change sets 0x1, an autoLocation change
                // sets 0x2.
                return onChangeViewModel(i);
            case 1 :
                androidx.lifecycle.MutableLiveData callbackValue = (androidx.lifecycle.MutableLiveData) o;
                // Any i other than 0 falls through to default and returns false.
                boolean isInt = i == 0;
                if (isInt) {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            default :
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel timerButtons = this.viewModel;
        boolean buttonsShown = true;
        boolean saveShown;
        boolean isScrolled2;
        // Mask 15 covers bits 0x1 through 0x8, so any change or a full rebind re-reads
        // autoLocation.
        long pinnedObject = (dirtyFlags) & 15;
        if (pinnedObject != 0L) {
            androidx.lifecycle.MutableLiveData divider = timerButtons != null ? timerButtons.autoLocation : null;
            updateLiveDataRegistration(1, divider);
            // safeUnbox turns a null value or a missing view model into false.
            isScrolled2 = androidx.databinding.ViewDataBinding.safeUnbox(divider != null ? (Boolean) divider.getValue() : null);
            if (pinnedObject != 0L) {
                // The derived bits pick a branch: 0x880 when auto location is on, 0x440 when it is
                // off.
                dirtyFlags |= isScrolled2 ? 0x880L : 0x440L;
            }
        } else {
            isScrolled2 = false;
        }

        // The action buttons show when auto location is on and a wind unit is set, the save button when it is on without one
        if (((dirtyFlags) & 0x880L) != 0L) {
            androidx.lifecycle.MutableLiveData windUnit = timerButtons != null ? timerButtons.windUnit : null;
            // windUnit is passed to updateLiveDataRegistration only on passes where auto location is on.
            updateLiveDataRegistration(0, windUnit);
            String pinnedObject2 = windUnit != null ? (String) windUnit.getValue() : null;
            // Example: with autoLocation true and a non-null windUnit, saveShown is false and
            // buttonsShown stays true; with windUnit null, saveShown is true and buttonsShown
            // becomes false.
            saveShown = ((dirtyFlags) & 0x800L) != 0L && pinnedObject2 == null;
            if (((dirtyFlags) & 0x80L) == 0L || pinnedObject2 == null) {
                buttonsShown = false;
            }
        } else {
            saveShown = false;
            buttonsShown = false;
        }

        int buttonsVisibility = 0;
        int saveVisibility = 0;
        long pinnedObject5 = (dirtyFlags) & 15;
        if (pinnedObject5 != 0L) {
            // When auto location is off both flags end up false, so every action button and the
            // save button become gone.
            if (!isScrolled2) {
                buttonsShown = false;
                saveShown = false;
            }

            if (pinnedObject5 != 0L) {
                dirtyFlags |= buttonsShown ? 0x200L : 0x100L;
            }

            if (((dirtyFlags) & 15) != 0L) {
                dirtyFlags |= saveShown ? 0x20L : 0x10L;
            }

            // 0 is View.VISIBLE and 8 is View.GONE.
            buttonsVisibility = buttonsShown ? 0 : 8;
            saveVisibility = saveShown ? 0 : 8;
        }

        // Visibility is written on every pass that has any of the four bits, even when only
        // windUnit changed.
        if (((dirtyFlags) & 15) != 0L) {
            // The toolbar stub gets the buttons' visibility only while it is not inflated yet.
            if (!includedToolbar.isInflated()) {
                includedToolbar.getViewStub().setVisibility(buttonsVisibility);
            }

            editButton.setVisibility(buttonsVisibility);
            deleteButton.setVisibility(buttonsVisibility);
            addButton.setVisibility(buttonsVisibility);
            saveButton.setVisibility(saveVisibility);
        }

        // Mask 14 leaves out bit 0x1, so a windUnit change alone does not touch the switch; the
        // checked state depends only on autoLocation.
        if (((dirtyFlags) & 14) != 0L) {
            CompoundButtonBindingAdapter.setChecked(toggleSwitch, isScrolled2);
        }

        if (((dirtyFlags) & 8) != 0L) {
            // Only bit 0x8, set by invalidateAll, attaches the listener, so it is set once per full
            // rebind.
            CompoundButtonBindingAdapter.setListeners(toggleSwitch, null, callback);
        }

        // getBinding stays null until the stub has been inflated with a binding; after that, the
        // toolbar's pass runs inside this one.
        androidx.databinding.ViewDataBinding stubBinding = includedToolbar.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so setVariable reports false for every id.
        return false;
    }
}
