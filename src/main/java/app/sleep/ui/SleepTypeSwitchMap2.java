package app.sleep.ui;

import hu.selronia.quatedex.db.SleepType;

/**
 * Maps SleepType ordinals to fixed case numbers 1–4 for switch statements, and unlisted ordinals
 * stay 0.
 */
public abstract class SleepTypeSwitchMap2 {
    public static final int[] $SwitchMap$hu$selronia$quatedex$db$SleepType = new int[SleepType.values().length];

    static {
        // Each NoSuchFieldError is caught, so a constant missing at runtime leaves its slot 0
        // instead of failing class loading.
        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepType.AWAKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepType.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepType.DEEP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepType.REM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

    }
}
