/*
 * Gives transfer states 1-based case numbers for switch statements, in their sync order: START,
 * DATA, SAVE_START, SAVE, END, and IS_STARTED last as 6.
 */
package app.core2;

public abstract class SyncStepSwitchMap
{
    /**
     * Sized by TransferState so every ordinal has a slot. A constant missing at run time is caught
     * and stays 0, which matches no listed case.
     */
    public static final int[] $SwitchMap$h2$SyncStep = new int[TransferState.values().length];

    static {
        try {
            $SwitchMap$h2$SyncStep[TransferState.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[TransferState.DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[TransferState.SAVE_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[TransferState.SAVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[TransferState.END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[TransferState.IS_STARTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
