package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;
import androidx.sqlite.SQLiteConnection;

/**
 * Selector 0 deletes the activity row and any other value inserts it. The argument must be a
 * SQLiteConnection or the cast throws.
 */
public final class AlarmQueryFunction implements Function1 {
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
                return owner.deleteOrUpdateAdapter4.handle((SQLiteConnection) object, argument);
            default:
                return owner.insertAdapter10.insertAndReturnId((SQLiteConnection) object, argument);
        }
    }
}
