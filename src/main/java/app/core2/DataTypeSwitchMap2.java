/*
 * Gives data types 1-based case numbers for switch statements, from ACTIVITY as 1 to WORKOUT as 9.
 * Unlike the report table, each measured variant gets its own number right after its base type.
 */
package app.core2;

public abstract class DataTypeSwitchMap2 {
    /**
     * Case numbers follow the listed order, not the enum order: PULSE_MEASURED is 3 here even
     * though PULSE is 2 in both tables. Unlisted types stay 0.
     */
    public static final int[] $SwitchMap$h2$DataType = new int[DataType.values().length];

    static {
        try {
            $SwitchMap$h2$DataType[DataType.ACTIVITY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.PULSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.PULSE_MEASURED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.BLOOD_OXYGEN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.BLOOD_OXYGEN_MEASURED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.BLOOD_PRESSURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.BLOOD_PRESSURE_MEASURED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.SLEEP.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$DataType[DataType.WORKOUT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
