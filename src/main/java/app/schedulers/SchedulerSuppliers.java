package app.schedulers;

import errors.ExceptionHelper;

import io.reactivex.rxjava3.internal.schedulers.COM3_2;
import io.reactivex.rxjava3.internal.schedulers.com4_2;

import java.util.Objects;

/**
 * Class initialization reads every holder, so each one creates its instance here. A null result or
 * any failure is rethrown through ExceptionHelper, and that aborts loading this class.
 */
public abstract class SchedulerSuppliers {
    public static final COM3_2 scheduler;

    static {
        COM3_2 newThreadScheduler;
        try {
            newThreadScheduler = NewThreadSchedulerHolder.scheduler;
            Objects.requireNonNull(newThreadScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        // Only the new-thread holder's instance is kept; the other holders are just checked for
        // null.
        scheduler = newThreadScheduler;
        try {
            Objects.requireNonNull(ComputationSchedulerHolder.computationScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        try {
            Objects.requireNonNull(IoSchedulerHolder.ioScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
        int schedulerConstant = com4_2.throws_;
        try {
            Objects.requireNonNull(SingleSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
