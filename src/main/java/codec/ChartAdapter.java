package codec;

/**
 * Decodes from one class to another; TypeBinding pairs it with the two classes.
 */
public interface ChartAdapter {}
