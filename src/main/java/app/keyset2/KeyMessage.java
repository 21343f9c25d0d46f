package app.keyset2;

// Tink's own generated proto classes, merged in by R8: the real ones are in Tink (served), and the names of
// its shaded protobuf used here are R8's, not in the served jar; the app calls none of it, so these lines stay
// as they were, out of the build.
/*
import com.google.crypto.tink.shaded.protobuf.COM1_2;
import com.google.crypto.tink.shaded.protobuf.COm6_2;
import com.google.crypto.tink.shaded.protobuf.Com7_2;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.cOM2_2;
import com.google.crypto.tink.shaded.protobuf.cOM3_2;
import com.google.crypto.tink.shaded.protobuf.cOM7_2;

public final class KeyMessage extends com.google.crypto.tink.shaded.protobuf.com4_2
        implements COm6_2 {

    public static final int VERSION_FIELD_NUMBER = 1;
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile Com7_2 PARSER;
    private static final KeyMessage DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new KeyMessage();
        com.google.crypto.tink.shaded.protobuf.com4_2.instanceof_(
                KeyMessage.class, DEFAULT_INSTANCE);
    }

    private int version_;
    private COM1_2 keyValue_ = COM1_2.class_;
    private KeyParams params_;

*/
    /**
     * Clears the version field.
     */
/*
    public static void clearVersion(KeyMessage message) {

        message.version_ = 0;

    }

*/
    /**
     * Sets the key value field.
     */
/*
    public static void setKeyValue(KeyMessage message, COM1_2.COm1_2 value) {
        message.getClass();

        message.keyValue_ = value;

    }

*/
    /**
     * Sets the params field.
     */
/*
    public static void setParams(KeyMessage message, KeyParams value) {
        message.getClass();
        value.getClass();

        message.params_ = value;

    }

    public static KeyMessage parseFrom(
            COM1_2 data,
            cOM2_2 extensionRegistry) throws InvalidProtocolBufferException {
        return (KeyMessage) com.google.crypto.tink.shaded.protobuf.com4_2.transient_(
                DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static KeyBuilder newBuilder() {
        return (KeyBuilder) DEFAULT_INSTANCE.while_();
    }

    @Override
    public final Object import_(
            com.google.crypto.tink.shaded.protobuf.COM3_2 method) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyMessage();
            }
            case NEW_BUILDER: {
                return new KeyBuilder(DEFAULT_INSTANCE);
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[]{
                        "version_",
                        "keyValue_",
                        "params_",
                };
                String info = "";
                return new cOM7_2(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                Com7_2 parser = PARSER;
                if (parser == null) {
                    synchronized (KeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            PARSER = parser = new cOM3_2();
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
        }
        throw new UnsupportedOperationException();
    }

*/
    /**
     * @return The version.
     */
/*
    public final int getVersion() {
        return version_;
    }

*/
    /**
     * @return The key value.
     */
/*
    public final COM1_2 getKeyValue() {
        return this.keyValue_;
    }

*/
    /**
     * @return The params, or the default params when the field is unset.
     */
/*
    public final KeyParams getParams() {
        return this.params_ == null ? KeyParams.getDefaultInstance() : this.params_;
    }
}

*/
/** Name kept (see the note above). */
public final class KeyMessage {
}
