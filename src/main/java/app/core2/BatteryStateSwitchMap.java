package app.core2;

import hu.selronia.quatedex.db.BatteryState;

public abstract class BatteryStateSwitchMap {
    public static final int[] $SwitchMap$hu$selronia$quatedex$db$BatteryState = new int[BatteryState.values().length];

    static {
        try {
            $SwitchMap$hu$selronia$quatedex$db$BatteryState[BatteryState.CHARGING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hu$selronia$quatedex$db$BatteryState[BatteryState.DISCHARGING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
