/*
 * Wraps a drawable in fixed insets but reports a minimum width and height of -1. It also reports
 * no padding, so callers take neither padding nor size from it.
 */
package cardview;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;

public final class NoPaddingInsetDrawable extends InsetDrawable {
    @Override
    public final int getMinimumHeight() {
        return -1;
    }

    @Override
    public final int getMinimumWidth() {
        return -1;
    }

    @Override
    public final boolean getPadding(Rect rect) {
        // Returns false without writing into rect.
        return false;
    }

    public NoPaddingInsetDrawable(Drawable drawable, int insetLeft, int insetTop, int insetRight, int insetBottom) {
        super(drawable, insetLeft, insetTop, insetRight, insetBottom);
    }
}
