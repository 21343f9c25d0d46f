/*
 * Relays user drags on one of two sliders of the battery settings sheet into the fragment's view
 * model, choosing the slider by mode: 0 writes the int setting, and any other value writes the
 * long setting. When the fragment's useDarkTheme flag is false, the drag is undone by putting the
 * stored value back on the slider, and an info snackbar is shown instead. Changes made by code
 * rather than by the user are ignored.
 */
package app.ui2;

import com.google.android.material.slider.Slider;

import hu.selronia.quatedex.ui.main.BottomSheetBatterySettingDialogFragment;

public final class BatterySliderListener implements Slider.OnChangeListener {
    public final int mode;
    public final BottomSheetBatterySettingDialogFragment fragment;

    public BatterySliderListener(BottomSheetBatterySettingDialogFragment bottomSheetBatterySettingDialogFragment, int i) {
        this.mode = i;
        this.fragment = bottomSheetBatterySettingDialogFragment;
    }

    /**
     * z is the fromUser flag that Slider passes. Programmatic setValue calls, including the reset
     * below, arrive with it false and fall through, so the reset does not re-enter this branch.
     */
    public final void onSliderChanged(Slider slider, float f, boolean z) {
        switch (this.mode) {
            case 0:
                BottomSheetBatterySettingDialogFragment bottomSheetBatterySettingDialogFragment = this.fragment;
                if (z) {
                    if (bottomSheetBatterySettingDialogFragment.useDarkTheme) {
                        // The float is cast, which truncates toward zero, so a slider value of 4.7
                        // stores 4.
                        bottomSheetBatterySettingDialogFragment.viewModel.intSetting.setValue(Integer.valueOf((int) f));
                        return;
                    } else {
                        // Unboxing assumes intSetting already holds a value, because a null would
                        // throw here.
                        bottomSheetBatterySettingDialogFragment.binding.slider.setValue(((Integer) bottomSheetBatterySettingDialogFragment.viewModel.intSetting.getValue()).intValue());
                        bottomSheetBatterySettingDialogFragment.showInfoSnackbar();
                        return;
                    }
                }
                return;
            default:
                BottomSheetBatterySettingDialogFragment bottomSheetBatterySettingDialogFragment2 = this.fragment;
                if (z) {
                    if (bottomSheetBatterySettingDialogFragment2.useDarkTheme) {
                        bottomSheetBatterySettingDialogFragment2.viewModel.longSetting.setValue(Long.valueOf((long) f));
                        return;
                    } else {
                        bottomSheetBatterySettingDialogFragment2.binding.secondSlider.setValue(((Long) bottomSheetBatterySettingDialogFragment2.viewModel.longSetting.getValue()).longValue());
                        bottomSheetBatterySettingDialogFragment2.showInfoSnackbar();
                        return;
                    }
                }
                return;
        }
    }

    @Override // Slider.OnChangeListener
    public final void onValueChange(Slider sliderView, float f, boolean z) {
        // Both branches make the same call, and onSliderChanged does its own switch on mode.
        switch (this.mode) {
            case 0:
                onSliderChanged(sliderView, f, z);
                return;
            default:
                onSliderChanged(sliderView, f, z);
                return;
        }
    }
}
