package app.ui2;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.transition.Transition;

import app.animation.AnimatorNode;
import app.animation.AnimatorTimeline;
import app.core2.AppComponent;
import app.core2.AppGuardNames;
import app.core2.MiBandSupport;
import app.core2.SharedHolder;
import app.permission.PermissionHelper;
import app.viewmodel.CompanionDeviceHelper;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.main.MainActivity;
import hu.selronia.quatedex.ui.main.MainFragment;

import java.util.concurrent.TimeUnit;

/**
 * Kind picks the step: 0 adjusts the start delay, 1 checks permissions then discovers, 2 is a
 * debuggable-only step, 3 starts the animation, others open the companion device activity.
 */
public final class MainFragmentTask implements Runnable,
        Transition.TransitionListener {
    public final int kind;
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
                    // Waits at most longDuration ms. A timeout, interruption or failure counts as
                    // false, so the animation starts without offset.
                    booleanValue = ((Boolean) mainFragment.futureTask.get(mainFragment.longDuration, TimeUnit.MILLISECONDS)).booleanValue();
                } catch (Exception e) {
                    Log.w("QuateDex", "MainFragmentonTransitionEnd() startAnimator() ",e);
                    booleanValue = false;
                }
                if (mainFragment.getView() == null || !mainFragment.isAdded() || mainFragment.isRemoving() || mainFragment.binding == null) {
                    visible = false;
                }
                if (visible) {
                    // A true result delays the fade by animOffset ms.
                    int delay = booleanValue ? mainFragment.animOffset : 0;
                    AnimatorTimeline animatorTimeline = mainFragment.alphaAnimation;

                    long startDelay = delay;
                    if (startDelay < 0) {
                        Log.w("AnimatorSet", "Start delay should always be non-negative");
                        startDelay = 0;
                    }
                    // Example: the delay moves from 0 to 300, so delta = 300. Each non-root node
                    // shifts by 300, while -1 (unset) stays -1. The root ends at 300, and
                    // totalDuration grows by 300 unless it is -1.
                    long delta = startDelay - animatorTimeline.startDelay;
                    if (delta != 0) {
                        animatorTimeline.startDelay = startDelay;
                        // While running, only startDelay is stored and node times are left as they
                        // are.
                        if (!animatorTimeline.running) {
                            // shift every node except the root by the change of the start delay
                            int size = animatorTimeline.nodes.size();
                            for (int index = 0; index < size; index++) {
                                AnimatorNode node = (AnimatorNode) animatorTimeline.nodes.get(index);
                                if (node == animatorTimeline.root) {
                                    node.endTime = animatorTimeline.startDelay;
                                } else {
                                    long startTime = node.startTime;
                                    node.startTime = startTime == -1 ? -1L : startTime + delta;
                                    long endTime = node.endTime;
                                    node.endTime = endTime == -1 ? -1L : endTime + delta;
                                }
                            }
                            long totalDuration = animatorTimeline.totalDuration;
                            if (totalDuration != -1) {
                                animatorTimeline.totalDuration = totalDuration + delta;
                            }
                        }
                    }
                    // The start is posted to the next animation frame as kind 3.
                    mainFragment.getView().postOnAnimation(new MainFragmentTask(mainFragment, 3));
                }
                return;
            case 1:
                if (mainFragment.binding == null || (!mainFragment.isAdded()) || mainFragment.isRemoving()) {
                    return;
                }
                // API 31+ needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT; older releases need the
                // location pair. Request codes 3 and 2 tell the results apart, and each request
                // ends this run.
                if (Build.VERSION.SDK_INT >= 31) {
                    if (PermissionHelper.checkPermission(mainFragment.getActivity(), "android.permission.BLUETOOTH_SCAN") != 0 || PermissionHelper.checkPermission(mainFragment.getActivity(), "android.permission.BLUETOOTH_CONNECT") != 0) {
                        if (!mainFragment.shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_SCAN") && !mainFragment.shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_CONNECT")) {
                            mainFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 3);
                            return;
                        } else {
                            mainFragment.requestPermissions(new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"}, 3);
                            return;
                        }
                    }
                } else if (PermissionHelper.checkPermission(mainFragment.getActivity(), "android.permission.ACCESS_COARSE_LOCATION") != 0 || PermissionHelper.checkPermission(mainFragment.getActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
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
                    // Navigates only when isAllowed returns true. Navigation failures are logged,
                    // not rethrown.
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
                mainFragment.alphaAnimation.start();
                return;
            default:
                CompanionDeviceHelper.startCompanionDeviceActivity(mainFragment, false);
                return;
        }
    }

    /** As the main screen's enter (kind 0) or reenter (kind 1) transition listener: runs at its end. */
    @Override
    public void onTransitionEnd(Transition transition) {
        run();
    }

    @Override
    public void onTransitionStart(Transition transition) {
    }

    @Override
    public void onTransitionCancel(Transition transition) {
    }

    @Override
    public void onTransitionPause(Transition transition) {
    }

    @Override
    public void onTransitionResume(Transition transition) {
    }
}
