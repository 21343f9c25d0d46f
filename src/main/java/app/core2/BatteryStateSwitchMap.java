/*
 * Gives each charging state's ordinal a 1-based case number for switch statements: CHARGING maps
 * to 1 and DISCHARGING to 2. Any other state's slot stays 0.
 */
package app.core2;

import hu.selronia.quatedex.db.ChargingState;

public abstract class BatteryStateSwitchMap {
    public static final int[] $SwitchMap$hu$selronia$quatedex$db$BatteryState = new int[ChargingState.values().length];

    static {
        // A NoSuchFieldError is swallowed, so a constant missing at run time leaves its slot at 0
        // instead of failing class loading.
        try {
            $SwitchMap$hu$selronia$quatedex$db$BatteryState[ChargingState.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hu$selronia$quatedex$db$BatteryState[ChargingState.DISCHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
