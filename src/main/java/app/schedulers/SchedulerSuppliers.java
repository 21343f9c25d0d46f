/*
 * Reads each holder's static field in turn: new-thread, computation, I/O, then single. Each read
 * forces that holder to initialize, so the first use of this class creates all four schedulers.
 * The new-thread one is also kept in scheduler.
 */
package app.schedulers;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import io.reactivex.rxjava3.internal.schedulers.NewThreadScheduler;
import io.reactivex.rxjava3.internal.schedulers.TrampolineScheduler;

import java.util.Objects;

public abstract class SchedulerSuppliers {
    /**
     * The same instance as NewThreadSchedulerHolder.scheduler, assigned only after its null check
     * passed.
     */
    public static final NewThreadScheduler scheduler;

    static {
        NewThreadScheduler newThreadScheduler;
        try {
            newThreadScheduler = NewThreadSchedulerHolder.scheduler;
            // A null result is rethrown through ExceptionHelper.wrapOrThrow. The resulting
            // NullPointerException is a runtime exception, so it passes through unwrapped and
            // fails this class's static initialization; later uses of the class then get
            // NoClassDefFoundError.
            Objects.requireNonNull(newThreadScheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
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
        TrampolineScheduler trampoline = TrampolineScheduler.instance();
        try {
            Objects.requireNonNull(SingleSchedulerHolder.scheduler, "Scheduler Supplier result can't be null");
        } catch (Throwable e) {
            throw ExceptionHelper.wrapOrThrow(e);
        }
    }
}
