/*
 * Holds typed references to the views of the bottom_sheet_step_setting layout, plus a nullable
 * WatchConstants model, for data binding. The static inflate builds an instance through
 * DataBindingUtil, and a concrete subclass supplies setDeviceLiftWrist. This class only stores
 * what its constructor receives and never writes to the views itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.core2.WatchConstants;

public abstract class CardFormBinding extends ViewDataBinding {
    
    /**
     * Set to 0 in the static block below; nothing in this class reads it.
     */
    public static final int DEFAULT_VALUE;
    
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final View divider;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputEditText valueInput;
    @NonNull
    public final TextInputLayout valueLayout;
    @NonNull
    public final Slider slider;
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextInputEditText noteInput;
    @NonNull
    public final TextInputEditText extraInput;
    @NonNull
    public final TextInputLayout extraLayout;
    /** The timer input's name for root. */
    public final ConstraintLayout rootLayout;
    
    /**
     * Nothing in this class assigns it, so it stays null until some setter outside this class
     * stores a model.
     */
    @Nullable
    public WatchConstants viewModel;
    
    static {
        DEFAULT_VALUE = 0;
    }

    /** Inflates the step goal sheet's layout bottom_sheet_step_setting. */
    public static CardFormBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate picks the binding registered for this layout and returns it as
        // the caller's expected type. With attachToParent false, parent only supplies layout
        // params and the new view is not added to it.
        return androidx.databinding.DataBindingUtil.inflate(inflater, hu.selronia.quatedex.R.layout.bottom_sheet_step_setting, parent, attachToParent);
    }

    /** The watch whose features decide which goals the sheet shows (viewModel). */
    public abstract void setDeviceLiftWrist(@Nullable WatchConstants deviceLiftWrist);
    
    public CardFormBinding(final DataBindingComponent _bindingComponent, final View _root, final ConstraintLayout root, final View divider, final TextInputEditText nameInput, final TextInputLayout nameLayout, final TextInputEditText valueInput, final TextInputLayout valueLayout, final Slider slider, final MaterialCardView card, final TextInputEditText noteInput, final TextInputEditText extraInput, final TextInputLayout extraLayout) {
        // Zero local observable fields are reserved, so this base class never tracks LiveData
        // itself.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.divider = divider;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.valueInput = valueInput;
        this.valueLayout = valueLayout;
        this.slider = slider;
        this.card = card;
        this.noteInput = noteInput;
        this.extraInput = extraInput;
        this.extraLayout = extraLayout;
        // rootLayout and root hold the same ConstraintLayout, so both names reach one view.
        this.rootLayout = root;
    }
}
