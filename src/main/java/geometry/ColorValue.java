package geometry;

/**
 * The two alphas of a fade and whether the end is drawn on top.
 */
public final class ColorValue {
    public final int startAlpha;
    public final int endAlpha;
    public final boolean endOnTop;

    public ColorValue(int startAlpha, int endAlpha, boolean endOnTop) {
        this.startAlpha = startAlpha;
        this.endAlpha = endAlpha;
        this.endOnTop = endOnTop;
    }
}
