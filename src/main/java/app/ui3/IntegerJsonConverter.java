package app.ui3;

import app.ui4.TaskBridge;

/**
 * A {@link com.google.gson.COM2_2} that serializes an {@link Integer} value.
 * {@code null} and zero values are serialized to {@code null}.
 */
public class IntegerJsonConverter implements com.google.gson.COM2_2 {

    /**
     * Serializes an {@link Integer} value into a {@link com.google.gson.COm2_2} value.
     * Serialization only occurs if the integer is non-null and not zero.
     *
     * @param src     The source {@link Integer} object to serialize.
     * @param context Not used.
     * @return A {@link com.google.gson.cOM2_2} wrapping the integer value, or {@code null} if the input is {@code null} or {@code 0}.
     */
    @Override
    public final com.google.gson.COm2_2 throws_(Object src, TaskBridge context) {
        Integer integer = (Integer) src;
        // Zero is treated like null. Both produce a null result, so a zero value cannot be told
        // apart from a missing one.
        if (integer == null || integer.intValue() == 0) {
            return null;
        }
        return new com.google.gson.cOM2_2(integer);
    }
}
