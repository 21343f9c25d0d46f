/*
 * Drives the workout card's numbers during a scaling animation: on each tick it reads the animated
 * Float from the ValueTask, truncates it to two decimals and, if that differs from the last shown
 * scale, writes the base duration, distance, count and calories multiplied by it into the card's
 * text views. lastValue is a one-element array shared with the creator, so the last scale persists
 * across ticks and repeated values skip all redrawing. A label only gates whether its figure is
 * written; the label text itself is never used.
 */
package app.ui2;

import app.anim.TaskContext;
import app.anim.UpdateListener;
import app.anim.ValueTask;
import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;

import hu.selronia.quatedex.ui.main.MainFragment;

public final class ScaleSliderListener implements UpdateListener {
    public final int baseDepth;
    public final String depthLabel;
    public final MainFragment fragment;
    public final int baseHeight;
    public final String heightLabel;
    public final float[] lastValue;
    public final long baseDuration;
    public final CharSequence widthLabel;
    public final int baseWidth;
    public final String durationLabel;

    public ScaleSliderListener(MainFragment fragment, float[] lastValue, String durationLabel, long baseDuration, CharSequence widthLabel, int baseWidth, String heightLabel, int baseHeight, String depthLabel, int baseDepth) {
        this.fragment = fragment;
        this.lastValue = lastValue;
        this.durationLabel = durationLabel;
        this.baseDuration = baseDuration;
        this.widthLabel = widthLabel;
        this.baseWidth = baseWidth;
        this.heightLabel = heightLabel;
        this.baseHeight = baseHeight;
        this.depthLabel = depthLabel;
        this.baseDepth = baseDepth;
    }

    @Override
    public final void onUpdate(TaskContext taskContext) {
        if (this.fragment.workoutCard != null) {
            // Progress truncated to two decimal places.
            float scale = ((float) ((int) (((Float) ((ValueTask) taskContext).getValue()).floatValue() * 100.0f))) / 100.0f;
            // Example: 0.4567 becomes 45.67, then 45, then 0.45; a later tick at 0.4512 also gives
            // 0.45 and changes nothing.
            if (Float.compare(this.lastValue[0], scale) != 0) {
                this.lastValue[0] = scale;
                if (this.durationLabel != null) {
                    this.fragment.workoutCard.durationText.setText(TimeUtils.formatHms((long) (this.baseDuration * scale)));
                }
                if (this.widthLabel != null) {
                    // Multiplied in float, then truncated: a base of 1234 at scale 0.45 gives
                    // 555.3 and shows 555.
                    this.fragment.workoutCard.distanceText.setText(UnitFormatter.formatDistance((int) (((float) this.baseWidth) * scale), true));
                }
                if (this.heightLabel != null) {
                    this.fragment.workoutCard.countText.setText(UnitFormatter.formatNumber((int) (((float) this.baseHeight) * scale)));
                }
                if (this.depthLabel != null) {
                    this.fragment.workoutCard.caloriesText.setText(UnitFormatter.formatNumber((int) (scale * ((float) this.baseDepth))));
                }
            }
        }
    }
}
