package menuutil;

import android.content.Context;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

/** The main screen's menu: opens the destination of a menu item, or the app's settings page. */
public final class DrawableResolver {
    private DrawableResolver() {}

    public static void openAppSettings(Context context) {
        util.DrawableResolver.openPermissionSettings(context);
    }

    public static boolean navigateToItem(MenuItem item, NavController navController) {
        return NavigationUI.onNavDestinationSelected(item, navController);
    }
}
