package app.filter;

import java.util.function.Predicate;

import app.ui2.TrackingFeature;

/**
 * A predicate whose check is chosen by kind. Kind 8 keeps the main cards that are shown by
 * default; the main-card settings screen uses it to build the default order when none is stored.
 */
public final class ItemPredicate implements Predicate {
    public final int kind;

    public ItemPredicate(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 8:
            default:
                return ((TrackingFeature) obj).isDefaultVisible();
        }
    }
}
