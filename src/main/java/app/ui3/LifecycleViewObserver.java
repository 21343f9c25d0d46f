package app.ui3;

import android.view.View;

import java.util.WeakHashMap;

/**
 * A lifecycle observer whose only effect comes on destroy. It passes itself to owner.default__2,
 * then calls CoM5.continue_ on the view with null.
 */
public final class LifecycleViewObserver implements androidx.lifecycle.Com2_2 {
    public final int type;
    public final androidx.lifecycle.com4_2 owner;
    public final View view;

    /**
     * type is stored, but every value behaves the same in onDestroy.
     */
    public LifecycleViewObserver(androidx.lifecycle.com4_2 owner, View view, int i) {
        this.type = i;
        this.owner = owner;
        this.view = view;
    }

    /**
     * These private handlers are empty, and nothing in this class calls them.
     */
    private final void noOpEvent01(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent02(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent03(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent04(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent05(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent06(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent07(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent08(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent09(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent10(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent11(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent12(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent13(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent14(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent15(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent16(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent17(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent18(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent19(androidx.lifecycle.COM4_2 event) {
    }

    private final void noOpEvent20(androidx.lifecycle.COM4_2 event) {
    }

    /**
     * This callback, like onStart, onStop, super_ and volatile_, reads type and does nothing else.
     */
    @Override
    public final void import_(androidx.lifecycle.COM4_2 event) {
        int i = this.type;
    }

    @Override
    public final void onDestroy(androidx.lifecycle.COM4_2 event) {
        // All four cases run the same steps in the same order: default__2 on owner first, then
        // continue_ on the view with null.
        switch (this.type) {
            case 0:
                this.owner.default__2(this);
                WeakHashMap weakHashMap = androidx.core.view.cOM6_2.throws_;
                androidx.core.view.CoM5.continue_(this.view, null);
                return;
            case 1:
                this.owner.default__2(this);
                WeakHashMap weakHashMap2 = androidx.core.view.cOM6_2.throws_;
                androidx.core.view.CoM5.continue_(this.view, null);
                return;
            case 2:
                this.owner.default__2(this);
                WeakHashMap weakHashMap3 = androidx.core.view.cOM6_2.throws_;
                androidx.core.view.CoM5.continue_(this.view, null);
                return;
            default:
                this.owner.default__2(this);
                WeakHashMap weakHashMap4 = androidx.core.view.cOM6_2.throws_;
                androidx.core.view.CoM5.continue_(this.view, null);
                return;
        }
    }

    @Override
    public final void onStart(androidx.lifecycle.COM4_2 event) {
        int i = this.type;
    }

    @Override
    public final void onStop(androidx.lifecycle.COM4_2 event) {
        int i = this.type;
    }

    @Override
    public final void super_(androidx.lifecycle.COM4_2 event) {
        int i = this.type;
    }

    @Override
    public final void volatile_(androidx.lifecycle.COM4_2 event) {
        int i = this.type;
    }
}
