package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a dao and an alarm entity so that one adapter call can be passed around as a Transformer.
 */
public final class ActivityStateInvoker implements Function1 {
    public final int variant;
    public final SleepDao dao;
    public final AlarmEntity entity;


    public ActivityStateInvoker(SleepDao sleepDao, AlarmEntity alarmEntity, int i) {
        this.variant = i;
        this.dao = sleepDao;
        this.entity = alarmEntity;
    }


    // Runs one of the dao's adapters on the given connection, chosen by variant.
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Throws ClassCastException if obj is not a SQLiteConnection.
                return this.dao.deleteOrUpdateAdapter13.handle((androidx.sqlite.SQLiteConnection) obj, this.entity);
            case 1:
                return this.dao.insertAdapter0.insertAndReturnId((androidx.sqlite.SQLiteConnection) obj, this.entity);
            // Every variant other than 0 and 1, negatives included, runs deleteOrUpdateAdapter8.
            default:
                return this.dao.deleteOrUpdateAdapter8.handle((androidx.sqlite.SQLiteConnection) obj, this.entity);
        }
    }
}
