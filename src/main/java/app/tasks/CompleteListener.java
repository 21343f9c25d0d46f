package app.tasks;

import java.util.List;

/**
 * A small holder shared by several callers: kind says what it is used for, data holds its value
 * (for example the set of top-level destinations, or the list that add() fills) and target the
 * object it acts on.
 */
public final class CompleteListener {
    public final int kind;
    public Object data;
    public Object target;

    public CompleteListener(int kind, Object data, Object target) {
        this.kind = kind;
        this.data = data;
        this.target = target;
    }

    /** Appends an item to the list held in data. */
    public void add(Object item) {
        ((List<Object>) data).add(item);
    }
}
