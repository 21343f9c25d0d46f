/*
 * Styles a time picker each time it starts and hooks up its result listeners. It holds the picker
 * only weakly. On ON_START with a live dialog, it sets the window animations and one button's text
 * and ripple colors. The first such start adds positive, cancel and dismiss listeners, each given
 * this observer; unlike the date observer, there is a dismiss listener instead of a
 * negative-button one.
 */
package app.dialog3;

import app.ui2.ClickHandler;

import android.app.Dialog;
import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import colors.ColorResolver;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.lang.ref.WeakReference;

public final class TimePickerLifecycleObserver implements LifecycleObserver {
    public final WeakReference dialogRef;
    private boolean listenersAdded;

    public TimePickerLifecycleObserver(MaterialTimePicker dialog) {
        this.dialogRef = new WeakReference(dialog);
    }

    // Styles the picker and registers the result listeners once it is shown
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        MaterialTimePicker dialog = (MaterialTimePicker) this.dialogRef.get();
        Dialog instance = dialog.getDialog();
        // Without a dialog nothing is styled and the flag stays false, so registration waits for a
        // later start.
        if (instance != null) {
            instance.getWindow().setWindowAnimations(2132083178);
            Context context = dialog.getContext();
            MaterialButton materialButton = (MaterialButton) dialog.getView().findViewById(2131362608);
            materialButton.setTextColor(com.google.android.material.sidesheet.Com1_2.return_(context));
            materialButton.setRippleColor(ColorResolver.getColorStateList(context, 2131101970));
            // ON_START repeats after every stop; the flag prevents registering duplicate
            // listeners.
            if (!this.listenersAdded) {
                this.listenersAdded = true;
                dialog.addOnPositiveButtonClickListener(new ClickHandler(this, 24));
                dialog.addOnCancelListener(new DialogCancelListener(this, 1));
                dialog.addOnDismissListener(new TimePickerDismissListener(this));
            }
        }
    }
}
