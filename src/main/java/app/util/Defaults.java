package app.util;

/**
 * Loading this class runs the static block, which initializes Singletons and builds its FlagSet.
 */
public abstract class Defaults {


    /**
     * A compile-time constant is inlined, so reading it does not run the static block.
     */
    public static final int noPosition = 0;

    static {
        // Touching Registry initializes the shared singletons.
        Singletons instance = Registry.defaultInstance;
    }

}
