package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/** Deletes the stored workout of that day, start and type before it is stored again (WorkoutDeleter). */
public final class WorkoutQuery implements Function1 {
    public final WorkoutDeleter delete;

    public WorkoutQuery(int year, int month, int day, long timeStart, String type) {
        delete = new WorkoutDeleter(year, month, day, timeStart, type);
    }

    @Override
    public final Object invoke(Object connection) {
        return delete.invoke(connection);
    }
}
