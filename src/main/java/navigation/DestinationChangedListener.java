package navigation;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

/**
 * Keeps a navigation view's checked item on the controller's destination. It holds the view only
 * weakly and stops listening once the view is gone. Kind 1: the item whose id is the destination's
 * or one of its parents' is checked.
 */
public final class DestinationChangedListener implements NavController.OnDestinationChangedListener {
    public final WeakReference<NavigationView> viewRef;
    public final NavController navController;
    public final int kind;

    public DestinationChangedListener(WeakReference<NavigationView> viewRef, NavController navController, int kind) {
        this.viewRef = viewRef;
        this.navController = navController;
        this.kind = kind;
    }

    @Override
    public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                     @Nullable Bundle arguments) {
        NavigationView view = viewRef.get();
        if (view == null) {
            navController.removeOnDestinationChangedListener(this);
            return;
        }
        Menu menu = view.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            boolean matches = false;
            for (NavDestination d = destination; d != null && !matches; d = d.getParent()) {
                matches = d.getId() == item.getItemId();
            }
            item.setChecked(matches);
        }
    }
}
