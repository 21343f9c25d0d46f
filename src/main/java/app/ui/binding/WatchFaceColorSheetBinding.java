/*
 * Binds a watch-face colour sheet to a WatchFaceEditViewModel and tracks one value, the colour in
 * its modelData. Three events each set a dirty bit: a modelData change sets 1, setViewModel sets 2
 * and invalidateAll sets 4. On the next pass, executeBindings reads the colour once. It shows both
 * gradient buttons only when a colour exists and its gradient is not "solid"; otherwise it makes
 * them invisible. The constructor hands the mapped views to IntegrityPrefs, clears four tags and
 * queues the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import hu.selronia.quatedex.model.WatchFaceColor;
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorGradientView;
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceColorView;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditViewModel;

public final class WatchFaceColorSheetBinding extends IntegrityPrefs {
    /**
     * Maps layout view ids to slots in the array that mapBindings fills. Slots 0 to 3 have no
     * entry here; slots 4 to 24 are found by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll() narrows it to 4 before the
     * first pass.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362096, 4);
        sparseIntArray.put(2131363663, 5);
        sparseIntArray.put(2131363648, 6);
        sparseIntArray.put(2131363649, 7);
        sparseIntArray.put(2131363650, 8);
        sparseIntArray.put(2131363651, 9);
        sparseIntArray.put(2131363653, 10);
        sparseIntArray.put(2131363642, 11);
        sparseIntArray.put(2131363643, 12);
        sparseIntArray.put(2131363654, 13);
        sparseIntArray.put(2131363659, 14);
        sparseIntArray.put(2131363657, 15);
        sparseIntArray.put(2131363656, 16);
        sparseIntArray.put(2131363658, 17);
        sparseIntArray.put(2131363645, 18);
        sparseIntArray.put(2131363660, 19);
        sparseIntArray.put(2131363652, 20);
        sparseIntArray.put(2131363655, 21);
        sparseIntArray.put(2131363647, 22);
        sparseIntArray.put(2131362082, 23);
        sparseIntArray.put(2131362083, 24);
    }

    public WatchFaceColorSheetBinding(View view) {
        // 25 is the size of the mapped array, one more than the highest slot, 24.
        this(view, androidx.databinding.ViewDataBinding.mapBindings(null, view, 25, null, sViewsWithIds));
    }

    // Receives the views mapped from the layout so they can be handed to the base binding
    private WatchFaceColorSheetBinding(View view, Object[] objArr) {
        // Slots are passed by index, not in order. A slot whose view has another type fails here
        // with a ClassCastException.
        super(null, view, (ConstraintLayout) objArr[1], (View) objArr[4], (NestedScrollView) objArr[0],
                (ColorPickerView) objArr[11], (BrightnessSlideBar) objArr[12], (MaterialButton) objArr[2],
                (MaterialButton) objArr[3], (BottomSheetWatchFaceColorGradientView) objArr[22],
                (TextInputEditText) objArr[6], (MaterialButton) objArr[7], (MaterialButton) objArr[8],
                (BottomSheetWatchFaceColorView) objArr[9], (BottomSheetWatchFaceColorView) objArr[20],
                (BottomSheetWatchFaceColorView) objArr[10], (MaterialButtonToggleGroup) objArr[13],
                (Group) objArr[21], (MaterialButton) objArr[16], (MaterialButton) objArr[15],
                (MaterialButton) objArr[17], (MaterialButton) objArr[14], (Group) objArr[19],
                (RecyclerView) objArr[5]);
        // Type checks of mapped views that the base binding does not keep
        MaterialButton firstButton = (MaterialButton) objArr[23];
        MaterialButton secondButton = (MaterialButton) objArr[24];
        LinearLayoutCompat linearLayout = (LinearLayoutCompat) objArr[18];
        this.contentLayout.setTag(null);
        this.scrollView.setTag(null);
        this.firstGradientButton.setTag(null);
        this.secondGradientButton.setTag(null);
        setRootTag(view);
        // Called last, once every view is in place, so the pass it schedules can safely touch the
        // gradient buttons.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 is outside the change bit 1 but inside the mask 7 in executeBindings, so the first
            // pass still reads the view model and sets visibility.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, which executeBindings registers for modelData, is tracked; any other slot or field
        // id returns false and leaves the flags unchanged.
        if (localFieldId != 0) {
            return false;
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
        // Only field id 0 marks the binding dirty; any other id is reported as not handled.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 lies inside mask 7, so the next executeBindings pass rereads the colour.
            this.dirtyFlags |= 1L;
        }
        // True tells the base binding that this change needs a rebind.
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Flags are copied and cleared under the lock. A change that arrives during this pass
        // therefore sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WatchFaceEditViewModel watchFaceEditViewModel = this.viewModel;
        // Any of bits 1, 2 or 4 forces the colour to be read again. Example: after invalidateAll,
        // flags 4 & 7 = 4, which is non-zero.
        long viewModelFlags = flags & 7;
        String gradient = null;
        int visibility = 0;
        WatchFaceColor color;
        boolean hasColor;
        if (viewModelFlags != 0) {
            androidx.lifecycle.MutableLiveData modelData;
            if (watchFaceEditViewModel != null) {
                modelData = watchFaceEditViewModel.modelData;
            } else {
                modelData = null;
            }
            // Registers even a null modelData, so slot 0 always follows the current view model's
            // LiveData, and changes to a replaced model's LiveData no longer reach onFieldChange.
            updateLiveDataRegistration(0, modelData);
            color = modelData != null ? (WatchFaceColor) modelData.getValue() : null;
            hasColor = color != null;
            if (viewModelFlags != 0) {
                // Bit 16 records that a colour was found and bit 8 that none was. Only 16 is read
                // below, to decide whether to look at the gradient.
                flags = hasColor ? flags | 16 : flags | 8;
            }
        } else {
            color = null;
            hasColor = false;
        }
        boolean showGradient;
        if ((flags & 16) != 0) {
            if (color != null) {
                gradient = color.getGradient();
            }
            // Example: a gradient of "solid" gives false and any other string gives true. A null
            // gradient also gives true, because equals is never called.
            showGradient = !(gradient != null ? gradient.equals("solid") : false);
        } else {
            showGradient = false;
        }
        long visibilityFlags = flags & 7;
        if (visibilityFlags != 0) {
            // With no colour, the buttons are hidden whatever the gradient check said.
            if (!hasColor) {
                showGradient = false;
            }
            if (visibilityFlags != 0) {
                flags |= showGradient ? 64 : 32;
            }
            if (!showGradient) {
                // 4 is View.INVISIBLE, so the buttons keep their space in the layout. Otherwise
                // visibility stays 0, which is View.VISIBLE.
                visibility = 4;
            }
        }
        // The buttons are touched only when bit 1, 2 or 4 was set, so a pass with none of them
        // leaves their visibility as it was.
        if ((flags & 7) != 0) {
            this.firstGradientButton.setVisibility(visibility);
            this.secondGradientButton.setVisibility(visibility);
        }
    }

    /** A new view model re-reads its colour (bit 2). */
    @Override
    public final void setViewModel(WatchFaceEditViewModel viewModel) {
        // The same object goes into both base fields, and executeBindings reads it back from
        // viewModel.
        this.viewModel = viewModel;
        this.colorState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is handled, so the view model can only arrive through setViewModel.
        return false;
    }
}
