/*
 * Animates the main fragment's tracking card by scaling its calorie, step, distance and energy
 * maximums by the fraction each task update carries. lastProgress is a one-element array supplied
 * by the caller; it holds the last rounded fraction so unchanged updates are skipped. Distance is
 * shown in kilometres or miles depending on the metric flag.
 */
package app.ui2;

import app.task.Task;
import app.task.TaskContext;
import app.task.TaskValue;
import app.ui3.UnitFormatter;

import hu.selronia.quatedex.ui.main.MainFragment;

public final class ProgressChangeListener implements TaskContext {
    public final float[] lastProgress;
    public final int maxCalories;
    public final int maxSteps;
    public final boolean metric;
    public final MainFragment fragment;
    public final float maxDistance;
    public final float maxEnergy;

    public ProgressChangeListener(MainFragment fragment, float[] lastProgress, int maxCalories, int maxSteps, boolean metric, float maxDistance, float maxEnergy) {
        this.fragment = fragment;
        this.lastProgress = lastProgress;
        this.maxCalories = maxCalories;
        this.maxSteps = maxSteps;
        this.metric = metric;
        this.maxDistance = maxDistance;
        this.maxEnergy = maxEnergy;
    }

    @Override
    public final void onTaskUpdate(Task task) {
        MainFragment mainFragment = this.fragment;
        // Updates are dropped while the fragment has no tracking card.
        if (mainFragment.trackingCard != null) {
            TaskValue taskValue = (TaskValue)task;
            // rounds the animated value down to two decimals
            float progress = (int) (((Float) taskValue.getValue()) * 100) / (float)100;
            float[] lastProgress = this.lastProgress;
            // The exact float comparison skips repeats. The new value is written back into the
            // shared array before any text is set.
            if (Float.compare(lastProgress[0], progress) != 0) {
                lastProgress[0] = progress;
                var tempBinding = mainFragment.trackingCard;
                // The calorie maximum is scaled linearly; for example, 500 at 0.45 gives 225.
                CharSequence caloriesText = UnitFormatter.formatPercent2((int) ((float) this.maxCalories * progress), true);
                tempBinding.caloriesText.setText(caloriesText);
                tempBinding = mainFragment.trackingCard;
                caloriesText = UnitFormatter.formatNumber((int) ((float) this.maxSteps * progress));
                tempBinding.stepsText.setText(caloriesText);
                if (this.metric) {
                    tempBinding = mainFragment.trackingCard;
                    caloriesText = UnitFormatter.formatKilometers(this.maxDistance * progress, true);
                    tempBinding.distanceText.setText(caloriesText);
                } else {
                    tempBinding = mainFragment.trackingCard;
                    caloriesText = UnitFormatter.formatMiles(this.maxDistance * progress, true);
                    tempBinding.distanceText.setText(caloriesText);
                }

                tempBinding = mainFragment.trackingCard;
                // Energy is scaled by the square of the fraction, so at 0.5 it shows a quarter of
                // the maximum; for example, 80 gives 20.
                caloriesText = UnitFormatter.formatDistance((int) ((float) this.maxEnergy * progress * progress), true);
                tempBinding.energyText.setText(caloriesText);
            }
        }
    }
}
