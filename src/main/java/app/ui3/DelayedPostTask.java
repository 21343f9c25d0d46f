/*
 * Runs on a worker thread: it waits until the shared animator state is started or prepared, or
 * until 1400 ms after startTime, then waits 50 ms more. After that it posts a VisibilityRunnable
 * with argument 2 to the fragment's view for the next animation frame, but only if the fragment is
 * still attached. An interrupt seen at any check ends the task without posting.
 */
package app.ui3;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DelayedPostTask implements Runnable {
    public final ScrollPreDrawListener state;
    public final Fragment fragment;
    public final RecyclerView recyclerView;
    public final long startTime;

    public DelayedPostTask(ScrollPreDrawListener listener, Fragment fragment, long startTime, RecyclerView recyclerView) {
        this.state = listener;
        this.fragment = fragment;
        this.startTime = startTime;
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        Fragment fragment = this.fragment;
        long startTime = this.startTime;
        boolean interrupted = Thread.currentThread().isInterrupted();
        RecyclerView recyclerView = this.recyclerView;
        TransitionLayoutAnimator state = this.state.state;
        if (interrupted) {
            return;
        }
        try {
            AtomicBoolean atomicBoolean = state.started;
            if (atomicBoolean.get()) {
                if (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(50);
                }
            } else {
                // Polls every 20 ms. If startTime is the current time, the deadline ends the loop
                // after about 70 polls.
                while (!state.prepared && !atomicBoolean.get() && startTime + 1400 > System.currentTimeMillis() && !Thread.currentThread().isInterrupted()) {
                    Thread.sleep(20);
                }
                if (!Thread.currentThread().isInterrupted()) {
                    Thread.sleep(50);
                }
            }
            if (Thread.currentThread().isInterrupted()) {
                return;
            }
            View view = fragment.getView();
            // Skips posting when the fragment is detached, removing or has no view.
            if (view != null && fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached()) {
                view.postOnAnimation(new VisibilityRunnable(recyclerView, 2));
            }
        } catch (InterruptedException unused) {
        } finally {
            // Once the try block has been entered, this marks the state prepared even after an
            // interrupt. Later tasks that share the state then leave the polling loop at once.
            state.prepared = true;
        }
    }
}
