/*
 * Maps enum constants to small case numbers by ordinal, for switches over UpdateType and
 * UpdateCheckResult; constants that are not listed keep 0.
 */
package app.core2;

public abstract class SwitchMaps {
    public static final int[] ITEM_TYPE_MAP = new int[UpdateType.values().length];
    public static final int[] VALIDATION_RESULT_MAP;

    static {
        // Each assignment is guarded, so a constant missing from the enum at run time leaves its
        // slot at 0 instead of failing class setup.
        try {
            ITEM_TYPE_MAP[UpdateType.WATCH_FACE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        VALIDATION_RESULT_MAP = new int[UpdateCheckResult.values().length];
        try {
            VALIDATION_RESULT_MAP[UpdateCheckResult.VALID.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            VALIDATION_RESULT_MAP[UpdateCheckResult.INVALID.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            VALIDATION_RESULT_MAP[UpdateCheckResult.INVALID_SIZE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
