/*
 * Routes a picker's cancel event to the matching helper's sendResult, with type selecting which
 * observer class owner is cast to.
 */
package app.dialog3;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleObserver;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import app.ui.binding.TimePickerHelper;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final LifecycleObserver owner;

    public DialogCancelListener(final LifecycleObserver owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    // Type 0 belongs to the date picker observer, any other to the time picker observer
    @Override
    public final void onCancel(DialogInterface dialog) {
        // type must match owner's class: a non-zero type with a DatePickerLifecycleObserver owner,
        // or 0 with a TimePickerLifecycleObserver, throws ClassCastException.
        if (this.type != 0) {
            TimePickerHelper.sendResult((MaterialTimePicker) ((TimePickerLifecycleObserver) this.owner).dialogRef.get());
        } else {
            DatePickerHelper.sendResult((MaterialDatePicker) ((DatePickerLifecycleObserver) this.owner).dialogRef.get());
        }
    }
}
