/*
 * Keeps a BottomSheetWorkoutSettingDialogFragment in step with its view model, with the role
 * picked by kind. Kind 0 turns a checked id into the heartRateZonesEnabled flag; any other kind
 * copies a pair of heart-rate bounds into the range slider.
 */
package app.workout.chart;

import androidx.lifecycle.Observer;

import hu.selronia.quatedex.ui.workout.BottomSheetWorkoutSettingDialogFragment;

public final class WorkoutSettingObserver implements Observer {
    public final int kind;
    public final BottomSheetWorkoutSettingDialogFragment fragment;


    public WorkoutSettingObserver(BottomSheetWorkoutSettingDialogFragment bottomSheetWorkoutSettingDialogFragment, int i) {
        this.kind = i;
        this.fragment = bottomSheetWorkoutSettingDialogFragment;
    }


    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        BottomSheetWorkoutSettingDialogFragment bottomSheetWorkoutSettingDialogFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Integer checkedId = (Integer) obj;
                bottomSheetWorkoutSettingDialogFragment.getClass();
                // Only these two ids change the flag, to true and to false respectively; any other
                // checked id leaves it as it is.
                if (checkedId.intValue() == 2131363905) {
                    bottomSheetWorkoutSettingDialogFragment.viewModel.heartRateZonesEnabled.setValue(true);
                    return;
                } else {
                    if (checkedId.intValue() == 2131363904) {
                        bottomSheetWorkoutSettingDialogFragment.viewModel.heartRateZonesEnabled.setValue(false);
                        return;
                    }
                    return;
                }
            default:
                // The array is read as [low, high], the order WorkoutSettingsViewModel stores it
                // in, and must have at least two elements.
                int[] bounds = (int[]) obj;
                bottomSheetWorkoutSettingDialogFragment.get_binding().rangeSlider.setValues(Float.valueOf(bounds[0]), Float.valueOf(bounds[1]));
                return;
        }
    }
}
