/*
 * A Function that ignores its input and returns a new java.util.Formatter writing into the stored
 * StringBuilder with the stored locale. The constructor drops its flag and text arguments.
 */
package app.ui3;


import java.util.Formatter;
import java.util.Locale;
import java.util.function.Function;

public final class FormatterFunction implements Function {
    public final int kind;
    public final StringBuilder builder;
    public final Locale locale;

    public FormatterFunction(boolean flag, String text, StringBuilder builder, Locale locale, int kind) {
        this.kind = kind;
        this.builder = builder;
        this.locale = locale;
    }

    @Override
    public final Object apply(Object s) {
        // Each call makes a new Formatter over the same builder, so text written through any of
        // them accumulates there until the caller clears it.
        return new Formatter(builder, locale);
    }

    @Override
    public final Function compose(Function before) {
        return Function.super.compose(before);
    }

    @Override
    public final Function andThen(Function after) {
        return Function.super.andThen(after);
    }
}
