package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.CoM1_2;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import quatedex.touch.settings.IntervalState;

/**
 * Holds the dialog views plus a model field. model stays null until something assigns it, so
 * readers must allow for null.
 */
public abstract class SliderDialogBinding extends androidx.databinding.com3_2 {

    public static final int DEFAULT_VALUE;
    public final ConstraintLayout container;
    public final View divider;
    public final Slider slider;
    public final TextInputEditText inputField;
    public IntervalState model;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * container and divider are both View-compatible, so arguments passed in the wrong order still
     * compile.
     */
    public SliderDialogBinding(CoM1_2 dataBindingComponent, View htTextView,
                               ConstraintLayout container, View divider, Slider slider,
                               TextInputEditText inputField) {
        super(htTextView, 1, dataBindingComponent);
        this.container = container;
        this.divider = divider;
        this.slider = slider;
        this.inputField = inputField;
    }
}
