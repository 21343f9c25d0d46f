package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.RangeSlider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.chart.PulseSettingsViewModel;
import app.core2.WatchConstants;

/**
 * Settings layout with inputs, toggle groups, buttons and a range slider.
 */
public abstract class SettingsBinding4 extends androidx.databinding.ViewDataBinding {

  /**
   * viewModel and watchConstants are public and not final, unlike the view references. They can be
   * replaced after construction.
   */
  public PulseSettingsViewModel viewModel;

  public WatchConstants watchConstants;

  public final MaterialTextView titleText;

  public final MaterialTextView valueText;

  public final AppCompatImageView iconView;

  public final AppCompatImageView maxIcon;

  public final TextInputEditText inputText;

  public final TextInputEditText secondInput;

  public final TextInputEditText minInput;

  public final TextInputEditText maxInput;

  public final TextInputEditText extraInput;

  public final MaterialButtonToggleGroup toggleGroup;

  public final MaterialButtonToggleGroup secondToggleGroup;

  public final MaterialButton leftButton;

  public final TextInputLayout inputLayout;

  public final TextInputLayout maxLayout;

  public final View rootView;

  public final MaterialButton rightButton;

  public final RangeSlider rangeSlider;

  public final TextInputLayout secondLayout;

  public final TextInputLayout extraLayout;

  public final androidx.databinding.ViewStubProxy stubProxy;

  public static final int VIEW_ID_LABEL = 0;

  /** The pulse sheet's mirror group (checked button from enabledLabel): the second toggle group. */
  public final MaterialButtonToggleGroup mirrorGroup;

  /** The pulse sheet's mode group (checked button from modeLabel): the first toggle group. */
  public final MaterialButtonToggleGroup modeGroup;

  /** The pulse sheet's two time ranges (start and end of each), by their rows' input layouts. */
  public final TextInputLayout startTimeLayout;
  public final TextInputLayout endTimeLayout;
  public final TextInputLayout secondStartTimeLayout;
  public final TextInputLayout secondEndTimeLayout;

  /** FilterPanelBinding's names for the same views: the pulse range row (start, arrow, end), its
   * card and slider text, the mirror group's two buttons and the timed row. */
  public final TextInputLayout startLayout;
  public final AppCompatImageView arrowIcon;
  public final TextInputLayout endLayout;
  public final View pulseRangeCard;
  public final MaterialTextView rangeSliderContent;
  public final MaterialTextView notificationContent;
  public final MaterialButton modeOff;
  public final MaterialButton modeTimed;
  public final TextInputLayout textInputLayout2;
  public final AppCompatImageView redCommand;
  public final TextInputLayout textView3;
  public final androidx.databinding.ViewStubProxy stub;
  /** The pulse sheet's names (its Kotlin fragment): the rows that open the four time pickers
   *  (start, end, heart-rate start, heart-rate end), the heart-rate range slider and the view kept
   *  clear of the navigation bar. */
  public final TextInputEditText startRow;
  public final TextInputEditText endRow;
  public final TextInputEditText enabledRow;
  public final TextInputEditText heartRateRow;
  public final RangeSlider heartRateSlider;
  public final View sideSheet;
  /** The same four fields as the texts the sheet's observers write the times into. */
  public final TextInputEditText startTimeText;
  public final TextInputEditText endTimeText;
  public final TextInputEditText secondStartTimeText;
  public final TextInputEditText secondEndTimeText;

  /** Inflates bottom_sheet_pulse_setting, the pulse settings sheet. */
  public static SettingsBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    return (SettingsBinding4) androidx.databinding.ViewDataBinding.inflateInternal(inflater, hu.selronia.quatedex.R.layout.bottom_sheet_pulse_setting, root, attachToRoot, null);
  }

  /** The device's constants under the pulse sheet's name. */
  public WatchConstants getViewModelRef() {
    return watchConstants;
  }

  public void setViewModelRef(WatchConstants viewModelRef) {
    setWatchConstants(viewModelRef);
  }

  public SettingsBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, View rootView, androidx.databinding.ViewStubProxy stubProxy, MaterialButtonToggleGroup toggleGroup, TextInputEditText inputText, TextInputLayout inputLayout, AppCompatImageView iconView, TextInputEditText secondInput, TextInputLayout secondLayout, MaterialButtonToggleGroup secondToggleGroup, MaterialButton leftButton, MaterialButton rightButton, MaterialTextView titleText, RangeSlider rangeSlider, MaterialTextView valueText, TextInputEditText minInput, TextInputEditText maxInput, TextInputLayout maxLayout, AppCompatImageView maxIcon, TextInputEditText extraInput, TextInputLayout extraLayout) {
    // Arguments are matched by position, and the parameter order differs from the field
    // declaration order, so callers must follow the parameter list. The fields stay null while the
    // superclass constructor runs.
    super(bindingComponent, root, 5);
    this.rootView = rootView;
    this.stubProxy = stubProxy;
    this.toggleGroup = toggleGroup;
    this.inputText = inputText;
    this.inputLayout = inputLayout;
    this.iconView = iconView;
    this.secondInput = secondInput;
    this.secondLayout = secondLayout;
    this.secondToggleGroup = secondToggleGroup;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.titleText = titleText;
    this.rangeSlider = rangeSlider;
    this.valueText = valueText;
    this.minInput = minInput;
    this.maxInput = maxInput;
    this.maxLayout = maxLayout;
    this.maxIcon = maxIcon;
    this.extraInput = extraInput;
    this.extraLayout = extraLayout;
    this.modeGroup = toggleGroup;
    this.mirrorGroup = secondToggleGroup;
    this.startTimeLayout = maxLayout;
    this.endTimeLayout = extraLayout;
    this.secondStartTimeLayout = inputLayout;
    this.secondEndTimeLayout = secondLayout;
    this.startLayout = inputLayout;
    this.arrowIcon = iconView;
    this.endLayout = secondLayout;
    this.pulseRangeCard = minInput;
    this.rangeSliderContent = valueText;
    this.notificationContent = titleText;
    this.modeOff = leftButton;
    this.modeTimed = rightButton;
    this.textInputLayout2 = maxLayout;
    this.redCommand = maxIcon;
    this.textView3 = extraLayout;
    this.stub = stubProxy;
    this.startRow = maxInput;
    this.endRow = extraInput;
    this.enabledRow = inputText;
    this.heartRateRow = secondInput;
    this.heartRateSlider = rangeSlider;
    this.sideSheet = rootView;
    this.startTimeText = maxInput;
    this.endTimeText = extraInput;
    this.secondStartTimeText = inputText;
    this.secondEndTimeText = secondInput;
  }

  /**
   * What setting watchConstants triggers is left to subclasses. The public field can also be
   * written directly, bypassing this method.
   */
  public abstract void setWatchConstants(WatchConstants watchConstants);

}
