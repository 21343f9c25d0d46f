package app.core2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.HorizontalScrollView;

import java.util.List;

import hu.selronia.quatedex.DeviceIntentService;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;
import hu.selronia.quatedex.ui.companion_device.CompanionDeviceActivity;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditFragment;

/**
 * One Runnable whose work the kind picks, target being what that kind casts it to: 0 hands each
 * recognised touch action (a List of action strings) to DeviceIntentService; 1 repeats the click of
 * the watch-face editor's move button while it is held; 6 and 7 centre the blood-oxygen and
 * blood-pressure detail charts in their scroll views; 8 ends the companion association as
 * cancelled when it timed out.
 */
public final class TouchEventTask implements Runnable {
    public final Object target;
    public final int kind;

    public TouchEventTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                Context context = AppContainer.getAppContext();
                for (Object action : (List) target) {
                    Intent intent = new Intent(context, DeviceIntentService.class);
                    intent.setAction((String) action);
                    DeviceIntentService.startServiceOrStartForegroundService(context, intent);
                }
                return;
            }
            case 1: {
                WatchFaceEditFragment fragment = (WatchFaceEditFragment) target;
                fragment.handler.removeCallbacks(this);
                View view = fragment.getView() == null || fragment.touchedViewId == View.NO_ID
                        ? null : fragment.getView().findViewById(fragment.touchedViewId);
                // Only a button still held down moves again, touchTimeout ms later.
                if (view != null && view.isPressed()) {
                    view.performClick();
                    fragment.handler.postDelayed(this, fragment.touchTimeout);
                }
                return;
            }
            case 6: {
                BloodOxygenDetailsFragment fragment = (BloodOxygenDetailsFragment) target;
                if (fragment.binding != null) {
                    centre(fragment.binding.scrollView);
                }
                return;
            }
            case 7: {
                BloodPressureDetailsFragment fragment = (BloodPressureDetailsFragment) target;
                if (fragment.binding != null) {
                    centre(fragment.binding.chartScroll);
                }
                return;
            }
            default:
                ((CompanionDeviceActivity) target).finishWithResult(false);
        }
    }

    private static void centre(HorizontalScrollView scrollView) {
        scrollView.scrollTo(scrollView.getChildAt(0).getWidth() / 2 - scrollView.getWidth() / 2, 0);
    }
}
