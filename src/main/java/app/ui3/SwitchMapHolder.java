/*
 * Maps each watch-face enum constant's ordinal to a fixed case label, so a switch can jump on a
 * number that stays stable if the enums are reordered. The class initializer fills the ElementType
 * table with labels 1 to 31 and the Shape table with 1 to 3. Both arrays are sized from values(),
 * so any ordinal is a valid index, and a constant not listed here reads as 0.
 */
package app.ui3;

import watchface.ElementType;
import watchface.Shape;

// Ordinal lookup tables for switches over the watch-face enums.
public abstract class SwitchMapHolder {
    /**
     * Indexed by ElementType ordinal: a switch on hourHand reads 3 here, whatever hourHand's
     * actual ordinal is.
     */
    public static final int[] $SwitchMap$watchface$FaceElement = new int[ElementType.values().length];
    /**
     * Assigned in the static block, only after every ElementType entry has been filled.
     */
    public static final int[] $SwitchMap$watchface$FaceShape;

    static {
        // Each assignment sits in its own try. When the running enum lacks a constant, referencing
        // it raises NoSuchFieldError, and the catch leaves only that slot at 0 while the rest are
        // still filled and class initialization completes.
        try {
            $SwitchMap$watchface$FaceElement[ElementType.preview.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.dial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.hourHand.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.minuteHand.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.secondHand.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            // The labels rise in the order the statements are written, not the enum's declaration
            // order: the resource constants take 6 to 13.
            $SwitchMap$watchface$FaceElement[ElementType.batteryResource.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.connectionResource.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.weatherResource.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.stepResource.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.stepGoalProgressResource.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.calorieResource.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.distanceResource.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.heartRateResource.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // battery (14) and batteryResource (6) are distinct constants with distinct labels, so
            // a switch can tell them apart.
            $SwitchMap$watchface$FaceElement[ElementType.battery.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.weatherTemperature.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.timeSeparator.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.yearSeparator.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.dateSeparator.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // hour, minute and second take 19 to 21, while the time separator took 16.
            $SwitchMap$watchface$FaceElement[ElementType.hour.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.minute.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.second.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.year.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.month.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.day.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.step.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.calorie.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.distance.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.heartRate.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.dayOfWeek.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            // The two sign constants take the last labels, 30 and 31.
            $SwitchMap$watchface$FaceElement[ElementType.batteryPercentSign.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceElement[ElementType.weatherTemperatureUnitSign.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        // Sized from Shape.values() during class initialization, so the table always covers
        // every constant. Constants added later stay at 0 until they are given a label below.
        $SwitchMap$watchface$FaceShape = new int[Shape.values().length];
        try {
            // round, square and rectangle get 1, 2 and 3. An ordinal still at 0 falls to the
            // switch's default branch.
            $SwitchMap$watchface$FaceShape[Shape.round.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceShape[Shape.square.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$FaceShape[Shape.rectangle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
