/*
 * Holds the workout settings sheet's container, divider, toggle group, range slider, value text
 * and input, plus a WorkoutSettingsViewModel slot. Three of these views are also exposed under the
 * names the heart-rate zone sheet uses. inflate creates the binding from
 * bottom_sheet_workout_setting.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

import app.workout.chart.WorkoutSettingsViewModel;

/**
 * Container for the range value in Settings
 */
public abstract class RangeSettingsBinding extends androidx.databinding.ViewDataBinding {

  public final MaterialTextView valueText;

  public final TextInputEditText inputText;

  public final MaterialButtonToggleGroup toggleGroup;

  public final ConstraintLayout container;

  public final RangeSlider rangeSlider;

  public final View divider;

  /**
   * The model is stored here; binding it to views is left to subclasses.
   */
  public WorkoutSettingsViewModel viewModel;

  /** The same views under the names the heart-rate zone sheet's binding (SliderSettingsBinding2) uses. */
  public final ConstraintLayout rootLayout;
  public final MaterialTextView labelText;
  public final TextInputEditText valueInput;

  public static final int VIEW_ID_LABEL = 0;

  public RangeSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent,
                              View root,
                              ConstraintLayout container,
                              View divider, MaterialButtonToggleGroup toggleGroup, RangeSlider rangeSlider, MaterialTextView valueText, TextInputEditText inputText) {
    // Three local observable fields are reserved for this binding.
    super(bindingComponent, root, 3);
    this.container = container;
    this.divider = divider;
    this.toggleGroup = toggleGroup;
    this.rangeSlider = rangeSlider;
    this.valueText = valueText;
    this.inputText = inputText;
    // rootLayout, labelText and valueInput are the same objects as container, valueText and
    // inputText.
    this.rootLayout = container;
    this.labelText = valueText;
    this.valueInput = inputText;
  }


  /** Inflates bottom_sheet_workout_setting, the workout settings sheet's layout. */
  public static RangeSettingsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the sheet's root is added to root; the null component selects
    // the default one.
    return (RangeSettingsBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.bottom_sheet_workout_setting, root, attachToRoot, null);
  }
}
