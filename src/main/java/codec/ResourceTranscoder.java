package codec;

/**
 * Decodes data of one class into a resource; DecoderBinding pairs it with its data class.
 */
public interface ResourceTranscoder {}
