package mathutil;

/** Places a value on a chart's y axis: the top (max) is at top, and each unit below it is ratio pixels lower. */
public final class ChartScale {
    private ChartScale() {
    }

    public static float scaleAndOffset(float max, float value, float ratio, float top) {
        return (max - value) * ratio + top;
    }
}
