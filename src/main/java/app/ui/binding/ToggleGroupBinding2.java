/*
 * Abstract binding holding a header ConstraintLayout, a divider and a toggle group, plus a
 * nullable ContactSortViewModel. The constructor stores the views and reserves one observed field
 * slot for a subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButtonToggleGroup;

import app.call.chart.SettingsViewModel;

public abstract class ToggleGroupBinding2 extends ViewDataBinding {
    
    public static final int DEFAULT_VALUE;
    
    @NonNull
    public final ConstraintLayout header;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialButtonToggleGroup toggleGroup;
    /** The root layout under the implementation's name. */
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Nothing in this class assigns it.
     */
    @Nullable
    public app.call.chart.ContactSortViewModel viewModel;
    
    static {
        DEFAULT_VALUE = 0;
    }
    
    public ToggleGroupBinding2(final DataBindingComponent _bindingComponent, final View _root, final ConstraintLayout header, final View divider, final MaterialButtonToggleGroup toggleGroup) {
        // One local field id, index 0, is available for a subclass's registration.
        super(_bindingComponent, _root, 1);
        this.header = header;
        this.divider = divider;
        this.toggleGroup = toggleGroup;
        // header and rootLayout are the same ConstraintLayout.
        this.rootLayout = header;
    }
}
