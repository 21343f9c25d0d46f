/*
 * Mirrors view model values onto the pulse settings bottom sheet, with kind choosing the branch.
 * Kinds 0 and 5 turn a checked button id into model state: a monitoring mode string or the enabled
 * flag. Kinds 1 to 4 format a time-of-day value into one of the four time texts, and any other
 * kind moves the range slider to the values in a two-element array.
 */
package app.chart;

import androidx.lifecycle.Observer;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.pulse.BottomSheetPulseSettingDialogFragment;

import app.ui3.TimeUtils;

public final class SettingObserver implements Observer {
    public final int kind;
    public final BottomSheetPulseSettingDialogFragment fragment;

    public SettingObserver(BottomSheetPulseSettingDialogFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        BottomSheetPulseSettingDialogFragment fragment = this.fragment;
        switch (this.kind) {
            case 0:
                Integer id = (Integer) obj;
                fragment.getClass();
                if (id == R.id.monitoring_button_off) {
                    fragment.viewModel.pulseMode.setValue("OFF");
                    return;
                }
                if (id == R.id.monitoring_button_all_day) {
                    fragment.viewModel.pulseMode.setValue("ALL_DAY");
                    return;
                } else if (id == R.id.monitoring_button_timed) {
                    fragment.viewModel.pulseMode.setValue("TIMED");
                    return;
                } else {
                    // Any other checked id leaves pulseMode as it was.
                    return;
                }
            case 1:
                fragment.binding.secondStartTimeText.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
            case 2:
                fragment.binding.secondEndTimeText.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
            case 3:
                fragment.binding.startTimeText.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
            case 4:
                fragment.binding.endTimeText.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay(null, ((Long) obj).longValue())));
                return;
            case 5:
                Integer id2 = (Integer) obj;
                fragment.getClass();
                // Only the single weekday button sets enabled to true; every other id sets it
                // false.
                if (id2 == R.id.weekday_button_single) {
                    fragment.viewModel.enabled.setValue(Boolean.TRUE);
                    return;
                } else {
                    fragment.viewModel.enabled.setValue(Boolean.FALSE);
                    return;
                }
            default:
                int[] values = (int[]) obj;
                // Only the first two entries are read, so the array needs at least two; the ints
                // become Floats for the slider.
                fragment.binding.rangeSlider.setValues(Float.valueOf(values[0]), Float.valueOf(values[1]));
                return;
        }
    }
}
