/*
 * Holds a constant default index of zero, assigned in a static initializer.
 */
package app.settings2;

import android.util.SparseArray;

public abstract class PreferenceDefaults {
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
        new SparseArray<>();
    }
}
