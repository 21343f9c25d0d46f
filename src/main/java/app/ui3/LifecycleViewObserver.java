/*
 * Binds one Lifecycle to one View so that the view's window insets listener is cleared when that
 * lifecycle is destroyed. Every callback reads the type code given at construction, but no
 * callback's behaviour depends on it.
 */
package app.ui3;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

/**
 * A lifecycle observer whose only effect comes on destroy. It removes itself from the lifecycle,
 * then clears the view's window insets listener.
 */
public final class LifecycleViewObserver implements DefaultLifecycleObserver {
    /**
     * Caller-supplied code, stored as i. It selects a switch case in onDestroy, but every case
     * does the same work.
     */
    public final int type;
    /**
     * The Lifecycle this observer should be registered on. onDestroy removes the observer from
     * this same instance, so registering it on a different lifecycle would leave it attached
     * there.
     */
    public final Lifecycle owner;
    /**
     * Held strongly until onDestroy, when only its insets listener is cleared.
     */
    public final View view;

    public LifecycleViewObserver(Lifecycle owner, View view, int i) {
        this.type = i;
        this.owner = owner;
        this.view = view;
    }

    /**
     * Like the nineteen methods after it, this takes a LifecycleOwner and has an empty body, and
     * none of the overridden callbacks call it.
     */
    private final void noOpEvent01(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent02(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent03(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent04(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent05(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent06(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent07(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent08(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent09(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent10(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent11(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent12(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent13(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent14(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent15(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent16(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent17(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent18(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent19(@NonNull LifecycleOwner event) {
    }

    private final void noOpEvent20(@NonNull LifecycleOwner event) {
    }

    /**
     * This callback, like onStart, onStop, onResume and onPause, reads type and does nothing else.
     */
    @Override
    public final void onCreate(@NonNull LifecycleOwner event) {
        int i = this.type;
    }

    @Override
    public final void onDestroy(@NonNull LifecycleOwner event) {
        // All four cases run the same steps in the same order: the observer is removed first, then
        // the view's insets listener is cleared.
        switch (this.type) {
            case 0:
                this.owner.removeObserver(this);
                // Setting the listener to null drops the view's reference to the insets callback
                // once the lifecycle has ended.
                ViewCompat.setOnApplyWindowInsetsListener(this.view, null);
                return;
            case 1:
                this.owner.removeObserver(this);
                ViewCompat.setOnApplyWindowInsetsListener(this.view, null);
                return;
            case 2:
                this.owner.removeObserver(this);
                ViewCompat.setOnApplyWindowInsetsListener(this.view, null);
                return;
            default:
                this.owner.removeObserver(this);
                ViewCompat.setOnApplyWindowInsetsListener(this.view, null);
                return;
        }
    }

    @Override
    public final void onStart(@NonNull LifecycleOwner event) {
        int i = this.type;
    }

    @Override
    public final void onStop(@NonNull LifecycleOwner event) {
        int i = this.type;
    }

    @Override
    public final void onResume(@NonNull LifecycleOwner event) {
        int i = this.type;
    }

    @Override
    public final void onPause(@NonNull LifecycleOwner event) {
        int i = this.type;
    }
}
