/*
 * A Function that ignores its input and returns the stored milliseconds as whole hours followed by
 * a localized suffix string.
 */
package app.ui3;

import app.core2.SharedHolder;
import java.time.Duration;

import java.util.Locale;
import java.util.function.Function;

public final class DurationHoursFunction implements Function {
    public final Locale locale;
    public final long millis;

    public DurationHoursFunction(long millis, Locale locale) {
        this.locale = locale;
        this.millis = millis;
    }

    @Override
    public final Object apply(Object s) {
        String suffix = LocalizedFormatter2.getString(SharedHolder.getFirstOrNull(), locale, 2132017385);
        // toHours truncates toward zero, so 5,400,000 ms (1.5 h) gives "1" plus the suffix. The
        // suffix is looked up again on every call.
        return Duration.ofMillis(millis).toHours() + suffix;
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
