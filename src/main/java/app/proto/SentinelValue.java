/*
 * Five stateless marker instances, each created once when the class loads. Since nothing is
 * overridden, they differ only by identity and compare equal only to themselves.
 */
package app.proto;

public final class SentinelValue implements com.google.protobuf.cOM3_2 {
    public static final SentinelValue ABSENT;
    public static final SentinelValue INITIALIZED;
    public static final SentinelValue NULL_MARKER;
    public static final SentinelValue PRESENT;
    public static final SentinelValue UNINITIALIZED;

    static {
        UNINITIALIZED = new SentinelValue();
        INITIALIZED = new SentinelValue();
        ABSENT = new SentinelValue();
        PRESENT = new SentinelValue();
        NULL_MARKER = new SentinelValue();
    }
}
