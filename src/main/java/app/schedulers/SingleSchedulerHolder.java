package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.com3_2;

/**
 * Holds one instance, created once when the class is first initialized.
 */
public abstract class SingleSchedulerHolder {

    public static final com3_2 scheduler;

    static {
        scheduler = new com3_2();
    }
}
