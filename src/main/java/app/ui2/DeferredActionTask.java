package app.ui2;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer;
import com.google.android.material.sidesheet.SideSheetBehavior;

import app.core2.AppComponent;
import app.core2.SharedHolder;
import app.notification.NotificationClickListener;
import app.ui.binding.FabRecyclerBinding;
// kind 5's library type, kept with it below
/*
import relationship.model.ItemListModel;
*/

import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;
import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;
import hu.selronia.quatedex.ui.sleep.SleepDetailsFragment;
import hu.selronia.quatedex.ui.step.StepDetailsFragment;
import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;

import java.util.HashMap;

/**
 * Runnable shared by many posted actions. Mode fixes both the action and the required target type,
 * and argument is the index passed along. A target of the wrong type throws ClassCastException.
 */
public final class DeferredActionTask implements Runnable {
    public final Object target;
    public final int mode;
    public final int argument;

    public DeferredActionTask(int argument, int mode, Object target) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;

    }

    @Override
    public final void run() {
        int argument = this.argument;
        Object target = this.target;
        // Only modes 0 and 1 catch exceptions; they log them instead of letting them propagate.
        switch (mode) {
            case 0:
                int i = MainActivity.ZERO_VALUE;
                MainActivity activity = (MainActivity) target;
                // Any failure here, including a missing current destination, is logged under the
                // given tag.
                try {
                    NavController navController = activity.navController;
                    if (navController != null) {
                        if (navController.getCurrentDestination().getId() != 2131362942) {
                            HashMap map = new HashMap<>();
                            Bundle bundle = new Bundle();
                            if (map.containsKey("label")) {
                                bundle.putInt("label", (Integer) map.get("label"));
                            } else {
                                bundle.putInt("label", 2132017280);
                            }
                            activity.navController.navigate(2131361880, bundle, null, null);
                        }

                        HashMap map = new HashMap<>();
                        // The argument always reaches the final call as "tabIndex", because the
                        // key is put just above.
                        map.put("tabIndex", argument);
                        Bundle bundle = new Bundle();
                        if (map.containsKey("tabIndex")) {
                            bundle.putInt("tabIndex", (Integer) map.get("tabIndex"));
                        }
                        activity.navController.navigate(2131361910, bundle, null, null);
                    }
                } catch (Exception e) {
                    ((AppComponent) SharedHolder.getFirstComponent()).logException("MainActivity.onIntentActionCheck()", e);
                }
                break;
            case 1:
                FabRecyclerBinding fabRecyclerBinding =
                        ((NotificationClickListener) target).fragment.binding;
                // The binding is null once the fragment view is gone; nothing happens then.
                if (fabRecyclerBinding != null) {
                    try {
                        fabRecyclerBinding.list.smoothScrollToPosition(argument);
                    } catch (Exception e2) {
                        ((AppComponent) SharedHolder.getFirstComponent())
                                .logException("NotificationFragment.onRemovedNotificationGroup()", e2);
                    }
                }
                break;
            // Modes 2, 3, 4, 6, 11 and the default all scroll the matching details fragment's list to
            // the argument (its first visible row).
            case 2:
                ((PulseDetailsFragment) target).binding.eventList.scrollToPosition(argument);
                break;
            case 3:
                ((SleepDetailsFragment) target).binding.item.scrollToPosition(argument);
                break;
            case 4:
                ((StepDetailsFragment) target).binding.list.scrollToPosition(argument);
                break;
            case 5:
                // Library code (the ad SDK's list adapter item refresh, merged in by R8 like kinds 7 on); the app builds no kind 5
                /*
                ((ItemListModel) target).updateItem(argument);
                */
                break;
            case 6:
                ((WorkoutDetailsFragment) target).binding.eventList.scrollToPosition(argument);
                break;
            // Library code that the release build's shrinker merged in (AppLovin, MAX ad placer,
            // Material side sheet): the libraries run it with their own runnables.
            /*
            case 7:
                a_2.private_((a_2) target, argument);
                break;
            case 8:
                i_2.throws_((i_2.a_2) target, argument);
                break;
            case 9:
                MaxAdPlacer.throws_((MaxAdPlacer) target, argument);
                break;
            case 10:
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                // The view is held weakly, so the call is skipped if it has been cleared.
                View view = (View) behavior.a.get();
                if (view != null) {
                    behavior.native_(view, argument, false);
                }
                break;
            */
            case 11:
                ((BloodOxygenDetailsFragment) target).binding.recyclerView.scrollToPosition(argument);
                break;

            // Any unlisted mode, including negative or values above 11, lands here and needs a
            // BloodPressureDetailsFragment target.
            default:
                ((BloodPressureDetailsFragment) target).binding.historyList.scrollToPosition(argument);
        }
    }

}
