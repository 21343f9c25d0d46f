/*
 * Runs reads and writes for notification groups, packages and text corrections through Room's
 * DBUtil.performBlocking, and each call blocks its thread until the work is done. Writes pass a
 * DaoCallFunction or ProxyQueryTask, with a variant number, as a write inside a transaction. Reads
 * pass a HealthDataQuery, keyed by a long and a variant, as a read-only call outside a
 * transaction. Several public methods only forward to another one, so both names behave the same.
 */
package hu.selronia.quatedex.db;

import androidx.room.util.DBUtil;

import java.util.List;

public final class EntityDao {
    /**
     * The fields are typed Object so that either constructor can fill them with its own kind of
     * value, and what each field holds depends on which constructor built the instance.
     */
    public final Object insertAdapter1;
    public final Object insertAdapter2;
    public final Object insertAdapter3;
    public final Object writeAdapter3;
    public final Object database;
    public final Object writeAdapter1;
    public final Object writeAdapter2;


    /**
     * Builds the adapters with fixed variant numbers next to the database. The query methods below
     * cast database to NotificationDatabase_Impl, so they rely on an instance built this way.
     */
    public EntityDao(NotificationDatabase_Impl notificationDatabase_Impl) {
        this.database = notificationDatabase_Impl;
        this.insertAdapter1 = new TableInsertionAdapter(15);
        this.insertAdapter2 = new TableInsertionAdapter(16);
        this.insertAdapter3 = new TableInsertionAdapter(17);
        this.writeAdapter1 = new EntityWriteAdapter(16);
        this.writeAdapter2 = new EntityWriteAdapter(17);
        this.writeAdapter3 = new EntityWriteAdapter(18);
    }

    public EntityDao(DataSource.Provider inserter, DataSource.Provider updater, DataSource.Provider deleter, DataSource.Provider queryExecutor, Collector.Factory collectorFactory, Collector.Factory entityFetcher) {
        // The scheduled task receives this instance before the remaining fields below are
        // assigned.
        this.writeAdapter3 = Timing.Delay.schedule(150, new androidx.core.view.COm4(this, 8));
        this.database = inserter;
        this.insertAdapter1 = updater;
        this.insertAdapter2 = deleter;
        this.insertAdapter3 = queryExecutor;
        this.writeAdapter1 = collectorFactory;
        this.writeAdapter2 = entityFetcher;
    }


    public long insertGroup(NotificationGroupEntity groupEntity) {
        // Variant 2 of DaoCallFunction yields a Long, which is unboxed here; the cast throws
        // ClassCastException if the function returns another type.
        return ((Long) DBUtil.performBlocking(
                (NotificationDatabase_Impl) this.database,
                false,
                true,
                new DaoCallFunction(
                        this,
                        groupEntity,
                        2))).longValue();
    }

    /**
     * The Long result is unboxed and then dropped, so callers get only the side effect of the
     * write.
     */
    public void updatePackageGroup(PackageGroupItem item) {
        ((Long) DBUtil.performBlocking(
                (NotificationDatabase_Impl) this.database,
                false,
                true,
                new ProxyQueryTask(
                        this,
                        item,
                        1))).longValue();
    }

    /** The callers' name for insertGroup. */
    public long insert(NotificationGroupEntity groupEntity) {
        return insertGroup(groupEntity);
    }

    /**
     * Writes the group's row (matched on its id) in a write transaction. A group whose row is gone
     * (the undo of a removal writes it back) is inserted under its id instead.
     */
    public void update(NotificationGroupEntity groupEntity) {
        // Variant 0 yields an Integer that is read as a count, and only the value 0 leads on to
        // insertGroup.
        int updated = ((Integer) DBUtil.performBlocking(
                (NotificationDatabase_Impl) this.database,
                false,
                true,
                new DaoCallFunction(
                        this,
                        groupEntity,
                        0))).intValue();
        // The insert runs in a second, separate performBlocking transaction, so the update and the
        // insert are not atomic together.
        if (updated == 0) {
            insertGroup(groupEntity);
        }
    }

    /** The packages of the group, by id ascending (read-only, outside a transaction). */
    public List findByGroupId(long groupId) {
        // This runs the same HealthDataQuery variant 14 as loadByTime, so the two return the same
        // list for the same number.
        return (List) DBUtil.performBlocking((NotificationDatabase_Impl) this.database, true, false,
                new HealthDataQuery(groupId, 14));
    }

    /** The same packages, under the name the start-up clean-up reads. */
    public List getPackageItems(long groupId) {
        return findByGroupId(groupId);
    }

    /** The text corrections of the group, sorted by their find text (loadByTimeRange). */
    public List getByGroupId(long groupId) {
        return loadByTimeRange(groupId);
    }

    /** The callers' name for updatePackageGroup, which inserts the package's row. */
    public void insertPackage(PackageGroupItem item) {
        updatePackageGroup(item);
    }

    /**
     * Variant 1 of the same function that insert and update use; its Integer result is unboxed and
     * discarded.
     */
    public void deleteGroup(NotificationGroupEntity groupEntity) {
        ((Integer) DBUtil.performBlocking(
                (NotificationDatabase_Impl) this.database,
                false,
                true,
                new DaoCallFunction(
                        this,
                        groupEntity,
                        1))).intValue();
    }

    /**
     * Read-only (true) and with no transaction (false); variant 14 makes this the same query that
     * findByGroupId runs.
     */
    public List loadByTime(long timeStamp) {
        return (List) DBUtil.performBlocking(
                (NotificationDatabase_Impl) this.database,
                true,
                false,
                new HealthDataQuery(
                        timeStamp,
                        14));
    }

    /**
     * Variant 18 selects a different query from loadByTime even when given the same number;
     * getByGroupId forwards here.
     */
    public List loadByTimeRange(long timeStamp) {
        return (List) DBUtil.performBlocking(
                (NotificationDatabase_Impl) this.database,
                true,
                false,
                new HealthDataQuery(
                        timeStamp,
                        18));
    }
}
