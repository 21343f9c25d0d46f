package app.util;

import androidx.databinding.InverseBindingListener;

import app.ui.binding.ChartToggleListener;

import com.google.android.material.button.MaterialButton;

import listeners.MaterialButtonListener;

/** Binding adapters for a checkable MaterialButton: its checked state, and who hears it change. */
public final class AnimUtils {
    private AnimUtils() {
    }

    /** Checks or unchecks the button unless it already is, so no change is reported for nothing. */
    public static void setChecked(MaterialButton button, boolean checked) {
        if (button.isChecked() != checked) {
            button.setChecked(checked);
        }
    }

    /**
     * Each change of the checked state goes to listener (when set) and then to the binding's
     * inverse listener (when set), through MaterialButtonListener; the listener set here replaces
     * the one set before.
     */
    public static void setListener(MaterialButton button, ChartToggleListener listener,
            InverseBindingListener inverseListener) {
        button.clearOnCheckedChangeListeners();
        if (inverseListener != null) {
            button.addOnCheckedChangeListener(new MaterialButtonListener(listener, inverseListener));
        } else if (listener != null) {
            button.addOnCheckedChangeListener(listener);
        }
    }

    /** The touch screen's name for setChecked. */
    public static void setEnabledWithAnimation(MaterialButton button, boolean checked) {
        setChecked(button, checked);
    }

    /** The touch screen's name for setListener. */
    public static void bindClickListener(MaterialButton button, ChartToggleListener listener,
            InverseBindingListener inverseListener) {
        setListener(button, listener, inverseListener);
    }
}
