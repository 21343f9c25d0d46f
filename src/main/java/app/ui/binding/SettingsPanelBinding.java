/*
 * Binds a scrolling panel of three checked text views and a reveal button, and hands every view to
 * ScrollCheckedBinding through its constructor. The only state kept here is a dirty mask guarded
 * by synchronized (this). invalidateAll sets the mask to 0x1 and requests a rebind,
 * hasPendingBindings reports it as pending, and executeBindings clears it. No variables or
 * observable fields are accepted, so a rebind pass changes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import hu.selronia.quatedex.R;

/**
 * Binding for a scrolling panel of checked text views.
 */
public final class SettingsPanelBinding extends ScrollCheckedBinding {

    /**
     * Assigns slots 1 through 9 to nine view ids: the titles, the checks and three buttons. Slot 0
     * has no id entry.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    /**
     * Has no initializer, so it is 0 until invalidateAll runs. This class's constructor does not
     * call invalidateAll itself.
     */
    public long dirtyFlags;

    static {
        viewIndexes.put(R.id.first_title, 1);
        viewIndexes.put(R.id.first_check, 2);
        viewIndexes.put(R.id.second_title, 3);
        viewIndexes.put(R.id.second_check, 4);
        viewIndexes.put(R.id.third_title, 5);
        viewIndexes.put(R.id.third_check, 6);
        viewIndexes.put(R.id.fab_multi, 7);
        viewIndexes.put(R.id.fab_single, 8);
        viewIndexes.put(R.id.fab_main, 9);
    }

    public SettingsPanelBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                View root,
                                AppCompatCheckedTextView firstCheck,
                                NestedScrollView scrollView,
                                MaterialButton revealButton,
                                AppCompatCheckedTextView secondCheck,
                                AppCompatCheckedTextView thirdCheck) {
        super(bindingComponent, root, firstCheck, scrollView, revealButton, secondCheck, thirdCheck);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true as long as any dirty bit survives. The lock matches the one used by
            // invalidateAll and executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x1, so hasPendingBindings reports true until executeBindings runs.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the mask to 0; no view is read or written.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
