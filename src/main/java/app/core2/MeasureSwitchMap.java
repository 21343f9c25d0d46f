/*
 * Maps each DataType constant's ordinal to a case label: pulse is 1, blood oxygen is 2 and blood
 * pressure is 3. Every other ordinal stays 0, and a constant missing at run time is skipped.
 */
package app.core2;

public abstract class MeasureSwitchMap {
    public static final int[] $SwitchMap$app$core2$MeasurementEvent = new int[DataType.values().length];

    static {
        try {
            $SwitchMap$app$core2$MeasurementEvent[DataType.PULSE_MEASURED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$MeasurementEvent[DataType.BLOOD_OXYGEN_MEASURED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$app$core2$MeasurementEvent[DataType.BLOOD_PRESSURE_MEASURED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
