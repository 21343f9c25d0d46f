/*
 * Keeps the blood oxygen setting sheet and its view model in step: kind 0 maps a checked option id
 * to a mode key, kinds 1 and 2 show the start and end times, and any other kind moves the slider
 * to the stored value's index. One class serves all four LiveData sources, the kind chosen when
 * each observer is made.
 */
package app.bloodoxygen;

import androidx.lifecycle.Observer;

import app.ui3.TimeUtils;
import hu.selronia.quatedex.ui.blood_oxygen.BottomSheetBloodOxygenSettingDialogFragment;

import java.util.Arrays;

public final class SettingDialogObserver implements Observer {
    public final int kind;

    public SettingDialogObserver(BottomSheetBloodOxygenSettingDialogFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    public final BottomSheetBloodOxygenSettingDialogFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BottomSheetBloodOxygenSettingDialogFragment bottomSheetBloodOxygenSettingDialogFragment = this.fragment;
        switch (i) {
            case 0:
                Integer num = (Integer) obj;
                bottomSheetBloodOxygenSettingDialogFragment.getClass();
                // Three option ids map to "OFF", "ALL_DAY" and "TIMED"; any other id leaves the
                // mode unchanged.
                if (num.intValue() == 2131363289) {
                    bottomSheetBloodOxygenSettingDialogFragment.viewModel.modeKey.setValue("OFF");
                    return;
                } else if (num.intValue() == 2131363287) {
                    bottomSheetBloodOxygenSettingDialogFragment.viewModel.modeKey.setValue("ALL_DAY");
                    return;
                } else {
                    if (num.intValue() == 2131363290) {
                        bottomSheetBloodOxygenSettingDialogFragment.viewModel.modeKey.setValue("TIMED");
                        return;
                    }
                    return;
                }
            case 1:
                Long l = (Long) obj;
                // Times are written to the text fields only while timed mode is selected;
                // otherwise the old text stays.
                if (bottomSheetBloodOxygenSettingDialogFragment.viewModel.isTimedModeSelected()) {
                    bottomSheetBloodOxygenSettingDialogFragment.binding.startTimeText.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay((java.util.Calendar) null, l.longValue())));
                    return;
                }
                return;
            case 2:
                Long l2 = (Long) obj;
                if (bottomSheetBloodOxygenSettingDialogFragment.viewModel.isTimedModeSelected()) {
                    bottomSheetBloodOxygenSettingDialogFragment.binding.endTimeText.setText(TimeUtils.formatTime(TimeUtils.atTimeOfDay((java.util.Calendar) null, l2.longValue())));
                    return;
                }
                return;
            default:
                Integer num2 = (Integer) obj;
                // binarySearch needs the resource array sorted ascending; for {5, 10, 15} a value
                // of 10 gives index 1 and slider value 1.0, while 12, absent, gives -3.
                int binarySearch = Arrays.binarySearch(bottomSheetBloodOxygenSettingDialogFragment.getResources().getIntArray(2130903041), num2.intValue());
                bottomSheetBloodOxygenSettingDialogFragment.binding.slider.setValue((float) binarySearch);
                return;
        }
    }
}
