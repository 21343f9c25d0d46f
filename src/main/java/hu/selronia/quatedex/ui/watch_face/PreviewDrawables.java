/*
 * Mutable holder with no behaviour that groups graphics objects with an int level and a
 * SharedHolder; callers set and read its public fields directly, and nothing here sets them.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import app.core2.SharedHolder;

public final class PreviewDrawables {
    public Bitmap bitmap;
    public Rect bounds;
    public RectF area;
    public Drawable drawable;
    public Paint paint;
    public int level;
    public SharedHolder resourceSpec;
}
