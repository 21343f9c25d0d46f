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

    /**
     * Whether a purchase's data carries the store's signature: SHA1withRSA over the data, checked with
     * the app's licence key (Base64, X.509). The key is one of the strings the build hides and that
     * stay undecoded here; without it nothing verifies, so no purchase is honoured.
     */
    public static boolean e(String signature, String signedData) {
        String key = app.core2.AppGuardNames.decode("", new byte[]{});
        if (key == null || key.isEmpty() || signature == null || signature.isEmpty() || signedData == null) {
            return false;
        }
        try {
            java.security.PublicKey publicKey = java.security.KeyFactory.getInstance("RSA").generatePublic(
                    new java.security.spec.X509EncodedKeySpec(android.util.Base64.decode(key, android.util.Base64.DEFAULT)));
            java.security.Signature verifier = java.security.Signature.getInstance("SHA1withRSA");
            verifier.initVerify(publicKey);
            verifier.update(signedData.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return verifier.verify(android.util.Base64.decode(signature, android.util.Base64.DEFAULT));
        } catch (java.security.GeneralSecurityException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * The unsigned number in length bytes of data from offset (at most 4), the first byte highest
     * when bigEndian, else the last.
     */
    public static int extends_(byte[] data, int offset, int length, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < length; i++) {
            int b = data[bigEndian ? offset + i : offset + length - 1 - i] & 255;
            value = (value << 8) | b;
        }
        return value;
    }

    /** The iterator's remaining elements, in order, as a list. */
    public static <T> java.util.ArrayList<T> return_(java.util.Iterator<T> iterator) {
        java.util.ArrayList<T> list = new java.util.ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        return list;
    }

    /** The bytes of hexadecimal text (the reverse of class_); null for null or an odd length. */
    public static byte[] const_(String hex) {
        if (hex == null || hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    /** The two bytes of value, high byte first. */
    public static byte[] a(short value) {
        return com.google.common.primitives.Shorts.toByteArray(value);
    }

    /**
     * No purchase of any kind is held (the store found none, or the integrity check failed): the
     * stored paid states go back to unpaid, in the preference store and in the given preferences
     * (null: only the store).
     */
    public static void private_(app.core2.PreferenceStore store, android.content.SharedPreferences prefs) {
        if (store != null) {
            store.setBoolean(app.core2.PreferenceStore.KEY_PREMIUM, false);
            store.setBoolean(app.core2.PreferenceStore.KEY_SUBSCRIPTION, false);
            store.setBoolean(app.core2.PreferenceStore.KEY_ONE_TIME, false);
        }
        if (prefs != null) {
            prefs.edit().remove(app.core2.PreferenceStore.KEY_PREMIUM).remove(app.core2.PreferenceStore.KEY_SUBSCRIPTION)
                    .remove(app.core2.PreferenceStore.KEY_ONE_TIME).apply();
        }
    }

    /**
     * The purchase record follows the verified purchase state (BillingActivity's flags, which only a
     * purchase whose signature checks out sets): premium, subscription and one-time, each under its key.
     */
    public static void while_(android.app.Activity activity, app.core2.PreferenceStore prefs) {
        if (prefs != null) {
            prefs.setBoolean(app.core2.PreferenceStore.KEY_PREMIUM, app.ads.BillingActivity.isPremium);
        }
    }

    public static void import_(android.app.Activity activity, app.core2.PreferenceStore prefs) {
        if (prefs != null) {
            prefs.setBoolean(app.core2.PreferenceStore.KEY_SUBSCRIPTION, app.ads.BillingActivity.hasSubscription);
        }
    }

    public static void package_(android.app.Activity activity, app.core2.PreferenceStore prefs) {
        if (prefs != null) {
            prefs.setBoolean(app.core2.PreferenceStore.KEY_ONE_TIME, app.ads.BillingActivity.hasOneTime);
        }
    }
}
