/*
 * Creates one RxJava computation scheduler when the class first initializes and shares it through
 * a static field.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.ComputationScheduler;

public abstract class ComputationSchedulerHolder {

    public static final ComputationScheduler computationScheduler;

    static {
        computationScheduler = new ComputationScheduler();
    }
}
