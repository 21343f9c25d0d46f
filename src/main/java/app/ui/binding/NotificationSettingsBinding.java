/*
 * Exposes the switches, slider, dividers and text input of a notification settings layout and
 * carries two bound values: reminderModel, a SettingsViewModel, and viewModel, a WatchConstants.
 * The setViewModel overloads are told apart only by argument type: the SettingsViewModel one is
 * implemented here, while the WatchConstants one is abstract and is also reached through
 * setDeviceType. inflate builds the binding from fragment_device_settings_sync.
 */
package app.ui.binding;

import hu.selronia.quatedex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core2.WatchConstants;
import app.ui2.SettingsViewModel;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;

public abstract class NotificationSettingsBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final MaterialSwitch badgeSwitch;
    public final MaterialSwitch enableSwitch;

    public final MaterialDivider firstDivider;

    public final TextInputEditText messageInput;

    public SettingsViewModel reminderModel;
    public final MaterialSwitch lightSwitch;

    public final MaterialSwitch silentSwitch;

    public final MaterialSwitch soundSwitch;
    public final MaterialDivider secondDivider;

    public final MaterialSwitch vibrateSwitch;

    public final Slider volumeSlider;
    public WatchConstants viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, MaterialSwitch enableSwitch, MaterialSwitch soundSwitch, MaterialDivider firstDivider, MaterialSwitch vibrateSwitch, MaterialDivider secondDivider, MaterialSwitch lightSwitch, MaterialSwitch badgeSwitch, MaterialSwitch silentSwitch, Slider volumeSlider, TextInputEditText messageInput) {
        // Two local observable slots are reserved for the subclass's registrations.
        super(bindingComponent, view, 2);
        this.enableSwitch = enableSwitch;
        this.soundSwitch = soundSwitch;
        this.firstDivider = firstDivider;
        this.vibrateSwitch = vibrateSwitch;
        this.secondDivider = secondDivider;
        this.lightSwitch = lightSwitch;
        this.badgeSwitch = badgeSwitch;
        this.silentSwitch = silentSwitch;
        this.volumeSlider = volumeSlider;
        this.messageInput = messageInput;
    }

    public abstract void setViewModel(WatchConstants watchConstants);

    public static NotificationSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Throws ClassCastException if that layout's generated binding is not a
        // NotificationSettingsBinding.
        return (NotificationSettingsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_device_settings_sync, root, attachToRoot, null);
    }

    /** The settings page's view model. */
    public void setViewModel(SettingsViewModel viewModel) {
        // The model is stored and a rebind requested without notifyPropertyChanged, so property
        // observers of this binding hear nothing from this setter.
        this.reminderModel = viewModel;
        requestRebind();
    }

    /** The watch model the page's options depend on. */
    public void setDeviceType(WatchConstants deviceType) {
        // Since deviceType is statically a WatchConstants, Java resolves this call to the abstract
        // overload, never the SettingsViewModel one above; a null argument resolves the same way.
        setViewModel(deviceType);
    }
}
