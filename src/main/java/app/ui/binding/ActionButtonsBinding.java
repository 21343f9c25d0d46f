/*
 * Binds a view model to a screen with cancel, save and delete buttons and an included
 * progress-indicator layout. Setters and invalidation record bits in dirtyFlags and request a
 * rebind; executeBindings later reads and clears those bits and pushes values to the views. Bit
 * 0x1 marks a change in the included binding, 0x2 a new view model, and 0x8 a full invalidation.
 * Lifecycle owner, pending state and invalidation are forwarded to the included binding so both
 * stay in step.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;

public final class ActionButtonsBinding extends MainBinding2 {

    /**
     * Layout-include table sized for 15 views; view 1 hosts the included progress-indicator layout
     * as view 6.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to their slot in the binding's view array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"incl_progress_indicator_layout"}, new int[]{6}, new int[]{2131558567});
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(2131363228, 5);
        viewsWithIds.put(2131362163, 7);
        viewsWithIds.put(2131362161, 8);
        viewsWithIds.put(2131362162, 9);
        viewsWithIds.put(2131363551, 10);
        viewsWithIds.put(2131363359, 11);
        viewsWithIds.put(2131362169, 12);
        viewsWithIds.put(2131362512, 13);
        viewsWithIds.put(2131361969, 14);
    }

    /**
     * Bit set of pending updates, read and written only while holding this object's lock.
     */
    public long dirtyFlags;

    public ActionButtonsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, androidx.databinding.ViewStubProxy stubProxy, AppBarLayout appBarLayout, MaterialTextView titleView, ConstraintLayout constraintLayout, CoordinatorLayout coordinatorLayout, MaterialButton cancelButton, MaterialButton saveButton, MaterialButton deleteButton, ProgressIndicatorLayoutBinding contentHolder, View innerView) {
        super(bindingComponent, root, stubProxy, appBarLayout, titleView, constraintLayout, coordinatorLayout, cancelButton, saveButton, deleteButton, contentHolder, innerView);
        // Registers the included binding as a child so its changes reach onFieldChange under local
        // field id 0.
        setContainedBinding(contentHolder);
    }

    @Override
    public final void setViewModel(WatchConstants viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 falls inside the 0xa mask, so the next executeBindings refreshes the
            // buttons.
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(31);
        this.requestRebind();
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.contentHolder.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if ((this.dirtyFlags != 0)) {
                return true;
            }
        }
        // With no local bits set, the result still depends on whether the included layout has
        // pending work.
        return this.contentHolder.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs; 0x8 alone is enough because executeBindings tests the
            // 0xa mask.
            this.dirtyFlags = 8L;
        }
        this.contentHolder.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            ProgressIndicatorLayoutBinding contentHolder = (ProgressIndicatorLayoutBinding) object;
            // Only field id 0 of the included binding is tracked; any other id returns false and
            // is ignored.
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        int activeVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so a setViewModel racing with this pass sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WatchConstants viewModel = this.viewModel;
        long modelFlags = dirtyFlags & 0xaL;
        String deleteText = null;
        int inactiveVisibility;
        Drawable deleteIconDrawable;

        if (modelFlags != 0L) {
            int iconRes;
            String title;
            boolean isActive;
            // A null model binds as inactive with no title and no icon, so cancel and delete are
            // hidden and save is shown.
            if (viewModel != null) {
                iconRes = viewModel.getIconRes();
                title = viewModel.getTitle();
                isActive = viewModel.isActive();
            } else {
                isActive = false;
                title = null;
                iconRes = 0;
            }
            if (modelFlags != 0L) {
                if (isActive) {
                    dirtyFlags |= 0xa0L;
                } else {
                    dirtyFlags |= 0x50L;
                }
            }
            // A zero icon resource clears the delete button's icon instead of loading a drawable.
            deleteIconDrawable = iconRes != 0 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), iconRes) : null;
            deleteText = this.deleteButton.getResources().getString(2132017411, title);
            // Active hides save (8 is View.GONE) and leaves cancel and delete visible (0);
            // inactive does the reverse.
            inactiveVisibility = isActive ? 8 : 0;
            if (!isActive) {
                activeVisibility = 8;
            }
        } else {
            inactiveVisibility = 0;
            deleteIconDrawable = null;
        }
        if ((0xaL & dirtyFlags) != 0) {
            this.cancelButton.setVisibility(activeVisibility);
            this.saveButton.setVisibility(inactiveVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deleteButton, deleteText);
            this.deleteButton.setVisibility(activeVisibility);
            this.deleteButton.setIcon(deleteIconDrawable);
        }
        // Runs even when only bit 0x1 was set, so changes in the included layout are applied
        // without touching the buttons.
        executeBindingsOn(this.contentHolder);
        androidx.databinding.ViewDataBinding stubBinding = this.viewStub.getBinding();
        if (stubBinding != null) {
            stubBinding.executePendingBindings();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable can be set by id; the model is only assigned through setViewModel.
        return false;
    }
}
