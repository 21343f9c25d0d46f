/*
 * Handles clicks on the main screen's controls, with the mode chosen at construction picking the
 * action. Every mode first requires Com1_2.f() to return true. Modes 0 and 1 post delayed tasks
 * and mode 2 refetches data. Mode 3 and any other value navigate, first to a common destination
 * when the current one is not a given id.
 */
package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;

import app.chart.util.ChartUtils;
import app.core2.AppGuardNames;
import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.main.MainFragment;

import java.util.HashMap;

public final class NavClickListener implements View.OnClickListener {

    public final int mode;
    public final MainFragment fragment;

    public NavClickListener(MainFragment fragment, int integer) {
        mode = integer;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        MainFragment fragment = this.fragment;
        Fragment fragment2 = fragment;
        switch (mode) {
            case 0:
                if (com.google.android.material.sidesheet.Com1_2.f()) {
                    if (fragment.getActivity() != null) {
                        // Posted 150 ms later on the animation timeline; the post is skipped when
                        // the fragment has no activity.
                        view.postOnAnimationDelayed(
                                new MainFragmentTask(fragment, 1),
                                150);
                    }
                }
                break;

            case 1:
                if (com.google.android.material.sidesheet.Com1_2.f()) {
                    if (fragment2.getActivity() != null) {
                        // Same delay, here with TaskDispatcher in mode 2, which also receives the
                        // clicked view.
                        view.postOnAnimationDelayed(
                                new TaskDispatcher(2,
                                        fragment2, view), 150);
                    }
                }
                break;

            case 2:
                // requireActivity throws if the fragment is detached, and the cast needs the host
                // to be MainActivity; fetchData runs only if the guard check passes for that
                // activity's coordinator layout.
                if (com.google.android.material.sidesheet.Com1_2.f() && AppGuardNames.isGuardPassed(fragment.requireActivity(), ((MainActivity) fragment.requireActivity()).getCoordinatorLayout()))
                fragment.fetchData(true);

                break;
            case 3:
                if (com.google.android.material.sidesheet.Com1_2.f()) {
                    NavController navController = ChartUtils.findNavController(view);

                    // A null current destination skips this step. The map is new and empty, so
                    // "label" always gets the fallback value.
                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() != 2131362942) {
                        HashMap map = new HashMap<>();
                        Bundle bundle = new Bundle();
                        if (map.containsKey("label")) {
                            bundle.putInt("label", (Integer) map.get("label"));
                        } else {
                            bundle.putInt("label", 2132017280);
                        }
                        navController.navigate(2131361880, bundle, null, null);
                    }

                    fragment.applyExitSlide();

                    // The second navigation always happens, whether or not the first one was
                    // skipped.
                    navController.navigate(2131361906, new Bundle(), null, null);
                }

                break;

            default:
                // Any mode above 3 lands here: it uses the same guard as mode 2, then the same
                // two-step navigation as mode 3, but without the exit slide and toward a different
                // destination.
                if (com.google.android.material.sidesheet.Com1_2.f() && AppGuardNames.isGuardPassed(fragment2.requireActivity(), ((MainActivity) fragment2.requireActivity()).getCoordinatorLayout())) {
                    NavController navController = ChartUtils.findNavController(view);

                    if (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() != 2131362942) {
                        HashMap map = new HashMap<>();
                        Bundle bundle = new Bundle();
                        if (map.containsKey("label")) {
                            bundle.putInt("label", (Integer) map.get("label"));
                        } else {
                            bundle.putInt("label", 2132017280);
                        }
                        navController.navigate(2131361880, bundle, null, null);
                    }

                    navController.navigate(2131361905, new Bundle(), null, null);
                }
        }
    }
}
