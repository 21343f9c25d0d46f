package app.core2;

/**
 * The fixed packets of a watch that takes its data in fixed mode (ChunkWriter): the head, second,
 * tail and fallback packets and the prefix of each data chunk. The watch's model supplies them.
 */
public class FixedModeBytes {

    public byte[] headBytes;

    public byte[] secondBytes;

    public byte[] tailBytes;

    public byte[] fallbackBytes;

    public byte[] prefixBytes;
}
