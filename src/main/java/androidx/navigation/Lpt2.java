package androidx.navigation;

import java.util.HashMap;

/**
 * App-side holder that the release build moved into this package (not a navigation class): the
 * navigator names already read from their classes' annotations.
 */
public final class Lpt2 {
    public static final HashMap<Class<?>, String> default__2 = new HashMap<>();

    private Lpt2() {}
}
