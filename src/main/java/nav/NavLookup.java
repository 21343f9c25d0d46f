package nav;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/** The navigation controller that a view belongs to. */
public final class NavLookup {

    private NavLookup() {
    }

    public static NavController findNavController(View view) {
        return Navigation.findNavController(view);
    }
}
