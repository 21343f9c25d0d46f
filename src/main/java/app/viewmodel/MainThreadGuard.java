/*
 * Checks that the caller is on the main thread and that the listeners set is empty, and throws
 * when either check fails.
 */
package app.viewmodel;

import strings.StringUtils;

import android.os.Looper;

import java.util.HashSet;
import java.util.Iterator;

public final class MainThreadGuard {
    public final HashSet listeners = new HashSet();

    public final void assertEmptyOnMainThread() {
        // The main looper's thread is looked up on first use and kept in a shared static field for
        // later calls.
        if (com.google.android.material.sidesheet.Com1_2.finally_ == null) {
            com.google.android.material.sidesheet.Com1_2.finally_ = Looper.getMainLooper().getThread();
        }
        if (Thread.currentThread() != com.google.android.material.sidesheet.Com1_2.finally_) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }
        Iterator it = this.listeners.iterator();
        // Any element at all triggers the exception built from the iterator.
        if (it.hasNext()) {
            throw StringUtils.unexpectedElement(it);
        }
    }
}
