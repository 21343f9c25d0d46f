package app.util;

// androidx.window's WindowMetricsCalculatorCompat (density helper and insets masks) that R8 merged
// in: the real class is in androidx.window:window; its helpers here have no source, so these lines stay
// as they were, out of the build.
/*
import app.collections.IndexedList;
import app.display.DefaultHolder;
import app.display.DensityProvider;
import app.display.ObserverRegistry;
*/

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public final class FlagSet implements Registry {
    // The library's fields and constructor (see the note above the imports).
    /*
    public final DensityProvider store;
    */

    /**
     * The provider is chosen once: API 34 and above use ObserverRegistry, older releases use
     * DefaultHolder.
     */
    /*
    public FlagSet() {
        // Pick the provider by API level.
        if (Build.VERSION.SDK_INT >= 34) {
            store = ObserverRegistry.modernProvider;
        } else {
            store = DefaultHolder.legacyProvider;
        }

        // The eight single-bit values, 1 through 128.
        final Integer[] masks = {1, 1 << 1, 1 << 2, 1 << 3, 1 << 4, 1 << 5, 1 << 6, 1 << 7};
        final IndexedList<Integer> indexedMasks = new IndexedList<>(masks, true);
        final List<Integer> list = new ArrayList<>(indexedMasks);
    }
    */
}
