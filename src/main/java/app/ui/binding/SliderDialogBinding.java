/*
 * Holds the views of a bottom sheet with a container, a divider, a slider and an input field,
 * together with an IntervalState model. inflate creates the binding for the sheet's layout through
 * the framework and casts it to this type. setViewModel stores the model and then invalidates all
 * bindings, so the next pass redraws everything from the new model.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import quatedex.touch.settings.IntervalState;

public abstract class SliderDialogBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;
    public final View divider;
    public final Slider slider;
    public final TextInputEditText inputField;
    public IntervalState model;

    static {
        DEFAULT_VALUE = 0;
    }

    public SliderDialogBinding(DataBindingComponent dataBindingComponent, View htTextView,
                               ConstraintLayout container, View divider, Slider slider,
                               TextInputEditText inputField) {
        // The 1 reserves one observer slot.
        super(dataBindingComponent, htTextView, 1);
        this.container = container;
        this.divider = divider;
        this.slider = slider;
        this.inputField = inputField;
    }

    /** Inflates bottom_sheet_touch_setting, the touch detection time sheet's layout. */
    public static SliderDialogBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent component) {
        // The cast throws ClassCastException if the framework maps this layout to a different
        // binding class.
        return (SliderDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.bottom_sheet_touch_setting, root, attachToRoot, component);
    }

    /** The sheet's state (the detection time); setting it binds the views again. */
    public void setViewModel(IntervalState viewModel) {
        this.model = viewModel;
        // invalidateAll marks everything dirty rather than one variable's bit, so every expression
        // is re-evaluated.
        invalidateAll();
    }
}
