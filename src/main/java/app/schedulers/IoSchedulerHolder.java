package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.COM2_2;

/**
 * Created once on first use of the class; every later read shares that instance.
 */
public abstract class IoSchedulerHolder {

    public static final COM2_2 ioScheduler;

    static {
        ioScheduler = new COM2_2();
    }
}
