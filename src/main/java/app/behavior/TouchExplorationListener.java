/*
 * Slides a hidden view back into place when accessibility touch exploration is switched on. The
 * kind given at construction picks how the stored behavior is cast: 0 means
 * HideBottomViewOnScrollBehavior, and any other value means HideViewOnScrollBehavior. A behavior
 * of the other type fails that cast with ClassCastException.
 */
package app.behavior;

import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.behavior.HideViewOnScrollBehavior;

// Forwards touch-exploration changes to a hide-on-scroll behavior.
public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    /**
     * Kept as the general CoordinatorLayout.Behavior and cast again on every callback according to
     * kind.
     */
    public final androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior behavior;
    public final View view;
    /**
     * Only zero versus nonzero matters, so kinds 1 and 5 take the same branch.
     */
    public final int kind;

    public TouchExplorationListener(androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior behavior, View view, int kind) {
        this.kind = kind;
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        int k = kind;
        View target = view;
        if (k != 0) {
            HideViewOnScrollBehavior b = (HideViewOnScrollBehavior) behavior;
            b.getClass();
            // Acts only when exploration turns on and the view is scrolled out; turning it off changes nothing in
            // either branch.
            if (enabled && b.isScrolledOut()) {
                b.slideIn(target);
            }
        } else {
            HideBottomViewOnScrollBehavior b = (HideBottomViewOnScrollBehavior) behavior;
            // With exploration on, the view slides up only if it is currently scrolled down;
            // otherwise nothing moves.
            if (enabled) {
                if (b.isScrolledDown()) {
                    b.slideUp(target);
                }
            } else {
                b.getClass();
            }
        }
    }
}
