package app.keyset;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.ArrayDeque;

import callback.BundleCallback;

/**
 * A holder the release build shares between two roles. As the analytics bundle callback
 * (AnalyticsListenerRegistrar) it hands each bundle to the callback in primary. As a task chain
 * (BaseTask.fileHandle) secondary is the queue of waiting tasks and tertiary the running one; a
 * task that delivers its result clears tertiary and starts the next.
 */
public final class TaggedHolder implements BundleCallback {
    public final Object primary;
    public Object secondary;
    public Object tertiary;

    public TaggedHolder(Object primary) {
        this.primary = primary;
        this.secondary = new ArrayDeque<AsyncTask>();
    }

    @Override
    public void onBundle(Bundle bundle) {
        ((BundleCallback) this.primary).onBundle(bundle);
    }

    /** Starts the next queued task, if any, as the running one. */
    public void runNextTask() {
        AsyncTask next = ((ArrayDeque<AsyncTask>) this.secondary).poll();
        this.tertiary = next;
        if (next != null) {
            next.execute();
        }
    }
}
