/*
 * Keeps a binding to a review service and runs review work against it. Callers pass callbacks to
 * connectAndRun, which runs them at once when a service is set, or queues them in pendingTasks
 * while bindService is in progress. Completion sources tracked in pendingSources leave the set
 * through accept when their task finishes, and onBinderDied fails any still left. getHandler
 * supplies a background Handler keyed by service name, which all instances share through a static
 * map.
 */
package inappreview;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.internal.zzu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

import logging.TaggedLogger;

public final class ReviewServiceConnection implements Consumer<Object> {
    /**
     * Maps a service name to its Handler and is guarded by synchronizing on the map itself in
     * getHandler.
     */
    public static final HashMap handlers = new HashMap();
    /**
     * Holds callbacks that wait for a bind; in the code here the list is drained only when
     * bindService fails.
     */
    public final ArrayList pendingTasks = new ArrayList();
    /**
     * Completion sources not yet finished; accept removes them while holding lock.
     */
    public final HashSet pendingSources = new HashSet();
    public final Object lock = new Object();
    public final ReviewBinderBase deathListener = new ReviewBinderBase(this, 0);
    public final AtomicInteger connectedCount = new AtomicInteger(0);
    public final Context context;
    public final TaggedLogger logger;
    public final String serviceName;
    public final Intent serviceIntent;
    /**
     * Set to true just before bindService; here it is set back to false only when the bind fails.
     */
    public boolean binding;
    public ReviewService service;
    public final WeakReference ownerRef;
    public ServiceConnectionImpl connection;

    public ReviewServiceConnection(final Context context, final TaggedLogger logger, final Intent serviceIntent) {
        this.context = context;
        this.logger = logger;
        // The name is fixed whatever the intent holds, and it also names the handler thread and
        // prefixes the binder-death message.
        this.serviceName = "com.google.android.finsky.inappreviewservice.InAppReviewService";
        this.serviceIntent = serviceIntent;
        this.ownerRef = new WeakReference(null);
    }
    /** A tracked request's task completed (BindAndRequestTask's listener): it needs no failing if the binder dies. */
    @Override
    public final void accept(Object source) {
        synchronized (this.lock) {
            this.pendingSources.remove(source);
        }
    }

    public final void onBinderDied() {
        // Each remaining source fails with a RemoteException whose message is serviceName plus " :
        // Binder has died."; trySetException leaves sources that already finished unchanged.
        for (final TaskCompletionSource taskCompletionSource : (HashSet<TaskCompletionSource>) this.pendingSources) {
            final String s = String.valueOf(this.serviceName);
            taskCompletionSource.trySetException(new RemoteException(s.concat(" : Binder has died.")));
        }
        // Clearing the set means a later death notice has no sources left to fail.
        this.pendingSources.clear();
    }

    // Runs the callback at once if bound; otherwise queues it and starts or awaits the binding.
    public static void connectAndRun(ReviewServiceConnection reviewServiceConnection, ReviewCallback reviewCallback) {
        // There are three cases: a set service with no bind in progress runs now, a bind in
        // progress queues the callback, and neither starts a new bind.
        if (reviewServiceConnection.service != null || reviewServiceConnection.binding) {
            if (!reviewServiceConnection.binding) {
                reviewCallback.run();
                return;
            }
            reviewServiceConnection.logger.log("Waiting to bind to the service.");
            reviewServiceConnection.pendingTasks.add(reviewCallback);
            return;
        }
        reviewServiceConnection.logger.log("Initiate binding to the service.");
        reviewServiceConnection.pendingTasks.add(reviewCallback);
        ServiceConnectionImpl serviceConnection = new ServiceConnectionImpl(reviewServiceConnection, 0);
        reviewServiceConnection.connection = serviceConnection;
        reviewServiceConnection.binding = true;
        // Flag 1 is Context.BIND_AUTO_CREATE. When bindService returns false, every queued task is
        // failed here so that none waits on a bind that was never started.
        if (!reviewServiceConnection.context.bindService(reviewServiceConnection.serviceIntent, serviceConnection, 1)) {
            reviewServiceConnection.logger.log("Failed to bind to the service.");
            reviewServiceConnection.binding = false;
            ArrayList pendingTasks = reviewServiceConnection.pendingTasks;
            int size = pendingTasks.size();
            int i = 0;
            while (i < size) {
                Object taskCallBack = pendingTasks.get(i);
                i++;
                TaskRunnable taskCallBack2 = (TaskRunnable) taskCallBack;
                zzu zzuVar = new zzu();
                TaskCompletionSource taskCompletionSource = taskCallBack2.resultSource;
                // Callbacks without a result source get no failure and are simply dropped by the
                // clear below.
                if (taskCompletionSource != null) {
                    taskCompletionSource.trySetException(zzuVar);
                }
            }
            reviewServiceConnection.pendingTasks.clear();
        }
    }
    // One handler thread per service name, shared across instances.
    public final Handler getHandler() {
        HashMap hashMap = handlers;
        Handler handler;
        synchronized (hashMap) {
            if (!hashMap.containsKey(this.serviceName)) {
                // Priority 10 is Process.THREAD_PRIORITY_BACKGROUND. The check and the put both
                // run under the map lock, so each name gets at most one thread.
                HandlerThread handlerThread = new HandlerThread(this.serviceName, 10);
                handlerThread.start();
                hashMap.put(this.serviceName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) hashMap.get(this.serviceName);
        }
        return handler;
    }
}
