/*
 * Opens a time picker from the pulse settings bottom sheet for one of four time fields, chosen by
 * kind: 0 second start, 1 second end, 2 start and any other value end. Each branch passes the
 * parent fragment manager, the sheet itself, a distinct code, the matching layout's hint text and
 * the view model's current value for that field.
 */
package app.chart;

import android.view.View;

import hu.selronia.quatedex.ui.pulse.BottomSheetPulseSettingDialogFragment;

import app.ui.binding.TimePickerHelper;

public final class SettingClickListener implements View.OnClickListener {
    public final int kind;
    public final BottomSheetPulseSettingDialogFragment fragment;

    public SettingClickListener(BottomSheetPulseSettingDialogFragment bottomSheetPulseSettingDialogFragment, int i) {
        this.kind = i;
        this.fragment = bottomSheetPulseSettingDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BottomSheetPulseSettingDialogFragment fragment;
        switch (this.kind) {
            // Kind and code do not line up: kinds 0, 1, 2 and the default send codes 3, 4, 1 and
            // 2, so take care not to mix the two up when adding a field.
            case 0:
                fragment = this.fragment;
                TimePickerHelper.showTimePicker(fragment.getParentFragmentManager(), fragment, 3, fragment.binding.secondStartTimeLayout.getHint().toString(), (Long) fragment.viewModel.heartRateStart.getValue(), true);
                return;
            case 1:
                fragment = this.fragment;
                TimePickerHelper.showTimePicker(fragment.getParentFragmentManager(), fragment, 4, fragment.binding.secondEndTimeLayout.getHint().toString(), (Long) fragment.viewModel.heartRateEnd.getValue(), true);
                return;
            case 2:
                fragment = this.fragment;
                TimePickerHelper.showTimePicker(fragment.getParentFragmentManager(), fragment, 1, fragment.binding.startTimeLayout.getHint().toString(), (Long) fragment.viewModel.startTime.getValue(), true);
                return;
            default:
                fragment = this.fragment;
                TimePickerHelper.showTimePicker(fragment.getParentFragmentManager(), fragment, 2, fragment.binding.endTimeLayout.getHint().toString(), (Long) fragment.viewModel.endTime.getValue(), true);
                return;
        }
    }
}
