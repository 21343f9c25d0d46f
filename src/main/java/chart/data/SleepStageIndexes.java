/*
 * Fills an int table indexed by SleepStage ordinal: AWAKE gets 1, LIGHT 2, DEEP 3 and REM 4, and
 * any other constant stays 0. Each assignment has its own try, so a constant missing at run time
 * leaves only its slot at 0.
 */
package chart.data;

import hu.selronia.quatedex.db.SleepStage;

// Maps sleep stage ordinals to switch case labels
public abstract class SleepStageIndexes {
    public static final int[] $SwitchMap$hu$selronia$quatedex$db$SleepStage = new int[SleepStage.values().length];

    static {
        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepStage[SleepStage.AWAKE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepStage[SleepStage.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepStage[SleepStage.DEEP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$hu$selronia$quatedex$db$SleepStage[SleepStage.REM.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
