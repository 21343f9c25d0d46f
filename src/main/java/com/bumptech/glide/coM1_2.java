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
}
