package app.util;

/**
 * Holds shared singleton instances.
 */
public final class Singletons {
    /**
     * The shared instance.
     */
    public static final Singletons instance = new Singletons();
    /**
     * Initialized in order: instance, then delegate, then container built by FlagSet.
     */
    // A merged androidx.window default (no source here): the original line stays, out of the build.
    /*
    public static final DefaultDelegate delegate = DefaultDelegate.instance;
    */
    public static final FlagSet container = new FlagSet();
}
