/*
 * Binds the device settings profile layout, exposing its five text inputs and five input layouts
 * to the screen. The constructor receives the inputs from the caller and looks up the layouts on
 * the root view by id. It then stores each view under two names, a positional one and one named
 * for its profile row, so both names read the same object. The two variable setters take any value
 * and do nothing, and inflate builds the binding through the data binding library.
 */
package app.ui.binding;

import hu.selronia.quatedex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class FormInputsBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;
    /**
     * The five edit texts as the caller passes them; the constructor gives each one a second,
     * row-named field.
     */
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final TextInputEditText fifthInput;
    /**
     * The profile rows under the names the profile screen reads: each row's TextInputLayout (clicked to
     * open its editor, its hint the editor's title) and its TextInputEditText (shows the value). The
     * inputs are ordered by their ids: birthday, gender, height, wearing place, weight.
     */
    public final com.google.android.material.textfield.TextInputLayout layoutGender;
    public final com.google.android.material.textfield.TextInputLayout layoutBirthday;
    public final com.google.android.material.textfield.TextInputLayout layoutHeight;
    public final com.google.android.material.textfield.TextInputLayout layoutWeight;
    public final com.google.android.material.textfield.TextInputLayout layoutWearingPlace;
    /**
     * Each of these is assigned the same object as the matching layoutX field, so either name may
     * be used.
     */
    public final com.google.android.material.textfield.TextInputLayout genderInput;
    public final com.google.android.material.textfield.TextInputLayout birthdayInput;
    public final com.google.android.material.textfield.TextInputLayout heightInput;
    public final com.google.android.material.textfield.TextInputLayout weightInput;
    public final com.google.android.material.textfield.TextInputLayout wearingPlaceInput;
    public final TextInputEditText genderText;
    public final TextInputEditText birthDateText;
    public final TextInputEditText heightText;
    public final TextInputEditText weightText;
    public final TextInputEditText wristText;
    
    /**
     * The 0 passed to super is the local field count, so this binding observes no LiveData or
     * observable fields of its own.
     */
    public FormInputsBinding(final DataBindingComponent bindingComponent, final View view, final TextInputEditText firstInput, final TextInputEditText secondInput, final TextInputEditText thirdInput, final TextInputEditText fourthInput, final TextInputEditText fifthInput) {
        super(bindingComponent, view, 0);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        // Each lookup searches the inflated view tree; an id absent from the layout leaves that
        // field null, along with its alias.
        this.layoutBirthday = view.findViewById(R.id.hex_input_03fa);
        this.layoutGender = view.findViewById(R.id.hex_input_03fc);
        this.layoutHeight = view.findViewById(R.id.hex_input_03ff);
        this.layoutWearingPlace = view.findViewById(R.id.hex_input_0403);
        this.layoutWeight = view.findViewById(R.id.hex_input_0406);
        this.birthdayInput = layoutBirthday;
        this.genderInput = layoutGender;
        this.heightInput = layoutHeight;
        this.wearingPlaceInput = layoutWearingPlace;
        this.weightInput = layoutWeight;
        // Positional order maps to rows as: first birthday, second gender, third height, fourth
        // wrist (wearing place), fifth weight.
        this.birthDateText = firstInput;
        this.genderText = secondInput;
        this.heightText = thirdInput;
        this.wristText = fourthInput;
        this.weightText = fifthInput;
    }

    /** The screen's variables (its SettingsViewModel and the device's WatchConstants); no expression of
     * this layout reads them. */
    public void setViewModel(Object viewModel) {
    }

    /**
     * Does nothing, like setViewModel; the device type is dropped.
     */
    public void setDeviceType(Object deviceType) {
    }


    /**
     * Passes a null binding component; the returned binding is cast, so the profile layout must
     * produce a FormInputsBinding subclass.
     */
    public static FormInputsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FormInputsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_profile, root, attachToRoot, null);
    }
}
