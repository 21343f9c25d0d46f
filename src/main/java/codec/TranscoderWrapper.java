package codec;

/**
 * Handles data of the class that a TranscoderBinding pairs it with.
 */
public interface TranscoderWrapper {}
