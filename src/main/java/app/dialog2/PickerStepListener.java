/*
 * Click handler for the picker sheet's start and end buttons. Step 0 moves the value to the
 * picker's minimum and any other step moves it to the maximum, reading both limits at click time.
 */
package app.dialog2;

import android.view.View;
import android.widget.NumberPicker;

public final class PickerStepListener implements View.OnClickListener {

    public final int step;

    public final NumberPickerSheet owner;

    public PickerStepListener(NumberPickerSheet owner, int step) {
        this.step = step;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        NumberPicker numberPicker;
        // Only 0 selects the minimum; every other value, not just 1, falls to the maximum.
        switch (step) {
            case 0:
                numberPicker = owner.picker;
                // With a shifted negative range, the picker's minimum is internal 0, which is
                // shown as the original minimum.
                numberPicker.setValue(numberPicker.getMinValue());
                break;
            default:
                numberPicker = owner.picker;
                numberPicker.setValue(numberPicker.getMaxValue());
                break;
        }
    }

}
