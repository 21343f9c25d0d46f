package transcoders;

/**
 * Turns a decoded resource into the class that was asked for.
 */
public interface TranscoderResult {}
