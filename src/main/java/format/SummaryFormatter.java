package format;

import app.ui3.UnitFormatter;

/** The main screen's summary values (steps, distance, calories, minutes), in the app's number and unit formats. */
public final class SummaryFormatter {
    private SummaryFormatter() {}

    /** A step count, as the tracking card's count-up writes it (no unit). */
    public static CharSequence formatSteps(int steps, boolean useMeasurements) {
        return UnitFormatter.formatNumber(steps);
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
