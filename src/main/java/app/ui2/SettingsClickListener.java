/*
 * Handles clicks on device option controls, choosing the action by the mode fixed at construction.
 * Modes 0 and 2 to 5 open pickers tied to the fragment. Mode 1 starts MiBandIntentService with an
 * action string, and any other mode sends the sedentary setting.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.dialog2.EditorBottomSheet;
import app.dialog2.IconListDialog;
import app.ui.binding.TimePickerHelper;

import hu.selronia.quatedex.MiBandIntentService;
import hu.selronia.quatedex.R;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value outside 0 to 5 falls through to the default branch.
     */
    public final int mode;
    public final DeviceOptionsFragment fragment;

    public SettingsClickListener(DeviceOptionsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                DeviceOptionsFragment fragment = this.fragment;
                // The sheet opens only when none is already shown in the parent fragment manager,
                // so quick repeated taps do not stack sheets. It gets number 2, the name field's
                // hint as its text, labels and drawables from two parallel string arrays, and the
                // current nameSource value.
                if (EditorBottomSheet.isNotShown(fragment.getParentFragmentManager())) {
                    EditorBottomSheet sheet = IconListDialog.newInstance(fragment, 2,
                            fragment.binding.nameInput.getHint().toString(),
                            null,
                            fragment.getResources().getStringArray(R.array.bottom_sheet_time),
                            fragment.getResources().getStringArray(R.array.bottom_sheet_time_drawable),
                            (String) fragment.viewModel.nameSource.getValue());
                    sheet.setTitleImage(2131231393);
                    sheet.showSafely(fragment.getParentFragmentManager());
                }
                break;
            case 1:
                Fragment miFragment = this.fragment;
                // The intent targets the service class directly and is started through the
                // service's own startService helper with the fragment's context.
                var miIntent = new Intent(miFragment.getContext(), MiBandIntentService.class);
                miIntent.setAction("com.example.quatedex.action.SET_TIME24H");
                MiBandIntentService.startService(miFragment.getContext(), miIntent);
                break;
            case 2:
                DeviceOptionsFragment timeFragment = this.fragment;
                // Each of the four time fields opens the same picker with its input's hint and its
                // current value from the view model. Each also passes a distinct number, from 3
                // for the first field through 6 for the fourth.
                TimePickerHelper.showTimePicker(timeFragment.getParentFragmentManager(), timeFragment, 3,
                        timeFragment.binding.firstTimeInput.getHint().toString(),
                        (Long) timeFragment.viewModel.firstTime.getValue(), false);
                break;
            case 3:
                DeviceOptionsFragment time2Fragment = this.fragment;
                TimePickerHelper.showTimePicker(time2Fragment.getParentFragmentManager(), time2Fragment, 4,
                        time2Fragment.binding.secondTimeInput.getHint().toString(),
                        (Long) time2Fragment.viewModel.secondTime.getValue(), false);
                break;

            case 4:
                DeviceOptionsFragment time3Fragment = this.fragment;
                TimePickerHelper.showTimePicker(time3Fragment.getParentFragmentManager(), time3Fragment, 5,
                        time3Fragment.binding.thirdTimeInput.getHint().toString(),
                        (Long) time3Fragment.viewModel.thirdTime.getValue(), false);
                break;

            case 5:
                DeviceOptionsFragment time4Fragment = this.fragment;
                TimePickerHelper.showTimePicker(time4Fragment.getParentFragmentManager(), time4Fragment, 6,
                        time4Fragment.binding.fourthTimeInput.getHint().toString(),
                        (Long) time4Fragment.viewModel.fourthTime.getValue(), false);
                break;

            default:
                // Any mode above 5, or a negative one, sends the sedentary setting directly
                // without opening a picker.
                this.fragment.sendSedentarySetting();
                break;
        }
    }
}
