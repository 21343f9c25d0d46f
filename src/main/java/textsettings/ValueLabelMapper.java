package textsettings;

import java.util.function.IntFunction;

/**
 * The label of an interval value in the text settings' value picker: the value itself, so that the
 * picker finds the current value by its text.
 */
public final class ValueLabelMapper implements IntFunction<String> {
    @Override
    public String apply(int value) {
        return String.valueOf(value);
    }
}
