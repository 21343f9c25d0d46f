/*
 * Reads the sleep details screen's day period back from its navigation arguments and rejects a
 * bundle that lacks it or holds null.
 */
package navigation;

import android.os.Bundle;

import hu.selronia.quatedex.model.DailyPeriodModel;

/**
 * The sleep details screen's arguments: the day's period (dailyPeriodModel, required, non-null)
 * that SleepToSleepDetailsDirections puts in.
 */
public final class SleepDetailsArgs {
    private final DailyPeriodModel dailyPeriod;

    private SleepDetailsArgs(DailyPeriodModel dailyPeriod) {
        this.dailyPeriod = dailyPeriod;
    }

    public static SleepDetailsArgs fromBundle(Bundle bundle) {
        // Set first so the bundle can rebuild the stored model with the app's classes when it is
        // read.
        bundle.setClassLoader(SleepDetailsArgs.class.getClassLoader());
        // A missing key and a null value fail with separate IllegalArgumentException messages.
        if (!bundle.containsKey("dailyPeriodModel")) {
            throw new IllegalArgumentException("Required argument \"dailyPeriodModel\" is missing and does not have an android:defaultValue");
        }
        DailyPeriodModel model = (DailyPeriodModel) bundle.get("dailyPeriodModel");
        if (model == null) {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        }
        return new SleepDetailsArgs(model);
    }

    public DailyPeriodModel getDailyPeriod() {
        return dailyPeriod;
    }
}
