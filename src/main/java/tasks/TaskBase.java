package tasks;

/**
 * Base of the small posted tasks: a kind and a flag given by the subclass, and the work in run().
 */
public abstract class TaskBase implements Runnable {
    public final int kind;
    public final boolean flag;

    public TaskBase(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
