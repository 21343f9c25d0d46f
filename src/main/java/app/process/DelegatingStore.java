package app.process;
// Library code R8 merged in: the crash reporter's deferred native-component proxy (the served library has its own; its scheduler, task and session-data types are not in the tree); the app never builds it, so the original lines stay unchanged in these comments.

/*
import app.scheduler.PutTask;
import app.support.PrefKeys;
import app.tasking.TaskScheduler;

import hu.selronia.quatedex.ui.watch_face.WatchFaceCallback;

import java.util.concurrent.atomic.AtomicReference;

*/
/**
 * Until a delegate is set, isReady and contains return false and get returns EMPTY. Writes go
 * through backend either way.
 */
/*
public final class DelegatingStore implements KeyValueStore {
    public static final ProcessHelper EMPTY = new ProcessHelper();
    public final AtomicReference<KeyValueStore> delegate;
    public final TaskScheduler backend;

    public DelegatingStore(TaskScheduler backend) {
        this.delegate = new AtomicReference<>(null);
        this.backend = backend;

        // Scheduled at construction; reads act as empty until the delegate reference becomes
        // non-null.
        WatchFaceCallback callback = new WatchFaceCallback(this, 15);
        backend.schedule(callback);
    }

    @Override
    public boolean isReady() {
        // Read once into a local, so the null check and the call use the same instance even if
        // another thread swaps it.
        KeyValueStore delegate = this.delegate.get();
        return delegate != null && delegate.isReady();
    }

    @Override
    public boolean contains(String key) {
        KeyValueStore delegate = this.delegate.get();
        return delegate != null && delegate.contains(key);
    }

    @Override
    public void put(String key, long value, PrefKeys prefKeys) {
        // Writes never touch the delegate directly; they are always queued on backend, even while
        // no delegate is set.
        PutTask task = new PutTask(key, value, prefKeys);
        this.backend.schedule(task);
    }

    @Override
    public StorageDirs get(String key) {
        KeyValueStore delegate = this.delegate.get();
        return delegate == null ? EMPTY : delegate.get(key);
    }
}

*/