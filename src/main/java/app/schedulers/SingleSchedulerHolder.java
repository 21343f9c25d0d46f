/*
 * Creates and shares one single-thread RxJava scheduler, built when the class first initializes.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.SingleScheduler;

public abstract class SingleSchedulerHolder {

    public static final SingleScheduler scheduler;

    static {
        scheduler = new SingleScheduler();
    }
}
