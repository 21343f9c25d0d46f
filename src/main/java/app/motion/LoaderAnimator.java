package app.motion;
// Library code R8 merged in: a copy of the material library's internals (badge state, indeterminate progress animator, card view helper), whose package-private types and renamed members can't be reached from here; the served library runs its own, and the app never builds this copy, so the original lines stay unchanged in these comments.

/*
import android.animation.ObjectAnimator;

import androidx.appcompat.widget.LPT5;

import app.indicator.AnimatorBase;
import app.interpolation.CurveInterpolator;

import java.util.ArrayList;

public final class LoaderAnimator extends AnimatorBase {
*/
    /**
     * Four phases with one entry per table; each start is 1350 after the previous one (0, 1350,
     * 2700, 4050), and the midpoint and end tables keep the same spacing.
     */
    /*
    public static final int[] phaseStarts    = {0, 1350, 2700, 4050};
    public static final int[] phaseMidpoints = {667, 2017, 3367, 4717};
    public static final int[] phaseEnds     = {1000, 2350, 3700, 5050};
    public static final LPT5 ANIMATION_FRACTION = new LPT5("animationFraction", 13, Float.class);
    public static final LPT5 COMPLETE_END_FRACTION = new LPT5("completeEndFraction", 14, Float.class);
    public final AnimatorConfig config;
    public float fraction;
    public float endFraction;
    public int phase = 0;
    public final CurveInterpolator interpolator;
    public ObjectAnimator spinAnimator;
    public ObjectAnimator completeAnimator;
    public PhaseListener listener = null;

    public LoaderAnimator(AnimatorConfig config) {
        super(1);
        this.config = config;
        interpolator = new CurveInterpolator(1);
    }

    */
    /**
     * Creates each animator lazily, once; later calls keep the existing instances, so their
     * durations are refreshed only by updateDurations.
     */
    /*
    public final void ensureAnimators() {
        if (spinAnimator == null) {
            spinAnimator = ObjectAnimator.ofFloat(this, ANIMATION_FRACTION, 0f, 1f);
            // The duration scales with config, e.g. durationScale 0.5 gives 2700 ms; the long cast
            // truncates any fraction of a millisecond.
            spinAnimator.setDuration((long) (config.durationScale * 5400.0F));
            // A null interpolator makes the animator linear, so the fraction advances evenly with
            // time.
            spinAnimator.setInterpolator(null);
            // -1 is ValueAnimator.INFINITE, so the spin repeats until stop() cancels it.
            spinAnimator.setRepeatCount(-1);
            spinAnimator.addListener(new PhaseEndListener(this, 0));
        }
        if (completeAnimator == null) {
            completeAnimator = ObjectAnimator.ofFloat(this, COMPLETE_END_FRACTION, 0f, 1f);
            completeAnimator.setDuration((long) (config.durationScale * 333.0F));
            completeAnimator.setInterpolator(interpolator);
            completeAnimator.addListener(new PhaseEndListener(this, 1));
        }
    }

    @Override
    public final void setListener(PhaseListener l) {
        listener = l;
    }

    @Override
    public final void clearListener() {
        listener = null;
    }

    */
    /**
     * Re-applies both durations so a changed durationScale takes effect, then rewinds to phase 0.
     * items must hold at least one IndicatorSegment.
     */
    /*
    @Override
    public final void updateDurations() {
        ensureAnimators();
        spinAnimator.setDuration((long) (config.durationScale * 5400.0F));
        completeAnimator.setDuration((long) (config.durationScale * 333.0F));
        phase = 0;
        ((IndicatorSegment) ((ArrayList) items).get(0)).offset = config.startOffsets[0];
        fraction = 0f;
    }

    @Override
    public final void start() {
        ensureAnimators();
        // Resets the phase, the first offset and the fraction before starting, so every start
        // begins from phase 0.
        phase = 0;
        ((IndicatorSegment) ((ArrayList) items).get(0)).offset = config.startOffsets[0];
        fraction = 0f;
        spinAnimator.start();
    }

    @Override
    public final void stop() {
        if (spinAnimator != null) {
            spinAnimator.cancel();
        }
    }

    */
    /**
     * Acts only when the completion animator exists and is idle: it plays while the host is
     * visible, and otherwise the spin is cancelled.
     */
    /*
    @Override
    public final void resumeIfVisible() {
        if (completeAnimator != null && !completeAnimator.isRunning()) {
            // The host must be a VisibilityHost, or this cast throws.
            VisibilityHost host = (VisibilityHost) this.host;
            if (!host.isVisible()) {
                stop();
            } else {
                completeAnimator.start();
            }
        }
    }
}

    */