package app.interpolator;

import android.animation.TimeInterpolator;

/** Ease-out curve (1 - (1 - t)^2): fast start, slow end. The kind names the curve's caller. */
public final class EaseInterpolator implements TimeInterpolator {
    public final int kind;

    public EaseInterpolator(int kind) {
        this.kind = kind;
    }

    @Override
    public float getInterpolation(float input) {
        float rest = 1.0f - input;
        return 1.0f - rest * rest;
    }
}
