// Stand-in for work-multiprocess's RemoteWorkManagerClient (the library is not served here). WorkManager loads this
// class by name for RemoteWorkManager.getInstance; the app runs in one process, so each call goes straight to that
// process's WorkManager. The work chains (beginWith, beginUniqueWork), progress and foreground calls, which the app
// does not make, are refused.
package androidx.work.multiprocess;

import android.content.Context;

import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkContinuation;
import androidx.work.WorkInfo;
import androidx.work.WorkQuery;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;
import java.util.UUID;

public class RemoteWorkManagerClient extends RemoteWorkManager {
    private final WorkManagerImpl workManager;

    /**
     * The context is ignored: the library's client uses it to bind to the remote work service,
     * while here every call goes straight to the WorkManagerImpl passed in.
     */
    public RemoteWorkManagerClient(Context context, WorkManagerImpl workManager) {
        this.workManager = workManager;
    }

    private static ListenableFuture<Void> done(Operation operation) {
        // The returned future completes with null once the operation's result future does, and
        // fails with its failure; no call crosses a process boundary.
        return Futures.transform(operation.getResult(), state -> null, MoreExecutors.directExecutor());
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkRequest request) {
        return done(workManager.enqueue(request));
    }

    @Override
    public ListenableFuture<Void> enqueue(List<WorkRequest> requests) {
        return done(workManager.enqueue(requests));
    }

    @Override
    public ListenableFuture<Void> enqueueUniqueWork(String name, ExistingWorkPolicy policy, List<OneTimeWorkRequest> requests) {
        return done(workManager.enqueueUniqueWork(name, policy, requests));
    }

    @Override
    public ListenableFuture<Void> enqueueUniquePeriodicWork(String name, ExistingPeriodicWorkPolicy policy, PeriodicWorkRequest request) {
        return done(workManager.enqueueUniquePeriodicWork(name, policy, request));
    }

    @Override
    public RemoteWorkContinuation beginWith(List<OneTimeWorkRequest> requests) {
        throw new UnsupportedOperationException("work chains are not made by this app");
    }

    @Override
    public RemoteWorkContinuation beginUniqueWork(String name, ExistingWorkPolicy policy, List<OneTimeWorkRequest> requests) {
        throw new UnsupportedOperationException("work chains are not made by this app");
    }

    @Override
    public ListenableFuture<Void> enqueue(WorkContinuation continuation) {
        return done(continuation.enqueue());
    }

    @Override
    public ListenableFuture<Void> cancelWorkById(UUID id) {
        return done(workManager.cancelWorkById(id));
    }

    @Override
    public ListenableFuture<Void> cancelAllWorkByTag(String tag) {
        return done(workManager.cancelAllWorkByTag(tag));
    }

    @Override
    public ListenableFuture<Void> cancelUniqueWork(String name) {
        return done(workManager.cancelUniqueWork(name));
    }

    @Override
    public ListenableFuture<Void> cancelAllWork() {
        return done(workManager.cancelAllWork());
    }

    @Override
    public ListenableFuture<List<WorkInfo>> getWorkInfos(WorkQuery query) {
        return workManager.getWorkInfos(query);
    }

    @Override
    public ListenableFuture<Void> setProgress(UUID id, Data data) {
        throw new UnsupportedOperationException("no remote worker reports progress in this app");
    }

    @Override
    public ListenableFuture<Void> setForegroundAsync(String id, ForegroundInfo foregroundInfo) {
        throw new UnsupportedOperationException("no remote worker runs in the foreground in this app");
    }
}
