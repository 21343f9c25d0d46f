/*
 * A Callable whose every call returns Boolean.TRUE and does nothing else.
 */
package app.ui2;

import java.util.concurrent.Callable;

public final class TrueCallable implements Callable {
    @Override
    public final Object call() {
        return Boolean.TRUE;
    }
}
