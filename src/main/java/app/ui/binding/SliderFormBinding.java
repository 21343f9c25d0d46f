/*
 * Abstract binding for the bottom_sheet_blood_oxygen_setting layout. It keeps typed references to
 * a toggle group, a slider, a title, an icon and text inputs with their layouts, plus a nullable
 * BloodOxygenSettingsViewModel. Four extra fields give start and end time names to inputs already
 * passed in. inflate creates the binding through ViewDataBinding.inflateInternal, and the
 * constructor reserves three observed field slots for a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.bloodoxygen.BloodOxygenSettingsViewModel;

public abstract class SliderFormBinding extends ViewDataBinding {
    
    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;
    
    @NonNull
    public final View root;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    @NonNull
    public final Slider slider;
    @NonNull
    public final MaterialTextView title;
    @NonNull
    public final TextInputEditText inputName;
    @NonNull
    public final TextInputEditText inputValue;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final AppCompatImageView icon;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final TextInputLayout secondLayout;
    
    /**
     * Nothing in this class assigns it.
     */
    @Nullable
    public BloodOxygenSettingsViewModel viewModel;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /** The blood oxygen sheet's start and end time rows (layout for the hint, input for the text). */
    public final TextInputLayout startTimeRow;
    public final TextInputEditText startTimeText;
    public final TextInputLayout endTimeRow;
    public final TextInputEditText endTimeText;
    public SliderFormBinding(final DataBindingComponent _bindingComponent, final View _root, final View root, final MaterialButtonToggleGroup toggleGroup, final Slider slider, final MaterialTextView title, final TextInputEditText inputName, final TextInputEditText inputValue, final TextInputLayout inputLayout, final AppCompatImageView icon, final TextInputEditText secondInput, final TextInputLayout secondLayout) {
        // Three local field ids, indexes 0 to 2, are available to a subclass's registrations.
        super(_bindingComponent, _root, 3);
        // root is a separate parameter from _root. root is stored here, while _root goes to
        // ViewDataBinding, so the two may be different views.
        this.root = root;
        this.toggleGroup = toggleGroup;
        this.slider = slider;
        this.title = title;
        this.inputName = inputName;
        this.inputValue = inputValue;
        this.inputLayout = inputLayout;
        this.icon = icon;
        this.secondInput = secondInput;
        this.secondLayout = secondLayout;
        // The start time names reuse the second input pair and the end time names reuse the value
        // input pair: startTimeRow is secondLayout, startTimeText is secondInput, endTimeRow is
        // inputLayout and endTimeText is inputValue.
        this.startTimeRow = secondLayout;
        this.startTimeText = secondInput;
        this.endTimeRow = inputLayout;
        this.endTimeText = inputValue;
    }

    public static SliderFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast assumes that the binding produced for this layout is this type or a subclass of
        // it.
        return (SliderFormBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.bottom_sheet_blood_oxygen_setting, root, attachToRoot, null);
    }
}
