package app.schedulers;

import io.reactivex.rxjava3.internal.schedulers.CoM1_2;

/**
 * Created once on first use of the class; every later read shares that instance.
 */
public abstract class ComputationSchedulerHolder {

    public static final CoM1_2 computationScheduler;

    static {
        computationScheduler = new CoM1_2();
    }
}
