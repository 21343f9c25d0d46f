package format;

/** A string concatenation that the compiler outlined: the prefix followed by the number. */
public final class NumberText {

    private NumberText() {
    }

    /** join(400, "W,") gives "W,400". */
    public static String join(int value, String prefix) {
        return prefix + value;
    }
}
