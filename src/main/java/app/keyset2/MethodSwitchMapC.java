package app.keyset2;

import com.google.crypto.tink.shaded.protobuf.COM3_2;

///////////////////////////////////////////////////////////////////////////////
// MethodSwitchMapC
///////////////////////////////////////////////////////////////////////////////
/**
 * Maps each constant of {@link COM3_2} to the case number used when
 * switching over it.
 */
public abstract class MethodSwitchMapC {
    public static final int[] $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2 =
            new int[COM3_2.values().length];

    // Constants missing at run time are skipped.
    static {
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    COM3_2.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    COM3_2.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    COM3_2.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    COM3_2.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    COM3_2.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    COM3_2.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$com$google$crypto$tink$shaded$protobuf$COM3_2[
                    COM3_2.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
