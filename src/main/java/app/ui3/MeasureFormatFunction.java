/*
 * A Function that ignores its input and returns FormatUtils.createNarrowMeasureFormat for the
 * stored locale and number format. The constructor drops its flag and text arguments, and apply
 * never reads kind.
 */
package app.ui3;

import android.icu.text.NumberFormat;

import app.display.FormatUtils;

import java.util.Locale;
import java.util.function.Function;

public final class MeasureFormatFunction implements Function {
    public final int kind;
    public final Locale locale;
    public final NumberFormat format;

    public MeasureFormatFunction(boolean flag, String text, Locale locale, NumberFormat format, int kind) {
        this.kind = kind;
        this.locale = locale;
        this.format = format;
    }

    @Override
    public final Object apply(Object s) {
        // A new format is built on each call, and nothing is cached here.
        return FormatUtils.createNarrowMeasureFormat(locale, format);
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
