package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.COM3_2;

public abstract class NewThreadSchedulerHolder {

    /**
     * Built during class initialization, so all readers share one instance.
     */
    public static final COM3_2 scheduler = new COM3_2();
}
