package hu.selronia.quatedex.db;

import app.callback2.Transformer;
import hu.selronia.quatedex.db.SqliteConnection;

/**
 * Selector 0 queries breaks and any other value queries entries. The argument must be a
 * SqliteConnection or the cast throws.
 */
public final class AlarmQueryFunction implements Transformer {
    public final int selector;
    public final SleepDao owner;
    public final ActivityEntity argument;

    public AlarmQueryFunction(SleepDao owner, ActivityEntity argument, int selector) {
        this.selector = selector;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object object) {
        switch (selector) {
            case 0:
                return owner.breakQueries.queryBreaks((SqliteConnection) object, argument);
            default:
                return owner.queryHelper.queryEntries((SqliteConnection) object, argument);
        }
    }
}
