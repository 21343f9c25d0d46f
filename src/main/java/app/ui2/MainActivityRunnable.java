/*
 * Performs one of several UI actions on a MainActivity, picked by kind, so a single Runnable type
 * can be posted to handlers or views. Most kinds start an animation on one of the activity's
 * navigation views and do nothing while its binding is null. Kinds 2, 5, 7 and 8 move the
 * NavController to fixed destinations, and 2, 7 and 8 log any exception through the shared
 * AppComponent instead of throwing it. Kinds chain: kind 6 can run kind 5 on the main thread, and
 * kind 7 schedules kind 2 after a delay.
 */
package app.ui2;

import android.os.Bundle;
import android.os.Handler;

import androidx.navigation.NavController;

import executor.DbExecutor;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.HealthQueryTask;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.ui.main.MainActivity;

import java.util.HashMap;

public final class MainActivityRunnable implements Runnable {
    /**
     * Selects the branch in run; any value outside 0 to 10, negatives included, takes the default
     * branch.
     */
    public final int kind;
    /**
     * Activity whose binding, animations and navController the branches read; the Runnable holds a
     * strong reference, so a posted instance keeps the activity reachable until it runs.
     */
    public final MainActivity activity;

    public MainActivityRunnable(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
                MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                if (mainActivity.binding != null) {
                    mainActivity.binding.tertiaryNavigation.startAnimation(mainActivity.fabHideAnimation);
                    return;
                }
                return;
            case 1:
                if (mainActivity.binding != null) {
                    mainActivity.binding.bottomNavigation.startAnimation(mainActivity.menuShowAnimation);
                    return;
                }
                return;
            case 2:
                int i = MainActivity.ZERO_VALUE;
                mainActivity.getClass();
                try {
                    NavController navController = mainActivity.navController;
                    Bundle bundle = new Bundle();
                    navController.getClass();
                    // Navigates with an empty bundle and no options or extras; if it throws, the
                    // catch below logs the exception and the method returns normally.
                    navController.navigate(2131361897, bundle, null, null);
                    return;
                } catch (Exception exception) {
                    ((AppComponent) SharedHolder.getComponent()).logError("Battery setting", exception);
                    return;
                }
            case 3:
                if (mainActivity.binding != null) {
                    mainActivity.binding.bottomNavigation.startAnimation(mainActivity.menuHideAnimation);
                    return;
                }
                return;
            case 4:
                // A screen without the bar that opened during the delay keeps it hidden
                if (mainActivity.binding != null && mainActivity.isTopLevelDestination()) {
                    mainActivity.binding.bottomNavigation.startAnimation(mainActivity.bottomMenuShowAnimation);
                    return;
                }
                return;
            case 5:
                // The navigation happens only when the controller exists and the current
                // destination has this id.
                if (mainActivity.navController != null && mainActivity.navController.getCurrentDestination().getId() == 2131362942) {
                    NavController navController2 = mainActivity.navController;
                    Bundle bundle2 = new Bundle();
                    navController2.getClass();
                    navController2.navigate(2131361931, bundle2, null, null);
                }
                // Set after the check, so start-up counts as handled even when the destination did
                // not match and nothing was navigated.
                mainActivity.startupHandled = true;
                return;
            case 6:
                int i2 = MainActivity.ZERO_VALUE;
                AppComponent component = (AppComponent) SharedHolder.getComponent();
                SleepDao sleepDao = component.getAppDatabase().getAppDao();
                HealthQueryTask healthQueryTask = new HealthQueryTask(24);
                // Blocks the calling thread until the query task returns; the result is cast to
                // Boolean and unboxed below, so the task must yield a non-null Boolean.
                Boolean valueExist = (Boolean) androidx.room.util.DBUtil.performBlocking(sleepDao.database, true, false, healthQueryTask);
                // Without stored data, run the start-up navigation on the main thread
                if (!valueExist.booleanValue()) {
                    ((AppComponent) SharedHolder.getComponent()).getAppDatabase().getClass();
                    // The executor comes from the first element of the database settings pair;
                    // only its mainHandler is used here, to reach the main thread.
                    DbExecutor dbExecutor = (DbExecutor) AppDatabase.databaseSettings.first;
                    MainActivityRunnable mainActivityRunnable = new MainActivityRunnable(mainActivity, 5);
                    dbExecutor.getClass();
                    // On the main thread kind 5 runs at once; from any other thread it is posted
                    // instead, because NavController calls belong on the main thread.
                    if (SharedHolder.isMainThread()) {
                        mainActivityRunnable.run();
                    } else {
                        ((Handler) dbExecutor.mainHandler).post(mainActivityRunnable);
                    }
                }
                return;
            case 7:
                int i3 = MainActivity.ZERO_VALUE;
                mainActivity.getClass();
                try {
                    // Unless the controller is already at that destination, it first navigates to
                    // an intermediate destination that takes a label argument.
                    if (mainActivity.navController.getCurrentDestination().getId() != 2131362942) {
                        NavController navController3 = mainActivity.navController;
                        // The map is created empty just above, so containsKey is false and the
                        // label always takes the fallback resource in the else branch.
                        HashMap map3 = new HashMap<>();
                        navController3.getClass();
                        Bundle bundle3 = new Bundle();
                        if (map3.containsKey("label")) {
                            bundle3.putInt("label", (Integer) map3.get("label"));
                        } else {
                            bundle3.putInt("label", 2132017280);
                        }
                        navController3.navigate(2131361880, bundle3, null, null);
                    }
                    NavController navController4 = mainActivity.navController;
                    Bundle bundle4 = new Bundle();
                    navController4.getClass();
                    navController4.navigate(2131361906, bundle4, null, null);
                    // After 1400 ms kind 2 runs from the bottom navigation's queue and performs
                    // one more navigation; it is scheduled only if both navigations above returned
                    // without an exception.
                    mainActivity.binding.bottomNavigation.postDelayed(new MainActivityRunnable(mainActivity, 2), 1400L);
                    return;
                } catch (Exception exception2) {
                    ((AppComponent) SharedHolder.getComponent()).logError("Battery setting", exception2);
                    return;
                }
            case 8:
                int i4 = MainActivity.ZERO_VALUE;
                mainActivity.getClass();
                try {
                    // Same two-step navigation as kind 7, but to a different final destination,
                    // with no delayed follow-up and with failures logged under a different tag.
                    if (mainActivity.navController.getCurrentDestination().getId() != 2131362942) {
                        NavController navController5 = mainActivity.navController;
                        HashMap map5 = new HashMap<>();
                        navController5.getClass();
                        Bundle bundle5 = new Bundle();
                        if (map5.containsKey("label")) {
                            bundle5.putInt("label", (Integer) map5.get("label"));
                        } else {
                            bundle5.putInt("label", 2132017280);
                        }
                        navController5.navigate(2131361880, bundle5, null, null);
                    }
                    NavController navController6 = mainActivity.navController;
                    Bundle bundle6 = new Bundle();
                    navController6.getClass();
                    navController6.navigate(2131361909, bundle6, null, null);
                    return;
                } catch (Exception exception3) {
                    ((AppComponent) SharedHolder.getComponent()).logError("Reminder setting", exception3);
                    return;
                }
            case 9:
                if (mainActivity.binding != null) {
                    mainActivity.binding.secondaryNavigation.startAnimation(mainActivity.bottomMenuHideAnimationAlt);
                    return;
                }
                return;
            case 10:
                if (mainActivity.binding != null) {
                    mainActivity.binding.tertiaryNavigation.startAnimation(mainActivity.navBarFadeAnimation);
                    return;
                }
                return;
            // Covers every kind not listed above; it plays bottomMenuHideAnimation on
            // secondaryNavigation, while kind 9 plays the alternate hide animation on the same
            // view.
            default:
                if (mainActivity.binding != null) {
                    mainActivity.binding.secondaryNavigation.startAnimation(mainActivity.bottomMenuHideAnimation);
                    return;
                }
                return;
        }
    }
}
