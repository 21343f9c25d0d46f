/*
 * Makes a navigation view's item taps navigate with a controller, then hides what shows the view:
 * a parent that can be opened and closed, or else the nearest enclosing bottom sheet. The
 * navigation's result is returned to the view.
 */
package navigation;

import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.customview.widget.Openable;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;

/**
 * Item listener of a navigation view that navigates with its controller. Kind 0: a selected item
 * navigates to the destination of the same id; when it does, the view's drawer is closed or its
 * bottom sheet hidden.
 */
public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final NavController navController;
    public final NavigationView navigationView;

    public NavigationItemListener(int kind, NavController navController, NavigationView navigationView) {
        this.kind = kind;
        this.navController = navController;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // The destination with the item's id is looked up; false means nothing navigated, so
        // nothing is closed.
        boolean handled = NavigationUI.onNavDestinationSelected(item, navController);
        if (handled) {
            ViewParent parent = navigationView.getParent();
            // A drawer-like parent that implements Openable is closed directly; the ancestors are
            // searched only when there is no such parent.
            if (parent instanceof Openable) {
                ((Openable) parent).close();
            } else {
                // Walks upward from the view itself; the first view laid out in a
                // CoordinatorLayout with a BottomSheetBehavior is hidden, and the walk stops
                // there.
                for (View view = navigationView; view != null; ) {
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    if (params instanceof CoordinatorLayout.LayoutParams
                            && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof BottomSheetBehavior) {
                        ((BottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior())
                                .setState(BottomSheetBehavior.STATE_HIDDEN);
                        break;
                    }
                    ViewParent next = view.getParent();
                    // The walk ends when the parent is not a View, at the top of the hierarchy, so
                    // a view outside any bottom sheet stays shown.
                    view = next instanceof View ? (View) next : null;
                }
            }
        }
        // True lets the view show the item as selected.
        return handled;
    }
}
