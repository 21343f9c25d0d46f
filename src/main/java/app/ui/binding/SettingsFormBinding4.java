/*
 * Holds the views of a settings form: a content view, a mode toggle group, a slider, a title text,
 * an input field with its layout, an end icon and an error layout. The constructor stores each
 * view and then stores it again under a second name used elsewhere. Each alias pair therefore
 * refers to one view object. No binding logic is declared here.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public abstract class SettingsFormBinding4 extends androidx.databinding.ViewDataBinding {

    public final View contentView;
    public final MaterialButtonToggleGroup toggleGroup;
    /** The interval form's mode group, under the implementation's name. */
    public final MaterialButtonToggleGroup toggleGroupMode;
    public final Slider slider;
    public final MaterialTextView titleText;
    public final TextInputEditText inputEdit;
    public final TextInputLayout inputLayout;
    public final AppCompatImageView iconView;
    public final TextInputLayout errorLayout;
    /** IntervalSettingsBinding's names for the same views. */
    public final Slider sliderInput;
    public final MaterialTextView textInputValue;
    public final TextInputEditText labelInputValue;
    public final TextInputLayout textInputLayout;
    public final AppCompatImageView textInputEndIcon;
    public final TextInputLayout textInputLayoutError;

    public SettingsFormBinding4(DataBindingComponent dataBindingComponent, View htTextView,
                                View contentView, MaterialButtonToggleGroup toggleGroup, Slider slider,
                                MaterialTextView titleText,
                                TextInputEditText inputEdit, TextInputLayout inputLayout,
                                AppCompatImageView iconView, TextInputLayout errorLayout) {
        // The 3 reserves three observer slots for observable fields.
        super(dataBindingComponent, htTextView, 3);
        this.contentView = contentView;
        this.toggleGroup = toggleGroup;
        // The same group under a second name.
        this.toggleGroupMode = toggleGroup;
        this.slider = slider;
        this.titleText = titleText;
        this.inputEdit = inputEdit;
        this.inputLayout = inputLayout;
        this.iconView = iconView;
        this.errorLayout = errorLayout;
        // The aliases pair as slider to sliderInput, titleText to textInputValue, inputEdit to
        // labelInputValue, inputLayout to textInputLayout, iconView to textInputEndIcon and
        // errorLayout to textInputLayoutError.
        this.sliderInput = slider;
        this.textInputValue = titleText;
        this.labelInputValue = inputEdit;
        this.textInputLayout = inputLayout;
        this.textInputEndIcon = iconView;
        this.textInputLayoutError = errorLayout;
    }
}
