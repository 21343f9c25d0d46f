/*
 * Forwards Material slider changes from bottom-sheet settings dialogs into their view models, with
 * the int mode deciding both the owner's dialog type and which value is written. Both
 * onValueChange and the range field go through throws_. It sends modes 0 and 2 to the range
 * handler and every other mode to the single-value handler. Only user-made changes are written, so
 * setting a slider from code does not push a value back.
 */
package app.chart;

import android.view.View;

import com.google.android.material.slider.RangeSlider;
import com.google.android.material.slider.Slider;

import app.ads.BaseBottomSheetFragment;

import hu.selronia.quatedex.ui.blood_oxygen.BottomSheetBloodOxygenSettingDialogFragment;
import hu.selronia.quatedex.ui.pulse.BottomSheetPulseSettingDialogFragment;
import hu.selronia.quatedex.ui.touch.BottomSheetTouchSettingDialogFragment;
import hu.selronia.quatedex.ui.watch_face.BottomSheetWatchFaceSettingDialogFragment;
import hu.selronia.quatedex.ui.workout.BottomSheetWorkoutSettingDialogFragment;

public final class SliderChangeListener implements Slider.OnChangeListener {

    /**
     * Must match both the owner's class and the slider's type, because the branches cast both
     * without checking.
     */
    public final int mode;
    public final BaseBottomSheetFragment owner;

    public SliderChangeListener(BaseBottomSheetFragment fragment, int type) {
        mode = type;
        owner = fragment;
    }

    /**
     * Mode 0 writes the pulse heart-rate range and any other mode writes the workout bounds. Both
     * thumbs are truncated to int, so thumbs at 58.9 and 120.4 store [58, 120].
     */
    public void onRangeSliderChanged(RangeSlider slider, boolean fromUser) {
        switch (mode) {
            default:
                if (fromUser) {
                    BottomSheetWorkoutSettingDialogFragment f = (BottomSheetWorkoutSettingDialogFragment) owner;
                    f.viewModel.heartRateBounds.setValue(
                            new int[]{
                                    ((Float) slider.getValues().get(0)).intValue(),
                                    ((Float) slider.getValues().get(1)).intValue()
                            }
                    );
                    break;
                }
                break;
            case 0:
                if (fromUser) {
                    BottomSheetPulseSettingDialogFragment fragment = (BottomSheetPulseSettingDialogFragment) owner;
                    fragment.viewModel.heartRateRange.setValue(
                            new int[]{
                                    ((Float) slider.getValues().get(0)).intValue(),
                                    ((Float) slider.getValues().get(1)).intValue()
                            }
                    );
                }
        }
    }

    /**
     * Mode 1 stores the touch interval, mode 3 the watch face upload speed, and any other mode a
     * blood oxygen interval.
     */
    public void onSliderChanged(Slider slider, float value, boolean fromUser) {
        switch (mode) {
            default:
                if (fromUser) {
                    BottomSheetBloodOxygenSettingDialogFragment f = (BottomSheetBloodOxygenSettingDialogFragment) owner;
                    f.viewModel.intervalMinutes.setValue(
                            (f.getResources().getIntArray(2130903041)[(int) value])
                    );
                }
                break;
            case 1:
                if (fromUser) {
                    BottomSheetTouchSettingDialogFragment fragment = (BottomSheetTouchSettingDialogFragment) owner;
                    // The float is cast to long, dropping any fraction.
                    fragment.viewModel.intervalValue.setValue(((long) value));
                    break;
                }
                break;
            case 3:
                if (fromUser) {
                    // With a slider maximum of 10, moving to 3 stores 7, and the maximum itself
                    // stores 0.
                    BottomSheetWatchFaceSettingDialogFragment fragment = (BottomSheetWatchFaceSettingDialogFragment) owner;
                    // the stored value runs opposite to the slider
                    fragment.viewModel.uploadSpeed.setValue(((long) (fragment.binding.slider.getValueTo() - value)));
                }
                break;
        }
    }

    /** The same listener for a range slider (the heart-rate ranges, modes 0 and 2). */
    public final RangeSlider.OnChangeListener range = (slider, value, fromUser) -> throws_(slider, value, fromUser);

    @Override
    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        throws_(slider, value, fromUser);
    }

    /** Picks the single or range handler by mode (the slider is a Slider or a RangeSlider). */
    public final void throws_(View slider, float value, boolean fromUser) {
        // Mode 2 has no case of its own in onRangeSliderChanged, so it falls to that method's
        // default branch and writes the workout heart-rate bounds.
        switch (mode) {
            default:
                onSliderChanged((Slider) slider, value, fromUser);
                break;
            case 3:
                onSliderChanged((Slider) slider, value, fromUser);
                break;
            case 0:
                onRangeSliderChanged((RangeSlider) slider, fromUser);
                break;
            case 1:
                onSliderChanged((Slider) slider, value, fromUser);
                break;
            case 2:
                onRangeSliderChanged((RangeSlider) slider, fromUser);
        }
    }

}
