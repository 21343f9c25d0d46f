/*
 * Maps UnitSystem ordinals to fixed case numbers 1 to 3, so switch statements do not depend on the
 * enum's order.
 */
package app.ui3;

import weather.api.UnitSystem;

public abstract class UnitSystemSwitchMap {
    public static final int[] $SwitchMap$units$UnitSystem = new int[UnitSystem.values().length];

    static {
        try {
            // A constant that no longer exists raises NoSuchFieldError, which is caught so its
            // slot stays 0.
            $SwitchMap$units$UnitSystem[UnitSystem.METRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$units$UnitSystem[UnitSystem.IMPERIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$units$UnitSystem[UnitSystem.KELVIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
