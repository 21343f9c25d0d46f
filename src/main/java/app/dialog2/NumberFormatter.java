/*
 * Turns a NumberPicker value into text by applying a stored format pattern through a shared
 * Formatter.
 */
package app.dialog2;

import android.widget.NumberPicker;

import java.util.Formatter;

public final class NumberFormatter implements NumberPicker.Formatter {

    public final Formatter formatter;
    public final StringBuilder builder;
    public final String pattern;

    public NumberFormatter(StringBuilder sb, Formatter formatter, String pattern) {
        this.builder = sb;
        this.formatter = formatter;
        this.pattern = pattern;
    }

    @Override
    public final String format(int value) {
        // Emptying the builder first keeps only the current value when the Formatter writes into
        // this same builder.
        builder.setLength(0);
        formatter.format(pattern, value);
        return formatter.toString();
    }
}
