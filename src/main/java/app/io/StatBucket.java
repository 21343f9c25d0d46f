/*
 * Builds the standard Base64 alphabet as a byte array once, at class initialization, and shares it
 * as a static constant.
 */
package app.io;

public abstract class StatBucket {
    public static final byte[] STANDARD_ALPHABET;

    static {
        STANDARD_ALPHABET = okio.ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
                .toByteArray();
        okio.ByteString.encodeUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
