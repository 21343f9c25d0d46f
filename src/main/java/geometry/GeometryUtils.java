package geometry;

/**
 * Interpolation between two values over the part of a transition between two fractions.
 */
public final class GeometryUtils {
    private GeometryUtils() {}

    /**
     * Before startFraction gives startValue, after endFraction endValue, in between the linear
     * step between them, rounded down.
     */
    public static int computeSweep(float startFraction, float endFraction, float fraction, int startValue,
                                   int endValue) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        float part = (fraction - startFraction) / (endFraction - startFraction);
        return (int) (startValue + part * (endValue - startValue));
    }

    /**
     * As computeSweep for floats; with overshoot allowed, a fraction outside 0..1 extrapolates.
     */
    public static float computeRadius(float startValue, float endValue, float startFraction,
                                      float endFraction, float fraction, boolean allowOvershoot) {
        if (allowOvershoot && (fraction < 0f || fraction > 1f)) {
            return startValue + fraction * (endValue - startValue);
        }
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        float part = (fraction - startFraction) / (endFraction - startFraction);
        return startValue + part * (endValue - startValue);
    }
}
