package app.ui2;

import app.anim.TaskContext;
import app.anim.UpdateListener;
import app.anim.ValueTask;
import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;
import hu.selronia.quatedex.ui.main.MainFragment;

/**
 * The workout card's count-up (ChartUpdateObserver, kind 6): each value counts from 0 to its
 * number as the main screen's counter animation runs, and shows its formatted text once the
 * animation ends. The first value is the duration in seconds, the fourth the calories (the card
 * starts them as a zero duration and zero calories), the second the steps and the third the
 * average heart rate.
 */
public final class WorkoutCounterListener implements UpdateListener {
    public final MainFragment fragment;
    /** Only element 0 is used. It holds the last shown scale across updates. */
    public final float[] scales;
    public final String durationText;
    public final long duration;
    public final CharSequence calorieText;
    public final int calories;
    public final String stepText;
    public final int steps;
    public final String heartRateText;
    public final int heartRate;

    public WorkoutCounterListener(MainFragment fragment, float[] scales, String durationText, long duration, CharSequence calorieText, int calories,
                                  String stepText, int steps, String heartRateText, int heartRate) {
        this.fragment = fragment;
        this.scales = scales;
        this.durationText = durationText;
        this.duration = duration;
        this.calorieText = calorieText;
        this.calories = calories;
        this.stepText = stepText;
        this.steps = steps;
        this.heartRateText = heartRateText;
        this.heartRate = heartRate;
    }

    @Override
    public final void onUpdate(TaskContext task) {
        MainFragment self = fragment;
        if (self.binding == null || self.workoutBinding == null) {
            return;
        }
        float newScale = (Float) ((ValueTask) task).getValue();
        newScale = ((int) (newScale * 100f)) / 100f;
        if (Float.compare(scales[0], newScale) == 0) {
            return;
        }
        scales[0] = newScale;
        boolean done = newScale >= 1f;
        self.workoutBinding.firstValue.setText(done && durationText != null ? durationText : TimeUtils.formatHms((long) (duration * newScale)));
        self.workoutBinding.secondValue.setText(done && stepText != null ? stepText : UnitFormatter.formatNumber((int) (steps * newScale)));
        self.workoutBinding.thirdValue.setText(done && heartRateText != null ? heartRateText : UnitFormatter.formatNumber((int) (heartRate * newScale)));
        self.workoutBinding.fourthValue.setText(done && calorieText != null ? calorieText : UnitFormatter.formatNumber((int) (calories * newScale)));
    }
}
