/*
 * Keeps the visibility of a progress card's views in step with three LiveData values on a
 * DetailsViewModel: primaryProgress, secondaryCount and actionProgress. setViewModel,
 * invalidateAll and the LiveData callbacks routed through onFieldChange each set or assign a bit
 * in dirtyFlags under the object's lock. Of these, only setViewModel and invalidateAll also ask
 * the base class for a rebind. executeBindings then snapshots and clears those bits and re-reads
 * only the sources whose masks match. It re-registers each LiveData in its slot and shows a view
 * when its value is non-null, hiding it with GONE or INVISIBLE when it is null. Only visibility is
 * written, never text or progress values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.ui2.DetailsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;

public final class ProgressCardBinding2 extends CircularProgressCardBinding {
    /**
     * Static table filled once at class load, pairing four view ids with the indices 6 to 9.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Pending-change bits: 0x1 primaryProgress changed, 0x2 secondaryCount changed, 0x4
     * actionProgress changed, 0x10 view model replaced, 0x20 full rebind. Bits above 0x20 are only
     * ever set on the local copy inside executeBindings.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.primaryProgress, 6);
        viewIdMap.put(R.id.labelD, 7);
        viewIdMap.put(R.id.labelC, 8);
        viewIdMap.put(R.id.secondaryProgress, 9);
    }

    @Override
    public void setViewModel(DetailsViewModel viewModel) {
        this.viewModel = viewModel;
        // The bit is set under the same lock that executeBindings uses to take its snapshot, so a pass
        // already running either sees it or leaves it for the next pass.
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Handles a primaryProgress callback: localFieldId 0 records bit 0x1 and returns true, while
     * any other id changes nothing and returns false. No rebind is requested here.
     */
    public boolean onFieldChanged(int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Works like onFieldChanged but for secondaryCount, recording bit 0x2 so that only the
     * 0x32-masked block and the views behind it are refreshed.
     */
    public boolean onSecondaryFieldChanged(int localFieldId) {
        switch (localFieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Reports true while any bit, including the full-rebind bit 0x20, is still waiting for
     * executeBindings to clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR. It drops any pending bits and leaves only 0x20,
            // which every mask in executeBindings includes, so all views get rewritten.
            dirtyFlags = 0x20L;
        }
        super.requestRebind();
    }

    /**
     * The index matches the slot number given to updateLiveDataRegistration in executeBindings: 0 is primaryProgress, 1
     * is secondaryCount, 2 is actionProgress. Only localFieldId 0 marks a change; any other id
     * returns false.
     */
    @Override
    public boolean onFieldChange(int index, Object field, int localFieldId) {
        // each observed field must be a MutableLiveData
        switch (index) {
            case 0 : {
                androidx.lifecycle.MutableLiveData viewModelPrimaryProgress = (androidx.lifecycle.MutableLiveData) field;
                return onFieldChanged(localFieldId);
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData viewModelSecondaryCount = (androidx.lifecycle.MutableLiveData) field;
                return onSecondaryFieldChanged(localFieldId);
            }
            // actionProgress is handled inline and records bit 0x4, which the 0x34 masks pick up.
            case 2 : {
                androidx.lifecycle.MutableLiveData viewModelActionProgress = (androidx.lifecycle.MutableLiveData) field;
                if (localFieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed in one locked step, so bits set while the views are
        // being written land in the member field and trigger another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DetailsViewModel viewModel = this.viewModel;
        // The visibility locals start at 0 (VISIBLE) but are only written to views under the same
        // mask that computed them, so the default never reaches a view.
        int progressPrimaryVisibility = 0;
        int labelAVisibility = 0;
        int labelCDVisibility = 0;
        int labelBVisibility = 0;

        // 0x37 is the union of every bit this class sets on the member field. Each source has its
        // own mask made of its change bit plus 0x10 and 0x20. Replacing the model or invalidating
        // therefore re-reads all three sources, while a lone 0x2, for example, runs only the
        // secondaryCount block and leaves labelA and labelB untouched.
        if ((dirtyFlags & 0x37L) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelPrimaryProgress = null;
                if (viewModel != null) {
                    // read viewModel.primaryProgress
                    viewModelPrimaryProgress = viewModel.primaryProgress;
                }
                // Re-registering slot 0 with whatever LiveData the current model holds keeps
                // onFieldChange index 0 pointing at the right source after a model swap.
                updateLiveDataRegistration(0, viewModelPrimaryProgress);

                // read viewModel.primaryProgress.value != null
                boolean hasPrimaryProgress = (viewModelPrimaryProgress != null ? (java.lang.Float) viewModelPrimaryProgress.getValue() : null) != null;
                if ((dirtyFlags & 0x31L) != 0) {
                    dirtyFlags |= hasPrimaryProgress ? 0x80L : 0x40L;
                }
                // Only nullness matters here; the Float value itself is never shown. With a null
                // model or a null LiveData the check is false and labelA is hidden.
                labelAVisibility = hasPrimaryProgress ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x32L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelSecondaryCount = null;
                if (viewModel != null) {
                    // read viewModel.secondaryCount
                    viewModelSecondaryCount = viewModel.secondaryCount;
                }
                // Slot 1 must match case 1 of onFieldChange.
                updateLiveDataRegistration(1, viewModelSecondaryCount);

                // read viewModel.secondaryCount.value != null
                boolean hasSecondaryCount = (viewModelSecondaryCount != null ? (java.lang.Integer) viewModelSecondaryCount.getValue() : null) != null;
                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= hasSecondaryCount ? 0xa00L : 0x500L;
                }
                labelCDVisibility = hasSecondaryCount ? android.view.View.VISIBLE : android.view.View.GONE;
                // A null count hides labels C and D with GONE but makes progressPrimary INVISIBLE,
                // so the indicator still takes up its layout space.
                progressPrimaryVisibility = hasSecondaryCount ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
            }
            if ((dirtyFlags & 0x34L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelActionProgress = null;
                if (viewModel != null) {
                    // read viewModel.actionProgress
                    viewModelActionProgress = viewModel.actionProgress;
                }
                // Slot 2 pairs with case 2 of onFieldChange.
                updateLiveDataRegistration(2, viewModelActionProgress);

                // read viewModel.actionProgress.value != null
                boolean hasActionProgress = (viewModelActionProgress != null ? (java.lang.Float) viewModelActionProgress.getValue() : null) != null;
                if ((dirtyFlags & 0x34L) != 0) {
                    dirtyFlags |= hasActionProgress ? 0x2000L : 0x1000L;
                }
                labelBVisibility = hasActionProgress ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Each view is written only when its source block ran in this pass, using the same mask.
        if ((dirtyFlags & 0x31L) != 0) {
            labelA.setVisibility(labelAVisibility);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            progressPrimary.setVisibility(progressPrimaryVisibility);
            labelC.setVisibility(labelCDVisibility);
            labelD.setVisibility(labelCDVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            labelB.setVisibility(labelBVisibility);
        }
    }

    /**
     * The constructor sets no dirty bits itself; nothing is bound until setViewModel or
     * invalidateAll flags a pass.
     */
    public ProgressCardBinding2(DataBindingComponent _bindingComponent, View _root, MaterialCardView card, CircularProgressIndicator progressPrimary, MaterialTextView labelA, MaterialTextView labelB, MaterialTextView labelC, MaterialTextView labelD, MaterialButton button, CircularProgressIndicator secondaryIndicator) {
        super(_bindingComponent, _root, card, progressPrimary, labelA, labelB, labelC, labelD, button, secondaryIndicator);
    }

    /**
     * No variable id is accepted here; the model arrives only through setViewModel.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
