/*
 * Holds one RxJava I/O scheduler, created when the class first initializes and shared by every
 * reader.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.IoScheduler;

public abstract class IoSchedulerHolder {

    public static final IoScheduler ioScheduler;

    static {
        ioScheduler = new IoScheduler();
    }
}
