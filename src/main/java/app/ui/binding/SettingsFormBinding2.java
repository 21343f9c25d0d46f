/*
 * Declares the abstract data binding for the device settings layout. inflate builds it through the
 * data binding library, and the constructor stores each mapped view once under its layout name and
 * again under the names the settings screen reads, so several fields point at the same view
 * object. Two views are not passed in but looked up by id under the root, and the root itself
 * serves as the scroll container. The connected device reaches the layout through setDevice, which
 * forwards to the abstract setViewModel overload a concrete subclass implements, and getDevice
 * reads the viewModel field back.
 */
package app.ui.binding;

import hu.selronia.quatedex.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import app.core2.WatchConstants;
import app.ui2.SettingsViewModel;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Concrete bindings extend this and implement both setViewModel overloads. Every view field is
 * final and set only in the constructor; viewModel and listener are the only mutable fields.
 */
public abstract class SettingsFormBinding2 extends androidx.databinding.ViewDataBinding {
    public static final int layoutVersion = 0;
    public final TextInputLayout alphaLayout;
    public final MaterialButtonToggleGroup colorToggleGroup;
    public final AppCompatImageView colorIcon;
    public final TextInputLayout angleLayout;
    public final TextInputEditText hexInput;
    public final TextInputLayout hexLayout;
    public final TextInputEditText titleInput;
    public final TextInputLayout titleLayout;
    public final MaterialDivider topSeparator;
    public final AppCompatImageView previewImage;
    public final Slider hueSlider;
    public final Slider brightnessSlider;
    public final TextInputEditText subtitleInput;
    public final TextInputLayout startLayout;
    public final TextInputEditText alphaInput;
    public final TextInputLayout brightnessLayout;
    public final TextInputEditText brightnessInput;
    public final TextInputLayout subtitleLayout;
    public final MaterialButtonToggleGroup modeToggleGroup;
    public final TextInputLayout endLayout;
    public final TextInputEditText startInput;
    public final TextInputEditText angleInput;
    public final TextInputEditText endInput;
    public final androidx.databinding.ViewStubProxy stubBinding;
    public final MaterialSwitch gradientSwitch;
    /**
     * Not assigned by this class's constructor, so it holds null until a subclass or other code
     * stores a value; getDevice returns it as is.
     */
    public WatchConstants viewModel;
    public SettingsViewModel listener;
    public final MaterialDivider bottomSeparator;
    public final MaterialSwitch solidSwitch;
    /*
     * The device settings page's rows under the names its fragment and listeners read. Each row is a
     * TextInputLayout (its hint titles the row's editor) with the TextInputEditText that shows the value
     * and opens the editor; the rows whose value the code sets (the id-only inputs) are taken in layout
     * order: language, distance unit, lift-wrist start and end, sedentary start and end.
     */
    public final TextInputLayout input;
    public final TextInputEditText xAxis;
    public final TextInputEditText languageItem;
    public final TextInputLayout nameInput;
    public final TextInputEditText typeView;
    public final TextInputEditText distanceUnitItem;
    public final TextInputLayout firstTimeInput;
    public final TextInputEditText startTimeView;
    public final TextInputEditText liftWristStartItem;
    public final TextInputLayout secondTimeInput;
    public final TextInputEditText endTimeView;
    public final TextInputEditText liftWristEndItem;
    public final TextInputLayout thirdTimeInput;
    public final TextInputEditText alarmTimeView;
    public final TextInputEditText sedentaryStartItem;
    public final TextInputLayout fourthTimeInput;
    public final TextInputEditText snoozeTimeView;
    public final TextInputEditText sedentaryEndItem;
    /** The 24-hour time button and the sedentary reminder's send button (id-only views of the layout). */
    public final View optionButton;
    public final View sedentaryOptionButton;
    /** The watch's step slider (shown for devices that need it) and the value slider. */
    public final Slider stepSlider;
    public final Slider valueSlider;
    /** The exact-alarm notice, the layout's one ViewStub. */
    public final androidx.databinding.ViewStubProxy exactAlarmNotice;
    public final View scrollContainer;

