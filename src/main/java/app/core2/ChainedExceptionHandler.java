/*
 * Uncaught-exception handler that passes each error to the handler it wraps, if that handler is
 * not null, and then logs it under one fixed tag.
 */
package app.core2;

import java.util.concurrent.TimeoutException;

public final class ChainedExceptionHandler implements Thread.UncaughtExceptionHandler {
    public final AppComponent log;
    public final Thread.UncaughtExceptionHandler handler;

    public ChainedExceptionHandler(final AppComponent log, final Thread.UncaughtExceptionHandler handler) {
        this.log = log;
        this.handler = handler;
    }

    @Override
    public final void uncaughtException(final Thread thread, final Throwable ex) {
        // The only case not forwarded is a TimeoutException on the thread named
        // FinalizerWatchdogDaemon, which is only logged. Logging runs after forwarding in every
        // case.
        if (!"FinalizerWatchdogDaemon".equals(thread.getName()) || !(ex instanceof TimeoutException)) {
            final Thread.UncaughtExceptionHandler handler = this.handler;
            if (handler != null)
                handler.uncaughtException(thread, ex);
        }
        log.logError("AppAbstract.setupThreadExceptionHandler()", ex);
    }
}
