package adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.button.MaterialButtonToggleGroup;

import listeners.ToggleGroupListener;

/**
 * Binding adapters of the bindings: drawables by id, and the checked button of a
 * MaterialButtonToggleGroup, set from the model and reported back through an InverseBindingListener.
 */
public final class DrawableResolver {
    private DrawableResolver() {
    }

    public static Drawable getDrawable(Context context, int resId) {
        return resources.DrawableResolver.getDrawable(context, resId);
    }

    /** Checks the button with this id, or clears the group for View.NO_ID; an unchanged id does nothing. */
    public static void setCheckedButton(MaterialButtonToggleGroup group, int buttonId) {
        if (group.getCheckedButtonId() == buttonId) {
            return;
        }
        if (buttonId == View.NO_ID) {
            group.clearChecked();
        } else {
            group.check(buttonId);
        }
    }

    public static void setCheckedId(MaterialButtonToggleGroup group, int buttonId) {
        setCheckedButton(group, buttonId);
    }

    public static void setChecked(MaterialButtonToggleGroup group, int buttonId) {
        setCheckedButton(group, buttonId);
    }

    /** Reports each newly checked button to the binding's inverse listener (ToggleGroupListener). */
    public static void setCheckedListener(MaterialButtonToggleGroup group, InverseBindingListener listener) {
        if (listener != null) {
            group.addOnButtonCheckedListener(new ToggleGroupListener(listener));
        }
    }

    public static void setButtonCheckedListener(MaterialButtonToggleGroup group, InverseBindingListener listener) {
        setCheckedListener(group, listener);
    }

    public static void addCheckedListener(MaterialButtonToggleGroup group, InverseBindingListener listener) {
        setCheckedListener(group, listener);
    }

    /** The touch screen's name for setCheckedButton. */
    public static void setStateValue(MaterialButtonToggleGroup group, int buttonId) {
        setCheckedButton(group, buttonId);
    }

    /** The touch screen's name for setCheckedListener. */
    public static void bindTouchListener(MaterialButtonToggleGroup group, InverseBindingListener listener) {
        setCheckedListener(group, listener);
    }
}
