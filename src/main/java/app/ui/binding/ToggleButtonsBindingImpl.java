/*
 * Binds a button toggle group to a view model's sortLabel LiveData. The LiveData's integer value
 * selects the checked button, and a TaskBridge created with id 4 is attached as the group's
 * checked listener. The public constructor maps the root's views into a nine-slot array using
 * sViewsWithIds and passes three of them to the base class. In dirtyFlags, 0x1 means the LiveData
 * changed (reported to onFieldChange once executeBindings has registered it as field 0), and 0x4
 * means a full rebind, which also attaches the listener again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

import adapters.DrawableResolver;
import app.call.chart.ContactSortViewModel;
import app.ui4.TaskBridge;

public final class ToggleButtonsBindingImpl extends ToggleGroupBinding2 {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Created once per binding, so each listener attachment uses the same TaskBridge instance.
     */
    public final TaskBridge callback;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362096, 2);
        sViewsWithIds.put(2131362126, 3);
        sViewsWithIds.put(2131362122, 4);
        sViewsWithIds.put(2131362123, 5);
        sViewsWithIds.put(2131362125, 6);
        sViewsWithIds.put(2131362082, 7);
        sViewsWithIds.put(2131362083, 8);
    }

    public ToggleButtonsBindingImpl(View root) {
        // 9 is the size of the bindings array. Slots 2 to 8 are filled by looking up the ids
        // listed in sViewsWithIds.
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, sViewsWithIds));
    }

    private ToggleButtonsBindingImpl(View root, Object[] bindings) {
        super(null, root, (ConstraintLayout) bindings[0], (View) bindings[2], (MaterialButtonToggleGroup) bindings[1]);
        MaterialButton firstButton = (MaterialButton) bindings[7];
        MaterialButton secondButton = (MaterialButton) bindings[8];
        MaterialButton thirdButton = (MaterialButton) bindings[4];
        MaterialButton fourthButton = (MaterialButton) bindings[5];
        MaterialButton fifthButton = (MaterialButton) bindings[6];
        MaterialTextView label = (MaterialTextView) bindings[3];
        // TaskBridge with id 4 is the listener attached to the group in executeBindings.
        callback = new TaskBridge(this, 4);
        // invalidateAll() at the end of this constructor replaces this with 0x4.
        dirtyFlags = -1L;
        // Once the views have been mapped, the root layout's and toggle group's tags are cleared.
        rootLayout.setTag(null);
        toggleGroup.setTag(null);
        setRootTag(root);
        // The first pass therefore has 0x4 set: it registers the LiveData, sets the checked button
        // and attaches the listener.
        invalidateAll();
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
            dirtyFlags = 0x4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object o, int i) {
        switch (localFieldId) {
            case 0 :
                androidx.lifecycle.MutableLiveData callbackValue = (androidx.lifecycle.MutableLiveData) o;
                boolean isInt = i == 0;
                // Only field 0, the sortLabel LiveData registered in executeBindings, with i == 0
                // sets bit 0x1. Any other case falls through to default and returns false.
                if (isInt) {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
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
        ContactSortViewModel state = this.viewModel;
        // The mask of 7 covers bits 0x1, 0x2 and 0x4. For example, a LiveData change gives flags
        // 0x1: the checked button is updated, but 0x4 is clear, so the listener is not attached
        // again.
        long pinnedObjectInt = (dirtyFlags) & 7;
        int pinnedCallbackZero2 = 0;
        if (pinnedObjectInt != 0L) {
            Integer pinnedCallbackZero = null;
            androidx.lifecycle.MutableLiveData callbackValue = state != null ? state.sortLabel : null;
            // Field 0 now tracks the current sortLabel. Passing null, as happens when the view
            // model is absent, drops the observer on any earlier LiveData.
            updateLiveDataRegistration(0, callbackValue);
            // A null view model, a null sortLabel or a null value all hand null to safeUnbox.
            pinnedCallbackZero2 = androidx.databinding.ViewDataBinding.safeUnbox(callbackValue != null ? (Integer) callbackValue.getValue() : pinnedCallbackZero);
        }

        if (pinnedObjectInt != 0L) {
            // safeUnbox turns null into 0, so DrawableResolver.setCheckedButton receives 0
            // whenever no value is available.
            DrawableResolver.setCheckedButton(toggleGroup, pinnedCallbackZero2);
        }

        if (((dirtyFlags) & 4) != 0L) {
            // Runs only on passes with 0x4, that is after invalidateAll, and not on LiveData
            // updates.
            DrawableResolver.setButtonCheckedListener(toggleGroup, callback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
