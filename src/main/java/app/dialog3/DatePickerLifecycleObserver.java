/*
 * Styles a date picker each time it starts and hooks up its result listeners. It keeps only a weak
 * reference to the picker. On ON_START with a live dialog, it sets the window animations and one
 * button's text and ripple colors. The first such start also adds positive, cancel and negative
 * listeners, each given this observer.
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
import com.google.android.material.datepicker.MaterialDatePicker;

import java.lang.ref.WeakReference;

public final class DatePickerLifecycleObserver implements LifecycleObserver {
    public final WeakReference dialogRef;
    private boolean listenersAdded;

    public DatePickerLifecycleObserver(MaterialDatePicker dialog) {
        this.dialogRef = new WeakReference(dialog);
    }

    // Styles the picker and registers the result listeners once it is shown
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void onStart() {
        MaterialDatePicker dialog = (MaterialDatePicker) this.dialogRef.get();
        Dialog instance = dialog.getDialog();
        // Without a dialog nothing is styled and listenersAdded stays false, so a later start can
        // still register the listeners.
        if (instance != null) {
            instance.getWindow().setWindowAnimations(2132083178);
            Context context = dialog.getContext();
            MaterialButton materialButton = (MaterialButton) dialog.getView().findViewById(2131362135);
            materialButton.setTextColor(com.google.android.material.sidesheet.Com1_2.return_(context));
            materialButton.setRippleColor(ColorResolver.getColorStateList(context, 2131101970));
            // ON_START fires again after each stop, for example on returning from the background;
            // this flag keeps the listeners from being added twice.
            if (!this.listenersAdded) {
                this.listenersAdded = true;
                dialog.addOnPositiveButtonClickListener(new DatePickerCallbackHolder(this));
                dialog.addOnCancelListener(new DialogCancelListener(this, 0));
                dialog.addOnNegativeButtonClickListener(new ClickHandler(this, 23));
            }
        }
    }
}
