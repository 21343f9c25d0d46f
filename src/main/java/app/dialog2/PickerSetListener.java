/*
 * Click handler for the picker sheet's middle button. It reads the picker's limits at click time
 * and moves the value to the middle of the range, or to a fixed internal position when built with
 * a negative number.
 */
package app.dialog2;

import android.view.View;
import android.widget.NumberPicker;

public final class PickerSetListener implements View.OnClickListener {

    public final NumberPickerSheet owner;

    /**
     * Receives the range minimum from NumberPickerSheet; only its sign, and when negative its
     * magnitude, decide the target.
     */
    public final int step;

    public PickerSetListener(NumberPickerSheet owner, int step) {
        this.owner = owner;
        this.step = step;
    }

    @Override
    public final void onClick(View view) {
        NumberPicker numberPicker;
        final NumberPickerSheet numberPickerSheet = owner;
        final int step = this.step;
        // A non-negative value picks the midpoint. A negative value sets -step, which is the
        // internal position of 0 after the sheet's shift; for example, min -10 gives 10.
        if (step >= 0) {
            numberPicker = numberPickerSheet.picker;
            int minValue = numberPicker.getMinValue();
            // Integer division rounds down: 0 to 10 gives 5, and 1 to 4 gives 2.
            numberPickerSheet.picker.setValue((numberPickerSheet.picker.getMaxValue() + minValue) / 2);
        }
        else
            numberPickerSheet.picker.setValue(step*-1);
    }

}
