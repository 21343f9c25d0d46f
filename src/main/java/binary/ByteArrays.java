package binary;

/** Prefix and position matches on byte arrays, as replies from the watch are recognised. */
public final class ByteArrays {
    private ByteArrays() {
    }

    /** Whether data begins with prefix. A null array matches nothing. */
    public static boolean startsWith(byte[] data, byte[] prefix) {
        return matchesAt(data, prefix, 0);
    }

    /** Whether data holds pattern starting at offset. */
    public static boolean matchesAt(byte[] data, byte[] pattern, int offset) {
        if (data == null || pattern == null || offset < 0 || data.length < offset + pattern.length) {
            return false;
        }
        for (int i = 0; i < pattern.length; i++) {
            if (data[offset + i] != pattern[i]) return false;
        }
        return true;
    }
}
