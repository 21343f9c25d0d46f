package logging2;

/**
 * A shared helper object of the logging and scheduling code (the release build merged several
 * into one class; kind tells which). The performance logger keeps kind 0 as its log wrapper
 * (instance, made once); the weather location runner makes kind 18. Both callers only hold it.
 */
public final class ThreadFactory2 {
    public static volatile ThreadFactory2 instance;

    public final int kind;

    public ThreadFactory2(int kind) {
        this.kind = kind;
    }
}
