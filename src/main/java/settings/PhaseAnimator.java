package settings;

import android.animation.ValueAnimator;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.core2.DataType;
import hu.selronia.quatedex.ui.main.DeviceSettingsFragment;

/**
 * The device settings screen's authentication progress: each phase (PULSE, ACTIVITY, WORKOUT,
 * SLEEP) fills its quarter of the header's progress bar while the watch answers it. stop() ends
 * the running phase; with complete set, the bar shows the phase as done.
 */
public final class PhaseAnimator {
    static final DataType[] PHASES = {DataType.PULSE, DataType.ACTIVITY, DataType.WORKOUT, DataType.SLEEP};
    static final long PHASE_MILLIS = 1500L;

    public final DataType phase;
    final int from;
    final int to;
    ValueAnimator animator;

    public PhaseAnimator(DeviceSettingsFragment fragment, DataType phase) {
        this.phase = phase;
        int index = 0;
        for (int i = 0; i < PHASES.length; i++) {
            if (PHASES[i] == phase) {
                index = i;
            }
        }
        from = index * 100 / PHASES.length;
        to = (index + 1) * 100 / PHASES.length;
        LinearProgressIndicator indicator = indicator(fragment);
        if (indicator == null) {
            return;
        }
        indicator.setMax(100);
        animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(PHASE_MILLIS);
        animator.addUpdateListener(a -> indicator.setProgress((Integer) a.getAnimatedValue()));
        animator.start();
    }

    public void stop(DeviceSettingsFragment fragment, boolean complete) {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        LinearProgressIndicator indicator = indicator(fragment);
        if (complete && indicator != null) {
            indicator.setProgress(to);
        }
    }

    static LinearProgressIndicator indicator(DeviceSettingsFragment fragment) {
        return fragment.binding != null ? fragment.binding.pageHeader.progressIndicator : null;
    }
}
