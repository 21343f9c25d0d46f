/*
 * Forwards every dismissal of the time picker to TimePickerHelper.sendResult, finding the picker
 * through the observer's weak reference.
 */
package app.dialog3;

import android.content.DialogInterface;

import com.google.android.material.timepicker.MaterialTimePicker;

import app.ui.binding.TimePickerHelper;

public final class TimePickerDismissListener implements DialogInterface.OnDismissListener {
    public final TimePickerLifecycleObserver observer;

    public TimePickerDismissListener(final TimePickerLifecycleObserver observer) {
        this.observer = observer;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        TimePickerHelper.sendResult((MaterialTimePicker) this.observer.dialogRef.get());
    }
}
