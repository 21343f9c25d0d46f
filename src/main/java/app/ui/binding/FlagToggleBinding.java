package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;

import flags.FlagViewModel;

/** A layout with one toggle button bound to a FlagViewModel (TimePickerHelper's last onChange role). */
public abstract class FlagToggleBinding extends androidx.databinding.ViewDataBinding {
    public final MaterialButton toggleView;
    public FlagViewModel viewModel;

    public FlagToggleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, MaterialButton toggleView) {
        super(bindingComponent, root, localFieldCount);
        this.toggleView = toggleView;
    }
}
