package app.util;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.button.MaterialButton;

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
     * inverse listener (when set); the listener set here replaces the one set before.
     */
    public static void setListener(MaterialButton button, MaterialButton.OnCheckedChangeListener listener,
            InverseBindingListener inverseListener) {
        button.clearOnCheckedChangeListeners();
        if (listener == null && inverseListener == null) {
            return;
        }
        button.addOnCheckedChangeListener((view, isChecked) -> {
            if (listener != null) {
                listener.onCheckedChanged(view, isChecked);
            }
            if (inverseListener != null) {
                inverseListener.onChange();
            }
        });
    }

    /** The touch screen's name for setChecked. */
    public static void setEnabledWithAnimation(MaterialButton button, boolean checked) {
        setChecked(button, checked);
    }

    /** The touch screen's name for setListener. */
    public static void bindClickListener(MaterialButton button, MaterialButton.OnCheckedChangeListener listener,
            InverseBindingListener inverseListener) {
        setListener(button, listener, inverseListener);
    }
}
