/*
 * Serves MainActivity as two callbacks. When a task completes, it stores the current time under
 * the review-manager preference key. When a bottom navigation item is reselected, it navigates to
 * the user settings destination, but only if that item was reselected while another destination is
 * showing.
 */
package app.ui2;

import android.view.MenuItem;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.navigation.NavigationBarView;

import app.core2.AppComponent;
import app.core2.SharedHolder;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;

import androidx.navigation.ui.NavigationUI;

public final class MainActivityListener implements NavigationBarView.OnItemReselectedListener, OnCompleteListener {
    public final MainActivity activity;

    public MainActivityListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public void onComplete(Task task) {
        MainActivity mainActivity = this.activity;
        // The task can complete after the activity is gone, so nothing is written once the
        // activity is finishing, destroyed or without prefs. The task's result is not inspected,
        // so a failed task also records the time.
        if (mainActivity.isFinishing() || mainActivity.isDestroyed() || mainActivity.prefs == null) {
            return;
        }
        mainActivity.prefs.edit().putLong("pref_review_manager_last_time", System.currentTimeMillis()).apply();
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemReselectedListener
    public void onNavigationItemReselected(MenuItem menuItem) {
        int i = MainActivity.ZERO_VALUE;
        MainActivity mainActivity = this.activity;
        // Reselecting the settings item while already on it does nothing, and every other item is
        // ignored.
        if (menuItem.getItemId() == R.id.menu_user_activity_settings && mainActivity.navController.getCurrentDestination().getId() != R.id.menu_user_activity_settings) {
            try {
                // Navigation failures are logged through the app component instead of reaching the
                // caller of the listener.
                NavigationUI.onNavDestinationSelected(menuItem, mainActivity.navController);
            } catch (Exception e) {
                ((AppComponent) SharedHolder.getInstance()).logException("MainActivity.setOnItemSelectedListener", e);
            }
        }
    }
}
