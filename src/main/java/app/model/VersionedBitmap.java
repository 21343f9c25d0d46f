package app.model;

/**
 * The watch's capability bits, as it reports them in its model/capability string: hex digits, two
 * per byte, bit n being bit (n % 8) of byte n / 8. Characters that are not hex digits are skipped.
 */
public final class VersionedBitmap {
    public final byte[] bits;

    public VersionedBitmap(String hex) {
        StringBuilder digits = new StringBuilder();
        if (hex != null) {
            for (int i = 0; i < hex.length(); i++) {
                if (Character.digit(hex.charAt(i), 16) >= 0) digits.append(hex.charAt(i));
            }
        }
        bits = new byte[digits.length() / 2];
        for (int i = 0; i < bits.length; i++) {
            bits[i] = (byte) Integer.parseInt(digits.substring(i * 2, i * 2 + 2), 16);
        }
    }

    public boolean isEnabled(int bit) {
        int index = bit >> 3;
        return bit >= 0 && index < bits.length && (bits[index] & (1 << (bit & 7))) != 0;
    }
}
