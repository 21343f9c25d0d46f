/*
 * Holds the same ordinal-to-case table as GeneratedMessageSwitchMap, built the same way. Its
 * length is taken from the enum at load time. Each entry is set in its own try block, so a missing
 * constant leaves only its own slot at 0.
 */
package app.proto;

import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;

// Case indices for switching over the method kinds; constants missing at runtime are skipped.
public abstract class ProtoMethodSwitchMap {
    public static final int[] $SwitchMap$com$google$protobuf$Com3_2 = new int[MethodToInvoke.values().length];

    static {
        try {
            $SwitchMap$com$google$protobuf$Com3_2[MethodToInvoke.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$Com3_2[MethodToInvoke.NEW_BUILDER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$Com3_2[MethodToInvoke.BUILD_MESSAGE_INFO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$Com3_2[MethodToInvoke.GET_DEFAULT_INSTANCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$Com3_2[MethodToInvoke.GET_PARSER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$Com3_2[MethodToInvoke.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$protobuf$Com3_2[MethodToInvoke.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
