package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.model.TextSettingsModel;
import textsettings.ListenerHolder;

import hu.selronia.quatedex.R;

/**
 * The text settings screen's binding (layout fragment_text): its views in the order that
 * SettingsBinding5 hands them over, the bound model and value labels. The screen reads its views
 * under the names of its own jobs (the getters below).
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    public final CoordinatorLayout rootLayout;
    public final TextInputEditText fifthInput;
    public final MaterialSwitch thirdSwitch;
    public final MaterialTextView thirdSwitchText;
    public final MaterialSwitch sectionSwitch;
    public final ChipGroup sectionChips;
    public final TextInputEditText sectionInput;
    public final TextInputLayout sectionInputLayout;
    public final TextInputEditText sectionSecondInput;
    public final MaterialButton sectionButton;
    public final AppCompatImageView sectionIcon;
    public final TextInputLayout sectionSecondInputLayout;
    public final MaterialTextView sectionSwitchText;
    public final MaterialSwitch firstSwitch;
    public final MaterialTextView firstSwitchText;
    public final MaterialSwitch fifthSwitch;
    public final TextInputLayout fifthInputLayout;
    public final MaterialTextView fifthSwitchText;
    public final TextInputEditText selectionInput;
    public final MaterialSwitch fourthSwitch;
    public final MaterialTextView fourthSwitchText;
    public final MaterialSwitch secondSwitch;
    public final MaterialTextView secondSwitchText;

    public ListenerHolder viewModel;
    public TextSettingsModel textSettings;

    /** The replacement chips under the text screen's names. */
    public final ChipGroup chipGroup;

    public SettingsBindingBase(DataBindingComponent bindingComponent, View root, CoordinatorLayout rootLayout,
            TextInputEditText fifthInput, MaterialSwitch thirdSwitch, MaterialTextView thirdSwitchText,
            MaterialSwitch sectionSwitch, ChipGroup sectionChips, TextInputEditText sectionInput,
            TextInputLayout sectionInputLayout, TextInputEditText sectionSecondInput, MaterialButton sectionButton,
            AppCompatImageView sectionIcon, TextInputLayout sectionSecondInputLayout, MaterialTextView sectionSwitchText,
            MaterialSwitch firstSwitch, MaterialTextView firstSwitchText, MaterialSwitch fifthSwitch,
            TextInputLayout fifthInputLayout, MaterialTextView fifthSwitchText, TextInputEditText selectionInput,
            MaterialSwitch fourthSwitch, MaterialTextView fourthSwitchText, MaterialSwitch secondSwitch,
            MaterialTextView secondSwitchText) {
        super(bindingComponent, root, 10);
        this.rootLayout = rootLayout;
        this.fifthInput = fifthInput;
        this.thirdSwitch = thirdSwitch;
        this.thirdSwitchText = thirdSwitchText;
        this.sectionSwitch = sectionSwitch;
        this.sectionChips = sectionChips;
        this.sectionInput = sectionInput;
        this.sectionInputLayout = sectionInputLayout;
        this.sectionSecondInput = sectionSecondInput;
        this.sectionButton = sectionButton;
        this.sectionIcon = sectionIcon;
        this.sectionSecondInputLayout = sectionSecondInputLayout;
        this.sectionSwitchText = sectionSwitchText;
        this.firstSwitch = firstSwitch;
        this.firstSwitchText = firstSwitchText;
        this.fifthSwitch = fifthSwitch;
        this.fifthInputLayout = fifthInputLayout;
        this.fifthSwitchText = fifthSwitchText;
        this.selectionInput = selectionInput;
        this.fourthSwitch = fourthSwitch;
        this.fourthSwitchText = fourthSwitchText;
        this.secondSwitch = secondSwitch;
        this.secondSwitchText = secondSwitchText;
        this.chipGroup = sectionChips;
    }

    public abstract void setViewModel(ListenerHolder viewModel);

    public abstract void setSettingsModel(TextSettingsModel settingsModel);

    /** The reminder repeat interval field (its value label comes from the settings model). */
    public TextInputEditText getImgHrRepeat() {
        return selectionInput;
    }

    public MaterialSwitch getSyncIcon() {
        return firstSwitch;
    }

    public MaterialSwitch getForwardIcon() {
        return secondSwitch;
    }

    public MaterialSwitch getMedMeasureStartSwitch() {
        return thirdSwitch;
    }

    public MaterialSwitch getHourlyIcon() {
        return fourthSwitch;
    }

    public MaterialSwitch getBaselineCall() {
        return fifthSwitch;
    }

    /** The character replacement section: its list, its replacement field and its add button. */
    public ChipGroup getReplacementList() {
        return sectionChips;
    }

    public TextInputEditText getReplacementInput() {
        return sectionSecondInput;
    }

    public MaterialButton getAddReplacementButton() {
        return sectionButton;
    }

    public static SettingsBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent component) {
        return (SettingsBindingBase) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_text, root, attachToRoot, component);
    }
}
