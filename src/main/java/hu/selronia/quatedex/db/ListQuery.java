package hu.selronia.quatedex.db;

import java.util.List;

import kotlin.jvm.functions.Function1;

/** A bulk write of a list, selected as NotificationCallback selects it (6 inserts sleep values). */
public final class ListQuery implements Function1 {
    public final NotificationCallback write;

    public ListQuery(SleepDao dao, List items, int mode) {
        write = new NotificationCallback(dao, items, mode);
    }

    @Override
    public final Object invoke(Object connection) {
        return write.invoke(connection);
    }
}
