/*
 * Handles the bind result for ReviewServiceConnection by writing its shared fields. On connect,
 * the binder becomes owner.service through ReviewServiceProxy, its death is reported to
 * owner.deathListener, binding ends and the queued tasks run. On disconnect, the service is
 * dropped.
 */
package inappreview;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/** Connection of ReviewServiceConnection: keeps the bound service and runs the queued requests. */
public final class ServiceConnectionImpl implements ServiceConnection {
    public final ReviewServiceConnection owner;
    public final int kind;

    public ServiceConnectionImpl(ReviewServiceConnection owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        owner.logger.log("ServiceConnectionImpl.onServiceConnected(%s)", name);
        owner.service = new ReviewServiceProxy(binder);
        try {
            binder.linkToDeath(owner.deathListener, 0);
        } catch (RemoteException e) {
            owner.logger.log("linkToDeath failed");
        }
        owner.binding = false;
        // The queue is copied and cleared before the tasks run, so a task that queues another adds
        // it to the emptied list, not the one being iterated.
        ArrayList pending = new ArrayList(owner.pendingTasks);
        owner.pendingTasks.clear();
        for (Object task : pending) {
            ((Runnable) task).run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        owner.logger.log("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
        owner.service = null;
        owner.binding = false;
    }
}
