package ui;

import android.view.View;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

import notification.NotificationHelper;

/**
 * Watches an edit screen's view lifecycle. Kind 1 (reminder editor): each time the screen resumes,
 * the stub's hint is shown while the app may not post notifications (a reminder then cannot show on
 * the phone) and hidden once it may.
 */
public final class StubObserver implements DefaultLifecycleObserver {
    public final int kind;
    public WeakReference fragmentRef;
    public WeakReference stubRef;
    public WeakReference extraRef;
    public NotificationHelper helper;

    public StubObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        ViewStubProxy stub = stubRef != null ? (ViewStubProxy) stubRef.get() : null;
        if (stub == null || helper == null) {
            return;
        }
        boolean allowed = helper.isNotificationAllowed();
        if (!allowed && !stub.isInflated() && stub.getViewStub() != null) {
            stub.getViewStub().inflate();
        }
        if (stub.isInflated() && stub.getRoot() != null) {
            stub.getRoot().setVisibility(allowed ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        if (fragmentRef != null) {
            fragmentRef.clear();
        }
        if (stubRef != null) {
            stubRef.clear();
        }
    }
}
