/*
 * Opens the time picker for the blood oxygen setting sheet: kind 0 edits the start time and any
 * other kind the end time. Each call passes the sheet fragment, the code 1 or 2 that marks start
 * or end, the row's hint as title and the current value from the view model.
 */
package app.bloodoxygen;

import android.view.View;

import app.ui.binding.TimePickerHelper;
import hu.selronia.quatedex.ui.blood_oxygen.BottomSheetBloodOxygenSettingDialogFragment;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;

    public SettingClickListener(BottomSheetBloodOxygenSettingDialogFragment fragment, int kind2) {
        this.kind = kind2;
        this.fragment = fragment;
    }

    public final BottomSheetBloodOxygenSettingDialogFragment fragment;

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        BottomSheetBloodOxygenSettingDialogFragment bottomSheetBloodOxygenSettingDialogFragment = this.fragment;
        switch (i) {
            case 0:
                // The value is the Long taken straight from the LiveData, so it is null until the
                // view model has set one.
                TimePickerHelper.showTimePicker(bottomSheetBloodOxygenSettingDialogFragment.getParentFragmentManager(), bottomSheetBloodOxygenSettingDialogFragment, 1, bottomSheetBloodOxygenSettingDialogFragment.binding.startTimeRow.getHint().toString(), (Long) bottomSheetBloodOxygenSettingDialogFragment.viewModel.startTimeLiveData.getValue(), true);
                return;
            default:
                TimePickerHelper.showTimePicker(bottomSheetBloodOxygenSettingDialogFragment.getParentFragmentManager(), bottomSheetBloodOxygenSettingDialogFragment, 2, bottomSheetBloodOxygenSettingDialogFragment.binding.endTimeRow.getHint().toString(), (Long) bottomSheetBloodOxygenSettingDialogFragment.viewModel.endTimeLiveData.getValue(), true);
                return;
        }
    }
}
