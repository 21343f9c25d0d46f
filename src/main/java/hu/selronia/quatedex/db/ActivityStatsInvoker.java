package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a dao and a reading so that one adapter call can be passed around as a Transformer.
 */
public final class ActivityStatsInvoker implements Function1 {
    public final int variant;
    public final SleepDao dao;
    public final BloodOxygenEntity entity;


    public ActivityStatsInvoker(SleepDao sleepDao, BloodOxygenEntity bloodOxygenEntity, int i) {
        this.variant = i;
        this.dao = sleepDao;
        this.entity = bloodOxygenEntity;
    }


    // Runs one of the dao's adapters on the given connection, chosen by variant.
    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return this.dao.insertAdapter8.insertAndReturnId((androidx.sqlite.SQLiteConnection) obj, this.entity);
            // Every variant except 0, negatives included, runs deleteOrUpdateAdapter2.
            default:
                return this.dao.deleteOrUpdateAdapter2.handle((androidx.sqlite.SQLiteConnection) obj, this.entity);
        }
    }
}
