package listeners;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;

/**
 * Tapping a screen's bottom navigation tab that is already selected: the screen stays as it is
 * (without this listener the bar would select the tab again). kind tells the screen.
 */
public final class ReselectListener implements NavigationBarView.OnItemReselectedListener {
    public final int kind;

    public ReselectListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onNavigationItemReselected(@NonNull MenuItem item) {
    }
}
