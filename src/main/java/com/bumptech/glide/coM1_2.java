package com.bumptech.glide;

/**
 * Static helpers that the release build merged into one class; only the members the callers use.
 */
public final class coM1_2 {
    private coM1_2() {}

    /**
     * The bytes as hexadecimal text, two lowercase digits per byte (e.g. {0x4a, 0x0f} gives "4a0f");
     * null for null.
     */
    public static String class_(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
        }
        return hex.toString();
    }

    /** A query over the given tables whose observers get its result again after each change. */
    public static X2.LiveQuery continue_(androidx.room.RoomDatabase database, String[] tables, kotlin.jvm.functions.Function1 query) {
        return new X2.LiveQuery(database, tables, query);
    }
}
