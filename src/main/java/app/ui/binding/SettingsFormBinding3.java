/*
 * Abstract binding that stores typed references to a long form of dividers, a scroll view, an
 * included stub, many switches, and text inputs with their layouts. Four extra final fields alias
 * views already passed in, giving the same objects second names. Three nullable fields hold two
 * models and a label. The constructor reserves 21 observed field slots for a subclass's
 * registrations, and setSettings is left abstract.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.call.chart.SettingsViewModel;
import app.core2.WatchConstants;

public abstract class SettingsFormBinding3 extends ViewDataBinding {

    /**
     * Set to 0 in the static block below.
     */
    public static final int DEFAULT_VALUE;

    @NonNull
    public final MaterialDivider dividerTop;
    @NonNull
    public final MaterialDivider dividerBottom;
    @NonNull
    public final NestedScrollView scrollView;
    /**
     * Being a ViewStubProxy, its view may not exist until the stub is inflated.
     */
    @NonNull
    public final androidx.databinding.ViewStubProxy includedBinding;
    @NonNull
    public final MaterialSwitch optionSwitch1;
    @NonNull
    public final MaterialTextView optionText;
    @NonNull
    public final MaterialSwitch optionSwitch2;
    @NonNull
    public final TextInputEditText optionInput;
    @NonNull
    public final MaterialSwitch optionSwitch3;
    @NonNull
    public final MaterialSwitch optionSwitch4;
    @NonNull
    public final MaterialSwitch optionSwitch5;
    @NonNull
    public final MaterialSwitch optionSwitch6;
    @NonNull
    public final MaterialSwitch optionSwitch7;
    @NonNull
    public final MaterialSwitch optionSwitch8;
    @NonNull
    public final MaterialSwitch optionSwitch9;
    @NonNull
    public final MaterialSwitch optionSwitch10;
    @NonNull
    public final MaterialSwitch optionSwitch11;
    @NonNull
    public final MaterialSwitch optionSwitch12;
    @NonNull
    public final MaterialSwitch optionSwitch13;
    @NonNull
    public final MaterialSwitch optionSwitch14;
    @NonNull
    public final MaterialSwitch optionSwitch15;
    @NonNull
    public final MaterialSwitch optionSwitch16;
    @NonNull
    public final MaterialSwitch optionSwitch17;
    @NonNull
    public final MaterialSwitch optionSwitch18;
    /**
     * The same object is also stored as originView.
     */
    @NonNull
    public final TextInputEditText optionInputTwo;
    @NonNull
    public final TextInputLayout optionLayout;
    @NonNull
    public final MaterialSwitch optionSwitch19;
    @NonNull
    public final TextInputLayout optionLayoutTwo;
    @NonNull
    public final TextInputEditText optionInputThree;

    /** The call settings' names (ToggleObserver): the notification warning's stub, the calls switch, the call history switch it follows. */
    public final androidx.databinding.ViewStubProxy warningStub;
    /**
     * Same switch object as optionSwitch1.
     */
    public final MaterialSwitch enableSwitch;
    /**
     * Same switch object as optionSwitch17.
     */
    public final MaterialSwitch optionSwitch;

    /**
     * Nothing in this class assigns it.
     */
    @Nullable
    public WatchConstants settings;
    /**
     * viewModel and label also have no setter in this class and stay null until assigned
     * elsewhere.
     */
    @Nullable
    public SettingsViewModel viewModel;
    @Nullable
    public String label;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    /** The call settings screen's file type value (LiveDataObserver). */
    public final TextInputEditText originView;
    /**
     * Parameters follow the order in which the fields are declared; the four alias fields take no
     * parameter of their own and reuse existing ones.
     */
    public SettingsFormBinding3(final DataBindingComponent _bindingComponent, final View _root, final MaterialDivider dividerTop, final MaterialDivider dividerBottom, final NestedScrollView scrollView, final androidx.databinding.ViewStubProxy includedBinding, final MaterialSwitch optionSwitch1, final MaterialTextView optionText, final MaterialSwitch optionSwitch2, final TextInputEditText optionInput, final MaterialSwitch optionSwitch3, final MaterialSwitch optionSwitch4, final MaterialSwitch optionSwitch5, final MaterialSwitch optionSwitch6, final MaterialSwitch optionSwitch7, final MaterialSwitch optionSwitch8, final MaterialSwitch optionSwitch9, final MaterialSwitch optionSwitch10, final MaterialSwitch optionSwitch11, final MaterialSwitch optionSwitch12, final MaterialSwitch optionSwitch13, final MaterialSwitch optionSwitch14, final MaterialSwitch optionSwitch15, final MaterialSwitch optionSwitch16, final MaterialSwitch optionSwitch17, final MaterialSwitch optionSwitch18, final TextInputEditText optionInputTwo, final TextInputLayout optionLayout, final MaterialSwitch optionSwitch19, final TextInputLayout optionLayoutTwo, final TextInputEditText optionInputThree) {
        // 21 local field ids are reserved, so a subclass can register observables at indexes 0 to
        // 20.
        super(_bindingComponent, _root, 21);
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.scrollView = scrollView;
        this.includedBinding = includedBinding;
        this.optionSwitch1 = optionSwitch1;
        this.optionText = optionText;
        this.optionSwitch2 = optionSwitch2;
        this.optionInput = optionInput;
        this.optionSwitch3 = optionSwitch3;
        this.optionSwitch4 = optionSwitch4;
        this.optionSwitch5 = optionSwitch5;
        this.optionSwitch6 = optionSwitch6;
        this.optionSwitch7 = optionSwitch7;
        this.optionSwitch8 = optionSwitch8;
        this.optionSwitch9 = optionSwitch9;
        this.optionSwitch10 = optionSwitch10;
        this.optionSwitch11 = optionSwitch11;
        this.optionSwitch12 = optionSwitch12;
        this.optionSwitch13 = optionSwitch13;
        this.optionSwitch14 = optionSwitch14;
        this.optionSwitch15 = optionSwitch15;
        this.optionSwitch16 = optionSwitch16;
        this.optionSwitch17 = optionSwitch17;
        // Aliases are plain copies of parameters, so reordering arguments at a call site changes
        // what both names refer to.
        this.warningStub = includedBinding;
        this.enableSwitch = optionSwitch1;
        this.optionSwitch = optionSwitch17;
        this.optionSwitch18 = optionSwitch18;
        this.optionInputTwo = optionInputTwo;
        this.optionLayout = optionLayout;
        this.optionSwitch19 = optionSwitch19;
        this.optionLayoutTwo = optionLayoutTwo;
        this.optionInputThree = optionInputThree;
        // Each final field, alias or not, must be assigned exactly once in this constructor, or
        // the class does not compile.
        this.originView = optionInputTwo;
    }
    
    /**
     * Declared only; a concrete binding supplies the body.
     */
    public abstract void setSettings(@Nullable final WatchConstants settings);
}
