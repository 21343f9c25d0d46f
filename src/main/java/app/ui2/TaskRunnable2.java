package app.ui2;

/**
 * A database write run on a database executor, chosen by the selector that the caller passes last
 * (owner, database, item, selector). Each selector's write comes in with the database classes that
 * it writes through (notification groups: 3 deletes a group and offers undo, 4 adds an app to a
 * group, 5 puts a removed app back).
 */
public final class TaskRunnable2 implements Runnable {
    public final Object owner;
    public final Object database;
    public final Object item;
    public final int selector;

    public TaskRunnable2(Object owner, Object database, Object item, int selector) {
        this.owner = owner;
        this.database = database;
        this.item = item;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            default:
                throw new IllegalArgumentException("TaskRunnable2: no task " + selector);
        }
    }
}
