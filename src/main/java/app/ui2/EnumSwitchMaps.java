/*
 * Two lookup tables, indexed by a constant's ordinal(), turn DataType and TrackingFeature
 * constants into small case numbers starting at 1. A static initializer fills each slot one at a
 * time. Each assignment is wrapped so that a constant missing at runtime raises NoSuchFieldError,
 * which is caught; its slot then keeps the default 0 and class initialization goes on. A constant
 * that is not listed also reads as 0, so 0 means no matching case.
 */
package app.ui2;

import app.core2.DataType;

public abstract class EnumSwitchMaps {
    /**
     * Sized to the number of DataType constants, so every DataType ordinal is a valid index.
     */
    public static final int[] $SwitchMap$app$core2$DataType = new int[DataType.values().length];
    /**
     * Final but assigned only inside the static block, after the DataType table is complete.
     */
    public static final int[] $SwitchMap$app$ui2$TrackingFeature;

    static {
        try {
            // Example: reading this table at DataType.SLEEP.ordinal() yields 3, and at
            // BLOOD_PRESSURE_MEASURED.ordinal() yields 9.
            $SwitchMap$app$core2$DataType[DataType.ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.PULSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.SLEEP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.WORKOUT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.BLOOD_OXYGEN.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.BLOOD_PRESSURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.PULSE_MEASURED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.BLOOD_OXYGEN_MEASURED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$DataType[DataType.BLOOD_PRESSURE_MEASURED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // The TrackingFeature table is filled the same way, numbered 1 to 12.
        $SwitchMap$app$ui2$TrackingFeature = new int[TrackingFeature.values().length];
        try {
            // The numbering restarts at 1 here, so equal numbers in the two tables are unrelated.
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.TRACKING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.BATTERY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.CONNECTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.ALARM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.REMINDER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.DND.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.CONTROL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.STEP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.PULSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.WORKOUT.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.SLEEP.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$ui2$TrackingFeature[TrackingFeature.WEATHER.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
    }
}
