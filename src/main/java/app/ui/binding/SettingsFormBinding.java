/*
 * Holds the view references and the NotificationSettingsViewModel for a settings form with two
 * slider, text input and switch groups, a checkbox and a ViewStub proxy. Subclasses supply
 * invalidateAll and executeBindings. The constructor stores each view once, then exposes the first
 * slider, the second slider and the stub again under other names, so both names refer to the same
 * objects.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

import app.ui2.NotificationSettingsViewModel;

public abstract class SettingsFormBinding extends androidx.databinding.ViewDataBinding {
    public final View rootView;
    public final Slider slider;

    public final TextInputEditText inputText;

    public final MaterialSwitch switchView;

    public final Slider secondSlider;

    public final TextInputEditText secondInput;

    public final MaterialSwitch secondSwitch;

    public final MaterialCheckBox checkBox;

    public static final int defaultIndex = 0;

    public final androidx.databinding.ViewStubProxy stub;

    public NotificationSettingsViewModel viewModel;

    /** The battery sheet's names: the level and repeat-interval sliders and the chips' ViewStub. */
    public final Slider batteryLevelSlider;
    public final Slider repeatIntervalSlider;
    public final androidx.databinding.ViewStubProxy chipsStub;

    /** Binds the battery settings' view model: every view is written again from it. */
    public void setViewModel(NotificationSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        // invalidateAll is abstract in ViewDataBinding, so which dirty bits this sets depends on
        // the subclass.
        invalidateAll();
    }

    public SettingsFormBinding(androidx.databinding.DataBindingComponent callback, View view, View rootView, Slider slider, TextInputEditText inputText, MaterialSwitch switchView, Slider secondSlider, TextInputEditText secondInput, MaterialSwitch secondSwitch, MaterialCheckBox checkBox, androidx.databinding.ViewStubProxy com6) {
        // 5 is the number of observable local fields a subclass can register, as ids 0 to 4.
        super(callback, view, 5);
        this.rootView = rootView;
        this.slider = slider;
        this.inputText = inputText;
        this.switchView = switchView;
        this.secondSlider = secondSlider;
        this.secondInput = secondInput;
        this.secondSwitch = secondSwitch;
        this.checkBox = checkBox;
        this.stub = com6;
        this.batteryLevelSlider = slider;
        this.repeatIntervalSlider = secondSlider;
        // Reads the stub field, so this assignment must come after this.stub is set.
        this.chipsStub = stub;
    }
}
