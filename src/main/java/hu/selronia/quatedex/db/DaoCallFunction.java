package hu.selronia.quatedex.db;

import app.callback2.Transformer;

/**
 * Runs one write of a single notification group on a connection and returns the adapter's result.
 */
public final class DaoCallFunction implements Transformer {
    public final int selector;

    public final EntityDao dao;
    public final NotificationGroupEntity group;

    public DaoCallFunction(EntityDao dao, NotificationGroupEntity notiGroup, int selector) {
        this.selector = selector;
        this.dao = dao;
        this.group = notiGroup;
    }

    /**
     * obj must be a SqlDriver.Connection. Any other type throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj) {
        // selector 0 deletes, 1 updates, anything else inserts the group
        switch (this.selector) {
            case 0:
                SqlDriver.Connection connection = (SqlDriver.Connection) obj;
                return ((EntityWriteAdapter) this.dao.deleteAdapter).handle(connection, this.group);
            case 1:
                SqlDriver.Connection connection2 = (SqlDriver.Connection) obj;
                return ((EntityWriteAdapter) this.dao.updateAdapter).handle(connection2, this.group);
            default:
                SqlDriver.Connection connection3 = (SqlDriver.Connection) obj;
                return ((EntityInsertionAdapter) this.dao.insertionAdapter).insert(connection3, this.group);
        }

    }
}
