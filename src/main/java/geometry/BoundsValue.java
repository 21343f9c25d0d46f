package geometry;

/**
 * Scales and sizes of the two bounds at one point of a transition; start and end are the heights
 * that are compared for masking.
 */
public final class BoundsValue {
    public final float startScale;
    public final float endScale;
    public final float startWidth;
    public final float start;
    public final float endWidth;
    public final float end;

    public BoundsValue(float startScale, float endScale, float startWidth, float start, float endWidth,
                       float end) {
        this.startScale = startScale;
        this.endScale = endScale;
        this.startWidth = startWidth;
        this.start = start;
        this.endWidth = endWidth;
        this.end = end;
    }
}
