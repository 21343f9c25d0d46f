/*
 * Reads the step details screen's one argument from a navigation Bundle, failing fast when it is
 * absent or null, and hands it out through getPeriodModel.
 */
package app.quatedex.observers;

import android.os.Bundle;

import hu.selronia.quatedex.model.DailyPeriodModel;

/**
 * The step details screen's arguments: the day's period (dailyPeriodModel, required, non-null)
 *, as the details directions put it in.
 */
public final class StepDetailsFragmentArgs {
    private final DailyPeriodModel dailyPeriod;

    private StepDetailsFragmentArgs(DailyPeriodModel dailyPeriod) {
        this.dailyPeriod = dailyPeriod;
    }

    public static StepDetailsFragmentArgs fromBundle(Bundle bundle) {
        // Setting the class loader first lets the Bundle unparcel the model's own class.
        bundle.setClassLoader(StepDetailsFragmentArgs.class.getClassLoader());
        if (!bundle.containsKey("dailyPeriodModel")) {
            throw new IllegalArgumentException("Required argument \"dailyPeriodModel\" is missing and does not have an android:defaultValue");
        }
        // A key that is present with a null value passes the containsKey check, so null is tested
        // separately.
        DailyPeriodModel model = (DailyPeriodModel) bundle.get("dailyPeriodModel");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        }
        return new StepDetailsFragmentArgs(model);
    }

    public DailyPeriodModel getPeriodModel() {
        return dailyPeriod;
    }
}
