package geometry;

import android.graphics.RectF;

/**
 * Fits one bounds to the other during a transition.
 */
public interface BoundsListener {
    BoundsValue computeBounds(float w0, float h0, float w1, float h1, float relX, float relY, float scale);

    boolean isBeyondBounds(BoundsValue bounds);

    void adjustBottom(RectF rect, float value, BoundsValue bounds);
}
