/*
 * Maps each SleepStage ordinal to a fixed int case number (AWAKE 1, LIGHT 2, DEEP 3, REM 4) so
 * code can switch on stages.
 */
package app.sleep.ui;

import hu.selronia.quatedex.db.SleepStage;

public abstract class SleepTypeSwitchMap2 {
    /**
     * Stages not assigned below keep 0.
     */
    public static final int[] $SwitchMap$hu$selronia$quatedex$db$SleepType = new int[SleepStage.values().length];

    static {
        // A NoSuchFieldError for one constant leaves only its own slot at 0.
        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepStage.AWAKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepStage.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepStage.DEEP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepType[SleepStage.REM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

    }
}
