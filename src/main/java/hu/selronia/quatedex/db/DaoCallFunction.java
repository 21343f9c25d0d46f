/*
 * Performs one write of a NotificationGroupEntity on a SQLite connection passed in as the function
 * argument. It picks one of the DAO's adapters by selector and returns that adapter's result.
 */
package hu.selronia.quatedex.db;

import kotlin.jvm.functions.Function1;

public final class DaoCallFunction implements Function1 {
    public final int selector;

    /**
     * Its adapter fields are cast to EntityWriteAdapter or TableInsertionAdapter when used, so
     * they must hold those types.
     */
    public final EntityDao dao;
    public final NotificationGroupEntity group;

    public DaoCallFunction(EntityDao dao, NotificationGroupEntity notiGroup, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.group = notiGroup;
    }

    /**
     * obj must be a androidx.sqlite.SQLiteConnection. Any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // selector 0 updates, 1 deletes, anything else inserts the group
        switch (this.selector) {
            case 0:
                androidx.sqlite.SQLiteConnection connection = (androidx.sqlite.SQLiteConnection) obj;
                return ((EntityWriteAdapter) this.dao.writeAdapter3).handle(connection, this.group);
            case 1:
                androidx.sqlite.SQLiteConnection connection2 = (androidx.sqlite.SQLiteConnection) obj;
                return ((EntityWriteAdapter) this.dao.writeAdapter1).handle(connection2, this.group);
            default:
                androidx.sqlite.SQLiteConnection connection3 = (androidx.sqlite.SQLiteConnection) obj;
                // Returns whatever insertAndReturnId yields, not the group itself.
                return ((TableInsertionAdapter) this.dao.insertAdapter1).insertAndReturnId(connection3, this.group);
        }

    }
}
