/*
 * Binds a preview card. The Drawable held in the watchFaceState LiveData becomes previewView's
 * background, and the watch size from watchFaceInfo sets previewView's ConstraintLayout dimension
 * ratio. The LiveData is the single observed local field: setWatchFaceState registers it, and each
 * change arrives through onFieldChange as bit 0x1. executeBindings redraws the background when 0x5
 * has a bit and the ratio when 0x6 has one.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.Size;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import app.core2.WatchConstants;
import format.NumberText;
import util.StringUtils;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditPreviewView;

public final class WatchFacePreviewBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    public WatchConstants watchFaceInfo;
    public androidx.lifecycle.MutableLiveData watchFaceState;
    public long dirtyFlags;
    public final WatchFaceEditPreviewView previewView;
    public final MaterialCardView cardView;

    static {
        NONE = 0;
    }
    
    public WatchFacePreviewBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, WatchFaceEditPreviewView previewView, MaterialCardView cardView) {
        // The 1 makes ViewDataBinding keep one local field slot, which the LiveData uses at index
        // 0.
        super(bindingComponent, root, 1);
        this.previewView = previewView;
        this.cardView = cardView;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0 exists; any other index reports no change.
                return onChangeItem((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItem(androidx.lifecycle.LiveData item, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    // Returning true makes the framework schedule a rebind; only fieldId 0, which
                    // is what a LiveData change reports, counts.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WatchConstants screenSize = this.watchFaceInfo;
        androidx.lifecycle.LiveData item = this.watchFaceState;
        java.lang.String dimensionRatio = null;
        android.graphics.drawable.Drawable itemValueDrawableRes = null;

        if ((dirtyFlags & 0x6L) != 0) {
                Size size = null;
                if (screenSize != null) {
                    // A null watchFaceInfo or size leaves width and height at 0.
                    size = screenSize.getSize();
                }
                int width = 0;
                int height = 0;
                if (size != null) {
                    width = size.getWidth();
                    height = size.getHeight();
                }

                // dimension ratio built from the watch size
                dimensionRatio = StringUtils.concat(NumberText.join(width, "W,"), ":") + height;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                if (item != null) {
                    // The cast needs the LiveData to hold a Drawable or null; a null LiveData or
                    // value clears the background.
                    itemValueDrawableRes = (Drawable) item.getValue();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.previewView.setBackground(itemValueDrawableRes);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            View preview = this.previewView;
            // The cast needs previewView's parent to supply ConstraintLayout.LayoutParams;
            // setLayoutParams then applies the new ratio.
            androidx.constraintlayout.widget.ConstraintLayout.LayoutParams layoutParams = (androidx.constraintlayout.widget.ConstraintLayout.LayoutParams) preview.getLayoutParams();
            layoutParams.dimensionRatio = dimensionRatio;
            preview.setLayoutParams(layoutParams);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x4 lies in both 0x5 and 0x6, so the next pass sets both the background and the
            // ratio.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /** The card's preview drawable (local field 0): its changes set bit 0x1 and redraw the background. */
    public final void setWatchFaceState(androidx.lifecycle.MutableLiveData watchFaceState) {
        // Registration comes first, so the binding stops observing the previous LiveData and
        // observes the new one before the field and bit change.
        updateLiveDataRegistration(0, watchFaceState);
        this.watchFaceState = watchFaceState;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every id; setWatchFaceState and the public watchFaceInfo field are the way
        // values get in.
        return false;
    }
}
