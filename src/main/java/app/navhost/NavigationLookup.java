package app.navhost;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/** Finds the NavController of the navigation host that a view sits in. */
public final class NavigationLookup {
    private NavigationLookup() {}

    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }
}
