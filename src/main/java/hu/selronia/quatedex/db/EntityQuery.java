package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/** Stores a new sleep record and returns its row id (the only use, selector 1, is the sync's save). */
public final class EntityQuery implements Function1 {
    public final QueryDelegateTask insert;

    public EntityQuery(SleepDao dao, SleepEntity sleep, int selector) {
        insert = new QueryDelegateTask(dao, sleep, 0);
    }

    @Override
    public final Object invoke(Object connection) {
        return insert.invoke(connection);
    }
}
