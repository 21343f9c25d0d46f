package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a dao and an entity so that one adapter call can be passed around as a Transformer.
 */
public final class ActivityQueryInvoker implements Function1 {
    public final int variant;
    public final SleepDao dao;
    public final DndEntity entity;


    public ActivityQueryInvoker(SleepDao sleepDao, DndEntity dndEntity, int i) {
        this.variant = i;
        this.dao = sleepDao;
        this.entity = dndEntity;
    }


    // Runs one of the dao's adapters on the given connection, chosen by variant.
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                // Throws ClassCastException if obj is not a SQLiteConnection.
                return this.dao.deleteOrUpdateAdapter15.handle((androidx.sqlite.SQLiteConnection) obj, this.entity);
            case 1:
                return this.dao.deleteOrUpdateAdapter10.handle((androidx.sqlite.SQLiteConnection) obj, this.entity);
            // Every variant other than 0 and 1, negatives included, runs insertAdapter3.
            default:
                return this.dao.insertAdapter3.insertAndReturnId((androidx.sqlite.SQLiteConnection) obj, this.entity);
        }
    }
}
