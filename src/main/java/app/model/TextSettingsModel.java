package app.model;

import android.util.SparseArray;

/**
 * The labels of a setting's values (text size, display time, repeat interval), by value: the
 * screens fill it from their string arrays, the bindings show a value by its label.
 */
public final class TextSettingsModel extends SparseArray<String> {

    public TextSettingsModel(int initialCapacity) {
        super(initialCapacity);
    }

    public void add(int value, String label) {
        put(value, label);
    }

    /** The label of the value, or null when the model has none for it. */
    public String format(int value) {
        return get(value);
    }
}
