package fileio;

/** How a file is opened for writing: APPEND adds to its end. */
public enum WriteMode {
    APPEND
}
