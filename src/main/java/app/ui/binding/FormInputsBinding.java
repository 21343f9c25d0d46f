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
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputEditText thirdInput;
    public final TextInputEditText fourthInput;
    public final TextInputEditText fifthInput;
    
    /**
     * All five inputs share one type, so argument order alone decides which field is first through
     * fifth. A swap compiles and binds silently.
     */
    public FormInputsBinding(final DataBindingComponent bindingComponent, final View view, final TextInputEditText firstInput, final TextInputEditText secondInput, final TextInputEditText thirdInput, final TextInputEditText fourthInput, final TextInputEditText fifthInput) {
        super(bindingComponent, view, 0);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
    }

    /** The page's variables: the settings view model (app.ui2.SettingsViewModel) and the watch model
     *  (app.core2.WatchConstants); the layout binds no expression to them. */
    public Object mViewModel;
    public Object mDeviceType;

    public void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
    }

    public void setDeviceType(Object deviceType) {
        this.mDeviceType = deviceType;
    }

    public static FormInputsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FormInputsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_profile, root, attachToRoot, null);
    }
}
