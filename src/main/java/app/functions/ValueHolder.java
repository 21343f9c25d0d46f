/*
 * Wraps one object in a final field fixed at construction, null included.
 */
package app.functions;

public final class ValueHolder {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
