package app.io;

public abstract class StatBucket {
    public static final byte[] STANDARD_ALPHABET;

    static {
        // The second string is processed but not stored. Only the first result is kept.
        STANDARD_ALPHABET = android.support.v4.media.session.COM1_2.volatile_("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/")
                .toByteArray();
        android.support.v4.media.session.COM1_2.volatile_("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
