package app.ui2;

import android.view.View;
import android.view.animation.Animation;

import app.ui.binding.MainNavigationBinding;
import hu.selronia.quatedex.ui.main.MainActivity;

/**
 * One listener class whose phase selects which MainActivity navigation view it changes. At
 * animation start, phases 0, 1 and 2 make the bottom, secondary and tertiary navigation visible.
 * At animation end, phase 3 hides the bottom navigation but keeps its layout space, and phase 4
 * removes it with GONE. Phase 5 removes the left navigation view, and any other phase removes the
 * right one. Each phase acts on only one of the two callbacks.
 */
public final class VisibilityAnimationListener implements Animation.AnimationListener {
    /**
     * Values 0 to 5 have their own cases. Any other value reaches the default branches, which
     * means the right navigation view is hidden at the end.
     */
    public final int phase;
    public final MainActivity activity;

    public VisibilityAnimationListener(MainActivity activity, int phase) {
        this.phase = phase;
        this.activity = activity;
    }

    private final void skipAnimation10(Animation animation) {}

    private final void skipAnimation11(Animation animation) {}

    private final void skipAnimation12(Animation animation) {}

    private final void skipAnimation13(Animation animation) {}

    private final void skipAnimation14(Animation animation) {}

    private final void skipAnimation08(Animation animation) {}

    private final void skipAnimation09(Animation animation) {}

    private final void skipAnimation06(Animation animation) {}

    private final void skipAnimation07(Animation animation) {}

    private final void skipAnimation04(Animation animation) {}

    private final void skipAnimation05(Animation animation) {}

    private final void skipAnimation02(Animation animation) {}

    private final void skipAnimation03(Animation animation) {}

    private final void skipAnimation01(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Phases 0 to 2 do nothing here, because their work was done at animation start.
        switch (phase) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                final MainActivity self = activity;
                MainNavigationBinding binding = self.binding;
                // Both the binding and its bottomNavigation are checked for null before the
                // visibility changes.
                if ((binding != null ? binding.bottomNavigation : null) != null) {
                    (binding != null ? binding.bottomNavigation : null).setVisibility(View.INVISIBLE);
                }
                break;
            case 4:
                final MainActivity self01 = activity;
                MainNavigationBinding binding01 = self01.binding;
                // GONE, unlike INVISIBLE in phase 3, also frees the view's layout space.
                if ((binding01 != null ? binding01.bottomNavigation : null) != null) {
                    (binding01 != null ? binding01.bottomNavigation : null).setVisibility(View.GONE);
                }
                break;
            case 5:
                final MainActivity self02 = activity;
                // A null check on the left view lets this run safely when the activity has no such
                // view.
                if (self02.getLeftNavigationView() != null) {
                    self02.getLeftNavigationView().setVisibility(View.GONE);
                }
                break;
            default:
                final MainActivity self03 = activity;
                if (self03.getRightNavigationView() != null) {
                    self03.getRightNavigationView().setVisibility(View.GONE);
                }
                break;
        }

    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // This switch has no cases, so repeat events are ignored for every phase.
        switch (phase) {
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Phases 3 and up do nothing at start, so the view stays visible until the animation ends.
        switch (phase) {
            case 0:
                final MainActivity self = activity;
                if (self.binding != null) {
                    self.binding.bottomNavigation.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                final MainActivity self01 = activity;
                if (self01.binding != null) {
                    self01.binding.secondaryNavigation.setVisibility(View.VISIBLE);
                }
                break;
            case 2:
                final MainActivity self02 = activity;
                if (self02.binding != null) {
                    self02.binding.tertiaryNavigation.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }

    }
}
