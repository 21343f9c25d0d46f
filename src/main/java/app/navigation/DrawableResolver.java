package app.navigation;

import androidx.navigation.NavController;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import java.util.Set;

import app.tasks.CompleteListener;

/**
 * The toolbar's up button as the navigation UI wires it: navigates up unless the current
 * destination is one of the top-level destinations that the configuration holds in its data.
 */
public final class DrawableResolver {
    private DrawableResolver() {
    }

    @SuppressWarnings("unchecked")
    public static boolean setupWithNavController(NavController navController, CompleteListener configuration) {
        AppBarConfiguration appBar = new AppBarConfiguration.Builder((Set<Integer>) configuration.data).build();
        return NavigationUI.navigateUp(navController, appBar);
    }
}