    public SettingsFormBinding2(androidx.databinding.DataBindingComponent component, View view, TextInputEditText titleInput, TextInputLayout titleLayout, TextInputEditText subtitleInput, TextInputLayout subtitleLayout, MaterialButtonToggleGroup colorToggleGroup, AppCompatImageView colorIcon, TextInputEditText hexInput, TextInputLayout hexLayout, TextInputEditText alphaInput, TextInputLayout alphaLayout, MaterialDivider topSeparator, Slider brightnessSlider, TextInputLayout brightnessLayout, TextInputEditText brightnessInput, MaterialButtonToggleGroup modeToggleGroup, MaterialSwitch gradientSwitch, AppCompatImageView previewImage, Slider hueSlider, TextInputLayout startLayout, TextInputLayout endLayout, TextInputLayout angleLayout, TextInputEditText startInput, TextInputEditText endInput, TextInputEditText angleInput, MaterialSwitch solidSwitch, MaterialDivider bottomSeparator, androidx.databinding.ViewStubProxy stubBinding) {
        // The 8 tells the base binding how many observable local fields to keep observer slots
        // for.
        super(component, view, 8);
        this.titleInput = titleInput;
        this.titleLayout = titleLayout;
        this.subtitleInput = subtitleInput;
        this.subtitleLayout = subtitleLayout;
        this.colorToggleGroup = colorToggleGroup;
        this.colorIcon = colorIcon;
        this.hexInput = hexInput;
        this.hexLayout = hexLayout;
        this.alphaInput = alphaInput;
        this.alphaLayout = alphaLayout;
        this.topSeparator = topSeparator;
        this.brightnessSlider = brightnessSlider;
        this.brightnessLayout = brightnessLayout;
        this.brightnessInput = brightnessInput;
        this.modeToggleGroup = modeToggleGroup;
        this.gradientSwitch = gradientSwitch;
        this.previewImage = previewImage;
        this.hueSlider = hueSlider;
        this.startLayout = startLayout;
        this.endLayout = endLayout;
        this.angleLayout = angleLayout;
        this.startInput = startInput;
        this.endInput = endInput;
        this.angleInput = angleInput;
        this.solidSwitch = solidSwitch;
        this.bottomSeparator = bottomSeparator;
        this.stubBinding = stubBinding;
        // From here on the fields are aliases, not new views: each one shares its object with a
        // layout field above. For example, input and subtitleLayout are one view, and languageItem
        // and xAxis are both subtitleInput, so text set through distanceUnitItem is the same text
        // that titleInput and typeView show.
        this.input = subtitleLayout;
        this.xAxis = subtitleInput;
        this.languageItem = subtitleInput;
        this.nameInput = titleLayout;
        this.typeView = titleInput;
        this.distanceUnitItem = titleInput;
        this.firstTimeInput = alphaLayout;
        this.startTimeView = alphaInput;
        this.liftWristStartItem = alphaInput;
        this.secondTimeInput = hexLayout;
        this.endTimeView = hexInput;
        this.liftWristEndItem = hexInput;
        this.thirdTimeInput = angleLayout;
        this.alarmTimeView = angleInput;
        this.sedentaryStartItem = angleInput;
        this.fourthTimeInput = endLayout;
        this.snoozeTimeView = endInput;
        this.sedentaryEndItem = endInput;
        // findViewById searches the tree under the root and returns null when no view carries the
        // id, so these two fields are null for a layout without those ids.
        this.optionButton = view.findViewById(hu.selronia.quatedex.R.id.dataBinding_019f);
        this.sedentaryOptionButton = view.findViewById(hu.selronia.quatedex.R.id.hex_input_01b9);
        // The two sliders reuse the brightness and hue sliders, and the notice is the very
        // ViewStubProxy held in stubBinding, so inflating the stub through either field inflates
        // it once for both.
        this.stepSlider = brightnessSlider;
        this.valueSlider = hueSlider;
        this.exactAlarmNotice = stubBinding;
        // The root view given to the constructor doubles as the scroll container.
        this.scrollContainer = view;
    }

    /**
     * Implemented by the concrete binding; nothing in this class calls it, unlike the
     * WatchConstants overload that setDevice uses.
     */
    public abstract void setViewModel(SettingsViewModel settingsViewModel);

    /** Sets the WatchConstants that the viewModel field holds. */
    public abstract void setViewModel(WatchConstants viewModel);

    /** The connected device, which the layout's expressions read through the viewModel field. */
    public void setDevice(WatchConstants device) {
        // Overload resolution uses the parameter's static type, so the device always goes to
        // setViewModel(WatchConstants), never to the SettingsViewModel overload.
        setViewModel(device);
    }

    /**
     * Reads the field directly instead of asking the subclass, so it returns only what a subclass
     * stored there, or null if nothing was stored.
     */
    public WatchConstants getDevice() {
        return viewModel;
    }

    /**
     * Passes a null binding component with the device settings layout id; the library inflates the
     * layout and returns its generated binding, which the cast takes to be a SettingsFormBinding2.
     * With attachToRoot true the inflated root is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    public static SettingsFormBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (SettingsFormBinding2) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.fragment_device_settings_setting, root, attachToRoot, null);
    }
}
