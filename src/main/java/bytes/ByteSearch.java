package bytes;

/** Finds a byte sequence inside a buffer. */
public final class ByteSearch {
    private ByteSearch() {
    }

    /** The first index at or after from where target occurs in array, or -1. */
    public static int indexOf(byte[] array, byte[] target, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= array.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (array[i + j] != target[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
