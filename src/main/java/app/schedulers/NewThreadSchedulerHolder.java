/*
 * Holds one new-thread scheduler, created once and shared through a static field.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;

public abstract class NewThreadSchedulerHolder {

    public static final NewThreadScheduler scheduler = new NewThreadScheduler();
}
