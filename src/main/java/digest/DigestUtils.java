/*
 * Turns a string into its MD5 hash as upper-case hex text, using one digest object created once
 * and shared by every caller.
 */
package digest;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class DigestUtils {
    public static final MessageDigest md5Digest;
    public static final char[] hexDigits;
    static {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e) {
            // When MD5 is unavailable the field stays null, and md5Hex then returns an empty
            // string for every input.
            digest = null;
        }
        md5Digest = digest;
        hexDigits = new char[]{
                '0', '1', '2', '3', '4', '5', '6', '7',
                '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
        };
    }

    public static String md5Hex(String bytes) {
        char[] out;
        MessageDigest digest = md5Digest;
        if (digest == null) {
            return "";
        }

        // Null and empty input both give an empty string rather than a hash.
        if (TextUtils.isEmpty(bytes)) {
            return "";
        }

        byte[] inputBytes = bytes.getBytes(Charset.forName("UTF-8"));

        byte[] data;
        // The shared MessageDigest keeps internal state, so concurrent digest calls are serialized
        // on the class lock.
        synchronized (DigestUtils.class) {
            data = digest.digest(inputBytes);
        }
        if (data == null || data.length == 0) {
            return null;
        }

        int l = data.length;
        // Each byte becomes two hex characters, so MD5's 16 bytes give 32 characters.
        out = new char[l << 1];

        for (int i = 0, j = 0; i < l; i++) {

            // Masking first keeps the index in 0 to 15 even for negative bytes; for example 0xA7
            // gives 'A' and then '7'.
            out[j++] = hexDigits[(0xF0 & data[i]) >> 4];

            out[j++] = hexDigits[0x0F & data[i]];
        }
        return new String(out);
    }
}
