package app.ui3;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A {@link LinearSmoothScroller} with behaviors selected by an internal {@code mode}:
 * <p>
 * <ul>
 * <li>{@code mode == 0}: Centers the target view inside the scroll area.</li>
 * <li>{@code mode == 1}: Scrolls slower, with the speed based on the screen DPI.</li>
 * </ul>
 * Any other mode keeps the default behavior.
 */
public final class CenteringSmoothScroller extends LinearSmoothScroller {

    /** The active scroller mode. */
    public final int mode;

    /**
     * Constructs a new {@code CenteringSmoothScroller}.
     *
     * @param context The current {@link Context}.
     * @param mode    The scrolling behavior mode.
     */
    public CenteringSmoothScroller(Context context, int mode) {
        super(context);
        this.mode = mode;
    }

    /**
     * Returns the time in milliseconds needed to scroll one pixel, adjusted by mode.
     *
     * @param displayMetrics The display metrics to decide the speed.
     * @return The time in milliseconds per pixel.
     */
    @Override
    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        switch (mode) {
            case 1:
                // At 420 dpi this gives about 0.238 ms per pixel, so 1000 px takes about 238 ms.
                // That is four times slower than the library default of 25/dpi.
                return 100.0f / displayMetrics.densityDpi;
            default:
                return super.calculateSpeedPerPixel(displayMetrics);
        }
    }

    /**
     * Calculates the distance needed to move the target view to the specified snap preference.
     *
     * @param viewStart      The starting position of the view being scrolled.
     * @param viewEnd        The ending position of the view being scrolled.
     * @param boxStart       The starting position of the scroll area.
     * @param boxEnd         The ending position of the scroll area.
     * @param snapPreference The snap preference.
     * @return The distance in pixels that should be scrolled.
     */
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (mode) {
            case 0:
                // Moves the view's center to the center of the box.
                int targetCenter = (boxEnd - boxStart) / 2 + boxStart;
                int viewCenter = (viewEnd - viewStart) / 2 + viewStart;
                return targetCenter - viewCenter;

            default:
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference);
        }
    }
}
