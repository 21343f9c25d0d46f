/*
 * Holds an int code together with a text label as a single immutable value.
 */
package app.ui3;

public final class CodeLabelPair {
    public final int code;
    public final String text;

    public CodeLabelPair(int code, String text) {
        this.code = code;
        this.text = text;
    }
}
