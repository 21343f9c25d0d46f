package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.call.chart.ContactSortViewModel;

public abstract class ToggleGroupBinding2 extends ViewDataBinding {
    
    /**
     * This is assigned in a static block, so it is not a compile-time constant and other classes
     * read it at run time.
     */
    public static final int DEFAULT_VALUE;
    
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    @Nullable
    public ContactSortViewModel viewModel;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public ToggleGroupBinding2(final DataBindingComponent _bindingComponent, final View _root, final ConstraintLayout header, final View divider, final MaterialButtonToggleGroup toggleGroup) {
        // Reserves one observed-field slot, index 0. viewModel is nullable, so subclasses must
        // handle null.
        super(_bindingComponent, _root, 1);
        this.header = header;
        this.divider = divider;
        this.toggleGroup = toggleGroup;
    }
}
