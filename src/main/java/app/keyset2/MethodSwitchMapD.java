/*
 * Computes, once at class initialization, the case number from 1 to 7 for each MethodToInvoke
 * constant, indexed by ordinal. A switch over the enum goes through this table, so its case
 * numbers stay fixed even when the run-time enum orders its constants differently.
 */
package app.keyset2;

import com.google.crypto.tink.shaded.protobuf.GeneratedMessageLite.MethodToInvoke;

///////////////////////////////////////////////////////////////////////////////
// MethodSwitchMapD
///////////////////////////////////////////////////////////////////////////////
/**
 * Maps each constant of {@link MethodToInvoke} to the case number used when
 * switching over it.
 */
public abstract class MethodSwitchMapD {
    /**
     * Because the length follows the run-time enum, every ordinal is a valid index; slots that no
     * assignment fills remain 0, which selects no case.
     */
    public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2 =
            new int[MethodToInvoke.values().length];

    // Constants missing at run time are skipped.
    static {
        // Keeping each assignment in its own try block means a missing constant costs only its own
        // slot, left at 0, while the other assignments proceed.
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // GET_PARSER maps to 5 independent of its ordinal; if its ordinal were 0, slot 0 would
        // hold 5.
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // This is the final assignment; when all seven constants exist, the numbers 1 to 7 each
        // occur once.
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
