/*
 * Accepts a string only when its AppGuardNames.normalize form is absent from excludedValues, so
 * the set is compared against normalized values, not against raw input.
 */
package hu.selronia.quatedex.ui.watch_face;

import app.core2.AppGuardNames;

import java.util.Set;
import java.util.function.Predicate;

public final class NotInSetPredicate implements Predicate<String> {

    public final int kind;
    public final Set<String> excludedValues;

    public NotInSetPredicate(int kind, Set<String> excludedValues) {
        this.kind = kind;
        this.excludedValues = excludedValues;
    }

    @Override
    public boolean test(String value) {

        final String currentValue = AppGuardNames.normalize(value);
        return !excludedValues.contains(currentValue);
    }
}
