package app.core2;

public abstract class SyncStepSwitchMap
{
    public static final int[] $SwitchMap$h2$SyncStep = new int[SyncStep.values().length];

    static {
        try {
            $SwitchMap$h2$SyncStep[SyncStep.START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[SyncStep.DATA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[SyncStep.SAVE_START.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[SyncStep.SAVE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[SyncStep.END.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$h2$SyncStep[SyncStep.IS_STARTED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
