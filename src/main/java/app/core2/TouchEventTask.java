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
import hu.selronia.quatedex.ui.watch_face.WatchFaceSet;

/**
 * One Runnable whose work the kind picks, target being what that kind casts it to: 0 hands each
 * recognised touch action (a List of action strings) to DeviceIntentService; 1 moves the watch-face
 * editor's selected elements a pixel in the touched move button's direction, again while it is held;
 * 6 and 7 centre the blood-oxygen and blood-pressure detail charts in their scroll views; 8 ends the
 * companion association as cancelled when it timed out.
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
                if (fragment.binding == null || fragment.touchedViewId == View.NO_ID) {
                    return;
                }
                // One screen pixel (the unit of the position label) in the touched button's direction
                android.util.Size screen = fragment.previewHelper.getScreenSize();
                int id = fragment.touchedViewId;
                float dx = id == fragment.binding.buttonMoveLeft.getId() ? -1f : id == fragment.binding.buttonMoveRight.getId() ? 1f : 0f;
                float dy = id == fragment.binding.buttonMoveUp.getId() ? -1f : id == fragment.binding.buttonMoveDown.getId() ? 1f : 0f;
                for (watchface.TextElement element : (WatchFaceSet) fragment.viewModel.elementSetLive.getValue()) {
                    element.setX(element.getX() + dx / screen.getWidth());
                    element.setY(element.getY() + dy / screen.getHeight());
                }
                fragment.updatePositionLabel();
                fragment.refreshList();
                // A held button moves again touchTimeout ms later, until its release clears touchedViewId.
                fragment.handler.postDelayed(this, fragment.touchTimeout);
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
