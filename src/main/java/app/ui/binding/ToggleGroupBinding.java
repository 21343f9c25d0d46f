/*
 * Abstract binding for a settings section with a title, a divider inside its container and three
 * MaterialButtonToggleGroups; it holds a WeatherSettingsViewModel. The constructor stores each
 * view under its layout name and again under alias names. The aliases refer to the same objects,
 * so a listener or checked state set through either name acts on the one view.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textview.MaterialTextView;

import app.weather.ui.WeatherSettingsViewModel;

public abstract class ToggleGroupBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public WeatherSettingsViewModel mViewModel;
    public final View divider;
    public final ConstraintLayout dividerContainer;
    public final MaterialButtonToggleGroup togglePeriod;
    public final MaterialButtonToggleGroup toggleUnits;
    public final MaterialButtonToggleGroup toggleMode;
    public final MaterialTextView txtTitle;
    /** The same views under the names the weather sheet's binding (WatchFaceStyleBinding) uses. */
    public final ConstraintLayout containerLayout;
    public final MaterialButtonToggleGroup firstToggleGroup;
    public final MaterialButtonToggleGroup secondToggleGroup;
    public final MaterialButtonToggleGroup thirdToggleGroup;
    public final MaterialTextView descriptionText;
    /** The location option group under the name the weather sheet's observers use. */
    public final MaterialButtonToggleGroup chipGroup;

    static {
        DEFAULT_ID = 0;
    }

    public ToggleGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ConstraintLayout dividerContainer, View divider, MaterialButtonToggleGroup togglePeriod, MaterialTextView txtTitle, MaterialButtonToggleGroup toggleUnits, MaterialButtonToggleGroup toggleMode) {
        // Reserves four observable local fields in ViewDataBinding for subclasses to register.
        super(bindingComponent, root, 4);
        this.dividerContainer = dividerContainer;
        this.divider = divider;
        this.togglePeriod = togglePeriod;
        this.txtTitle = txtTitle;
        this.toggleUnits = toggleUnits;
        this.toggleMode = toggleMode;
        // The aliases map as follows: firstToggleGroup is toggleUnits, secondToggleGroup is
        // toggleMode, and thirdToggleGroup and chipGroup are both togglePeriod, so those two names
        // reach one group. containerLayout stands for dividerContainer and descriptionText for
        // txtTitle.
        this.containerLayout = dividerContainer;
        this.firstToggleGroup = toggleUnits;
        this.secondToggleGroup = toggleMode;
        this.thirdToggleGroup = togglePeriod;
        this.descriptionText = txtTitle;
        this.chipGroup = togglePeriod;
    }
}
