/*
 * Bottom sheet fragment on BaseBottomSheetFragment whose canDismiss always returns true.
 */
package hu.selronia.quatedex.ui.blood_pressure;

import app.ads.BaseBottomSheetFragment;

public class BottomSheetBloodPressureSettingDialogFragment extends BaseBottomSheetFragment {

    @Override
    public final boolean canDismiss() {
        return true;
    }
}
