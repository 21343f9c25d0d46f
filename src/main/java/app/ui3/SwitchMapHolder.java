package app.ui3;

import watchface.FaceElement;
import watchface.FaceShape;

// Ordinal lookup tables for switches over the watch-face enums.
public abstract class SwitchMapHolder {
    /**
     * The table is indexed by enum ordinal, and each entry holds a 1-based case label. An entry
     * left at 0 means the constant has no case, so a switch on it takes the default branch.
     * Because the labels are fixed here, reordering the enum keeps dial at label 2 whatever its
     * ordinal becomes.
     */
    public static final int[] $SwitchMap$watchface$FaceElement = new int[FaceElement.values().length];
    public static final int[] $SwitchMap$watchface$FaceShape;

    static {
        // Each assignment is guarded separately. If a named constant is absent from the enum at
        // runtime, NoSuchFieldError skips only that entry and leaves it 0, and the remaining
        // entries are still filled.
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.preview.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.dial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.hourHand.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.minuteHand.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.secondHand.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.batteryResource.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.connectionResource.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.weatherResource.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.stepResource.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.stepGoalProgressResource.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.calorieResource.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.distanceResource.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.heartRateResource.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.battery.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.weatherTemperature.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.timeSeparator.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.yearSeparator.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.dateSeparator.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.hour.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.minute.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.second.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.year.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.month.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.day.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.step.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.calorie.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.distance.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.heartRate.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.dayOfWeek.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.batteryPercentSign.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[FaceElement.weatherTemperatureUnitSign.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Sized from FaceShape.values() during class initialization, so the table always covers
        // every constant. Constants added later stay at 0 until they are given a label below.
        $SwitchMap$watchface$FaceShape = new int[FaceShape.values().length];
        try {
            $SwitchMap$watchface$FaceShape[FaceShape.round.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceShape[FaceShape.square.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceShape[FaceShape.rectangle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
