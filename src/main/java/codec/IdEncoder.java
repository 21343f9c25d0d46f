package codec;

/**
 * Packs a watch-face name id (24 bits) with its version (8 bits) and the two 16-bit sizes that go
 * with it into one long, id in the lowest bits, so the protocol can write it as 8 bytes.
 */
public final class IdEncoder {
    private IdEncoder() {
    }

    public static long encode(int id, int width, int height, int version) {
        return (id & 0xFFFFFFL)
                | (long) (version & 0xFF) << 24
                | (long) (width & 0xFFFF) << 32
                | (long) (height & 0xFFFF) << 48;
    }
}
