/*
 * Declares the views and data variables for a notification editing form and leaves the setters to
 * a subclass. Each variable is a plain public field. getViewModel, getMonitoring and getFilter
 * read formState, observedValue and enabledFlag directly, while setViewModel, setMonitoring and
 * setFilter are abstract, so any registration or rebind logic lives in the implementation. The
 * thirteen views are final and fixed at construction.
 */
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

public abstract class SettingsFormBinding5 extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public NotificationEditViewModel formState;
    /**
     * Kept alongside formState but set directly, since this class has no setter for it.
     */
    public androidx.lifecycle.LiveData observedValue;
    /**
     * Read by getFilter; the field and accessor names differ, so search by field name when tracing
     * the filter state.
     */
    public Boolean enabledFlag;
    @NonNull
    public final MaterialSwitch enableSwitch;
    @NonNull
    public final MaterialButton firstButton;
    @NonNull
    public final MaterialButton secondButton;
    @NonNull
    public final ChipGroup firstChipGroup;
    @NonNull
    public final TextInputEditText firstInput;
    @NonNull
    public final MaterialCheckBox firstCheck;
    @NonNull
    public final MaterialTextView label;
    @NonNull
    public final MaterialButton thirdButton;
    @NonNull
    public final MaterialButton fourthButton;
    @NonNull
    public final ChipGroup secondChipGroup;
    @NonNull
    public final TextInputEditText secondInput;
    @NonNull
    public final MaterialCheckBox secondCheck;
    @NonNull
    public final MaterialCheckBox thirdCheck;

    static {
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
        // Two local observable slots are reserved for the subclass to register observed data in.
        super(bindingComponent, root, 2);
        this.enableSwitch = switchView;
        this.firstButton = buttonStart;
        this.secondButton = buttonEnd;
        this.firstChipGroup = chipGroup;
        this.firstInput = editText;
        this.firstCheck = checkBox;
        this.label = textView;
        // Parameter and field names do not line up: secondButtonStart becomes thirdButton and
        // secondButtonEnd becomes fourthButton, so check the order when changing the constructor.
        this.thirdButton = secondButtonStart;
        this.fourthButton = secondButtonEnd;
        this.secondChipGroup = secondChipGroup;
        this.secondInput = secondEditText;
        this.secondCheck = secondCheckBox;
        this.thirdCheck = thirdCheckBox;
    }

    public Boolean getFilter() {
        return enabledFlag;
    }

    /**
     * Writing enabledFlag and requesting a rebind are the subclass's job; nothing here updates the
     * views.
     */
    public abstract void setFilter(Boolean filter);

    /**
     * Returns the field as is, which is null until something assigns it.
     */
    public androidx.lifecycle.LiveData getMonitoring() {
        return observedValue;
    }

    public abstract void setMonitoring(androidx.lifecycle.LiveData monitoring);

    public NotificationEditViewModel getViewModel() {
        return formState;
    }

    /**
     * The implementation must store formState itself for getViewModel to return it.
     */
    public abstract void setViewModel(NotificationEditViewModel viewModel);
}
