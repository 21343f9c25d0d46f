/*
 * Binds the home screen, whose root RelativeLayout and a text input are handed to
 * ContentBindingBase, while the remaining views are located only to check their types. Observer
 * slot 0 feeds onFieldChange, which sets bit 1, and invalidateAll sets bit 4. executeBindings
 * clears the flags, re-registers slot 0, sets the input's text and, on a full rebind, attaches the
 * text-changed callback. The constructor calls invalidateAll last, so the watcher is attached on
 * the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import app.chart.util.ChartUtils;
import app.text.OnAfterTextChanged;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class HomeActivityBinding extends ContentBindingBase {

    public static final SparseIntArray viewIndexMap = new SparseIntArray();
    /**
     * Created with this binding and the id 1. It is attached to the input only when bit 4 is set.
     */
    public final OnAfterTextChanged callback = new OnAfterTextChanged(this, 1);
    /**
     * Starts with every bit set. The constructor's invalidateAll call then narrows it to bit 4.
     */
    public long dirtyFlags = -1L;

    static {
        // Maps view ids to slots 2 through 7 of the eight-slot array. Slots 0 and 1 are the root
        // and the input.
        viewIndexMap.put(2131362175, 2);
        viewIndexMap.put(2131362007, 3);
        viewIndexMap.put(2131363551, 4);
        viewIndexMap.put(2131363043, 5);
        viewIndexMap.put(2131362893, 6);
        viewIndexMap.put(2131362097, 7);
    }

    public HomeActivityBinding(View view) {
        // mapBindings fills eight slots: 0 root, 1 input and 2 to 7 as listed in viewIndexMap.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 8, null, viewIndexMap));
    }

    /** The root layout and the note input under the names this binding uses. */
    public final RelativeLayout rootLayout;
    public final TextInputEditText input;

    private HomeActivityBinding(View view, Object[] views) {
        // The base stores slot 0 as advancedLayout and slot 1 as noteInput, which the next two
        // lines alias.
        super(null, view, (RelativeLayout) views[0], (TextInputEditText) views[1]);
        this.rootLayout = advancedLayout;
        this.input = noteInput;
        // Each cast throws ClassCastException if the layout's view in that slot has a different
        // type.
        AppBarLayout appBar = (AppBarLayout) views[3];
        BottomNavigationView bottomNavigation = (BottomNavigationView) views[7];
        RelativeLayout root = (RelativeLayout) views[0];
        CoordinatorLayout coordinator = (CoordinatorLayout) views[2];
        FragmentContainerView fragmentContainer = (FragmentContainerView) views[6];
        TextInputEditText searchInput = (TextInputEditText) views[1];
        TextInputLayout searchLayout = (TextInputLayout) views[5];
        MaterialToolbar toolbar = (MaterialToolbar) views[4];
        rootLayout.setTag(null);
        input.setTag(null);
        setRootTag(view);
        // Replaces the all-ones start value with 4, so the first executeBindings attaches the
        // watcher.
        invalidateAll();
    }

    @Override
    public final boolean onFieldChange(int errorIndex, Object cppObject, int errorStatus) {
        // Only slot 0 with status 0 marks bit 1. Any other case reports no change.
        if (errorIndex == 0) {
            if (errorStatus != 0) {
                return false;
            }
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Mask 7 covers bits 1, 2 and 4, so both a slot 0 change and a full rebind refresh the
        // text.
        long textDirty = 7L & dirtyFlags;
        if (textDirty != 0L) {
            // Registering null in slot 0 detaches whatever observer that slot held.
            updateLiveDataRegistration(0, null);
        }
        if (textDirty != 0L) {
            // Passes null as the text every time the mask matches.
            ChartUtils.setTextIfChanged(this.input, null);
        }

        if ((dirtyFlags & 4L) != 0L) {
            // Bound only on bit 4, meaning at construction and after any later invalidateAll, not
            // on slot 0 changes.
            ChartUtils.bindTextWatcher(this.input, null, this.callback);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
