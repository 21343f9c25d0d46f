package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.notification.NotificationEditViewModel;

/**
 * Form for NotificationEditViewModel with two parallel groups: start and end buttons, a ChipGroup,
 * a text field and a check box. It adds a switch, a text view and a third check box.
 */
public abstract class SettingsFormBinding5 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public NotificationEditViewModel viewModel;
    /**
     * Kept alongside viewModel but set directly, since this class has no setter for it.
     */
    public MutableLiveData state;
    /**
     * A boxed Boolean has three states: true, false and null. Callers must handle null before
     * unboxing.
     */
    public Boolean isSelected;
    @NonNull
    public final MaterialSwitch switchView;
    @NonNull
    public final MaterialButton buttonStart;
    @NonNull
    public final MaterialButton buttonEnd;
    @NonNull
    public final ChipGroup chipGroup;
    @NonNull
    public final TextInputEditText editText;
    @NonNull
    public final MaterialCheckBox checkBox;
    @NonNull
    public final MaterialTextView textView;
    @NonNull
    public final MaterialButton secondButtonStart;
    @NonNull
    public final MaterialButton secondButtonEnd;
    @NonNull
    public final ChipGroup secondChipGroup;
    @NonNull
    public final TextInputEditText secondEditText;
    @NonNull
    public final MaterialCheckBox secondCheckBox;
    @NonNull
    public final MaterialCheckBox thirdCheckBox;

    static {
        // Assigned in a static block, so this is not a compile-time constant.
        DEFAULT_VALUE = 0;
    }

    public SettingsFormBinding5(DataBindingComponent bindingComponent, View root,
                                @NonNull MaterialSwitch switchView,
                                @NonNull MaterialButton buttonStart,
                                @NonNull MaterialButton buttonEnd,
                                @NonNull ChipGroup chipGroup,
                                @NonNull TextInputEditText editText,
                                @NonNull MaterialCheckBox checkBox,
                                @NonNull MaterialTextView textView,
                                @NonNull MaterialButton secondButtonStart,
                                @NonNull MaterialButton secondButtonEnd,
                                @NonNull ChipGroup secondChipGroup,
                                @NonNull TextInputEditText secondEditText,
                                @NonNull MaterialCheckBox secondCheckBox,
                                @NonNull MaterialCheckBox thirdCheckBox) {
        // 2 is passed to the base, the same count CardTextBinding uses for its two observed slots,
        // 0 and 1.
        super(bindingComponent, root, 2);
        this.switchView = switchView;
        this.buttonStart = buttonStart;
        this.buttonEnd = buttonEnd;
        this.chipGroup = chipGroup;
        this.editText = editText;
        this.checkBox = checkBox;
        this.textView = textView;
        this.secondButtonStart = secondButtonStart;
        this.secondButtonEnd = secondButtonEnd;
        this.secondChipGroup = secondChipGroup;
        this.secondEditText = secondEditText;
        this.secondCheckBox = secondCheckBox;
        this.thirdCheckBox = thirdCheckBox;
    }
}
