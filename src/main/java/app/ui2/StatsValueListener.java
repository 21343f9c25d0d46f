/*
 * Updates a step card while an animation runs. Each callback cuts the animated value to two
 * decimals and skips it when it equals the last value shown. Otherwise it writes scale × value,
 * formatted by the chart style name, and countMultiplier × value as a percentage.
 */
package app.ui2;

import app.ui3.UnitFormatter;
import chart.data.ChartStyle;

import hu.selronia.quatedex.ui.main.MainFragment;

public final class StatsValueListener implements animator.ChangeListener {
    public final MainFragment fragment;
    public final ChartStyle stats;
    /**
     * A one-element array, so the last shown value persists across callbacks and is shared with
     * whoever passed it in.
     */
    public final float[] lastValues;
    public final float scale;
    public final boolean metric;
    public final int countMultiplier;

    public StatsValueListener(MainFragment fragment, ChartStyle stats, float[] lastValues, float scale, boolean metric, int countMultiplier) {
        this.fragment = fragment;
        this.stats = stats;
        this.lastValues = lastValues;
        this.scale = scale;
        this.metric = metric;
        this.countMultiplier = countMultiplier;
    }

    @Override
    public final void onValueChanged(animator.TaskContext task) {
        // Nothing is drawn while the fragment has no step card or no chart style was given.
        if(this.fragment.stepCard == null || this.stats == null) return;
        final String styleName = this.stats.styleName;
        // The cast truncates toward zero. For example, 0.4567 becomes 45.67, then 45, then 0.45.
        final float value = (int) ((float) ((animator.TaskResult) task).getValue() * 100) / 100.0F;
        // Float.compare gives exact equality, so repeated frames with the same truncated value
        // leave both texts untouched.
        if(Float.compare(this.lastValues[0], value) != 0) {
            this.lastValues[0] = value;
            switch (styleName) {
                case "STEP":
                    this.fragment.stepCard.valueText.setText(UnitFormatter.formatNumber((int) (this.scale * value)));
                    break;
                case "DISTANCE":
                    if(metric) {
                        this.fragment.stepCard.valueText.setText(UnitFormatter.formatKilometers(this.scale * value, true));
                        break;
                    }
                    this.fragment.stepCard.valueText.setText(UnitFormatter.formatMiles(this.scale * value, true));
                    break;
                // CALORIE and any unrecognized style are formatted the same way, with
                // formatDistance on the integer part of scale × value.
                case "CALORIE":
                    this.fragment.stepCard.valueText.setText(UnitFormatter.formatDistance((int) (this.scale * value), true));
                    break;
                default:
                    this.fragment.stepCard.valueText.setText(UnitFormatter.formatDistance((int) (this.scale * value), true));
            }
            this.fragment.stepCard.countText.setText(UnitFormatter.formatPercent2((int) (this.countMultiplier * value), true));
        }
    }
}
