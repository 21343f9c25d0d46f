package format;

import app.ui3.UnitFormatter;

/** The main screen's summary values (steps, distance, calories, minutes), in the app's number and unit formats. */
public final class SummaryFormatter {
    private SummaryFormatter() {}

    public static CharSequence formatSteps(int steps, boolean useMeasurements) {
        return UnitFormatter.formatDistance(steps, useMeasurements);
    }

    public static CharSequence formatDistance(float kilometers, boolean small) {
        return UnitFormatter.formatKilometers(kilometers, small);
    }

    public static CharSequence formatCalories(float kcal, boolean useMeasurements) {
        return UnitFormatter.formatCalories(Math.round(kcal), useMeasurements);
    }

    public static CharSequence formatMinutes(int minutes, boolean useMeasurements) {
        return UnitFormatter.formatDistance(minutes, useMeasurements);
    }
}
