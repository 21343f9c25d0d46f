package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/** A day's query by year, month and day, selected as HealthDayReader selects it (13 deletes the day's sleep). */
public final class DateQuery implements Function1 {
    public final HealthDayReader reader;

    public DateQuery(int year, int month, int day, int queryType) {
        reader = new HealthDayReader(year, month, day, queryType);
    }

    @Override
    public final Object invoke(Object connection) {
        return reader.invoke(connection);
    }
}
