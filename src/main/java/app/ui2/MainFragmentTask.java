/*
 * Turns one fragment action, chosen by a number given at construction, into a Runnable that can be
 * posted to a view, a handler or the app scheduler. Actions 0 and 3 split the enter animation in
 * two: 0 waits for a result, sets the animator's start delay and posts 3, which starts it on the
 * next animation frame. Action 1 checks Bluetooth or location permissions, schedules action 2 and
 * opens the discovery sheet. Action 2 runs only in debuggable builds, and every other number opens
 * the companion device flow. Each run reads the fragment's shared state (binding, animatorSet,
 * futureTask) directly, so it must run on the main thread.
 */
package app.ui2;

import android.animation.AnimatorSet;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.MiBandSupport;
import app.core2.SharedHolder;
import app.permission.PermissionChecker;
import app.viewmodel.CompanionDeviceHelper;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.main.MainFragment;

import java.util.concurrent.TimeUnit;

public final class MainFragmentTask implements Runnable {
    /**
     * Selects the switch branch in run(): 0, 1, 2 or 3, with any other value falling to the
     * companion device branch.
     */
    public final int kind;
    /**
     * The fragment every action reads and acts on; the task holds it strongly until it runs, so a
     * detached fragment is possible and most branches check for it.
     */
    public final MainFragment fragment;

    public MainFragmentTask(MainFragment mainFragment, int kind) {
        this.kind=kind;
        this.fragment=mainFragment;
    }

    @Override
    public final void run() {
        boolean booleanValue;
        MainFragment mainFragment=fragment;
        switch (kind) {
            case 0:
                boolean visible = true;
                try {
                    // Blocks for at most longDuration milliseconds waiting for the future's
                    // Boolean, which decides whether the animation is delayed.
                    booleanValue = ((Boolean) mainFragment.futureTask.get(mainFragment.longDuration, TimeUnit.MILLISECONDS)).booleanValue();
                } catch (Exception e) {
                    Log.w("QuateDex", "MainFragmentonTransitionEnd() startAnimator() ",e);
                    // A timeout, interruption, failure or null result is treated as false, so the
                    // animation starts with no delay instead of not at all.
                    booleanValue = false;
                }
                // The view, attachment and binding can all be gone after the wait, so the animator
                // is only touched while the fragment is still on screen.
                if (mainFragment.getView() == null || !mainFragment.isAdded() || mainFragment.isRemoving() || mainFragment.binding == null) {
                    visible = false;
                }
                if (visible) {
                    // For example, with a true result and animOffset of 300 the set waits 300 ms,
                    // and with false it starts at once.
                    int delay = booleanValue ? mainFragment.animOffset : 0;
                    // The fragment's enter AnimatorSet (built in startEnterAnimations) takes the
                    // delay; the framework keeps its nodes' times in step.
                    AnimatorSet animatorSet = mainFragment.animatorSet;

                    long startDelay = delay;
                    if (startDelay < 0) {
                        Log.w("AnimatorSet", "Start delay should always be non-negative");
                        startDelay = 0;
                    }
                    animatorSet.setStartDelay(startDelay);
                    // Starting is deferred to the next animation frame as action 3, so the new
                    // delay is in place before start() runs.
                    mainFragment.getView().postOnAnimation(new MainFragmentTask(mainFragment, 3));
                }
                return;
            case 1:
                // Permission dialogs and navigation need a live, attached fragment, so a stale
                // task does nothing.
                if (mainFragment.binding == null || (!mainFragment.isAdded()) || mainFragment.isRemoving()) {
                    return;
                }
                if (Build.VERSION.SDK_INT >= 31) {
                    // From API 31 the scan and connect permissions are needed, and either one
                    // missing triggers the request with code 3.
                    if (PermissionChecker.checkPermission(mainFragment.getActivity(), "android.permission.BLUETOOTH_SCAN") != 0 || PermissionChecker.checkPermission(mainFragment.getActivity(), "android.permission.BLUETOOTH_CONNECT") != 0) {
                        if (!mainFragment.shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_SCAN") && !mainFragment.shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_CONNECT")) {
                            mainFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 3);
                            // Returning here keeps discovery from going on until both permissions
                            // are held.
                            return;
                        } else {
                            mainFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 3);
                            return;
                        }
                    }
                } else if (PermissionChecker.checkPermission(mainFragment.getActivity(), "android.permission.ACCESS_COARSE_LOCATION") != 0 || PermissionChecker.checkPermission(mainFragment.getActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        mainFragment.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                        return;
                    } else {
                        mainFragment.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}, 2);
                        return;
                    }
                }
                ((AppComponent) SharedHolder.getAppComponent()).getScheduler().schedule(new MainFragmentTask(mainFragment, 2), ((int) (Math.random() * 2000.0d)) + 1000, TimeUnit.MILLISECONDS);
                if (mainFragment.getActivity() != null) {
                    mainFragment.stopLoadingAnimation();
                    // The discovery sheet only opens when AppGuardNames allows it for this
                    // activity and its coordinator layout.
                    if (AppGuardNames.isAllowed(mainFragment.requireActivity(), ((MainActivity) mainFragment.requireActivity()).getCoordinatorLayout())) {
                        try {
                            Bundle bundle = new Bundle();
                            NavController navController = NavHostFragment.findNavController(mainFragment);
                            navController.navigate(R.id.action_mainFragment_to_mainDiscoverMiBandBottomSheetFragment, bundle, null, null);
                        } catch (Exception e2) {
                            ((AppComponent) SharedHolder.getAppComponent()).logError("MainFragment.doDiscoverHaylou", e2);
                        }
                    }
                }
                return;
            case 2:
                try {
                    // ApplicationInfo.FLAG_DEBUGGABLE
                    if (((mainFragment.getActivity().getPackageManager().getApplicationInfo(mainFragment.getActivity().getPackageName(), 0).flags >> 1) & 1) != 0) {
                        SharedHolder.getDeviceComponent().init(null, null);

                        byte[] encoded = new byte[]{(byte) 106, (byte) 109, (byte) 114, (byte) 109, (byte) 119, (byte) 108};
                        Class activityClass = mainFragment.getActivity().getClass();
                        activityClass.getMethod(MiBandSupport.decodeShiftedString(4, encoded), null).invoke(mainFragment.getActivity(), null);
                    }
                } catch (Exception unused) {
                }
                return;
            case 3:
                // Runs as the frame callback posted by action 0, after the start delay has been
                // set.
                mainFragment.animatorSet.start();
                return;
            default:
                // Any kind other than 0 to 3 ends up here and opens the companion device flow with
                // false.
                CompanionDeviceHelper.startCompanionDeviceActivity(mainFragment, false);
                return;
        }
    }
}
