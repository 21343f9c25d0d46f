/*
 * Holds the views of a watch face settings layout for Android data binding, together with the view
 * model and watch constants its bindings read. The constructor stores each view once and then
 * assigns the same objects to a second set of field names, so both names reach one widget. The two
 * setters store their argument and call requestRebind, so the bindings run again on the next
 * frame. The getters hand out a few of those views under other names.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import app.core2.WatchConstants;

/**
 * Binding for watch face settings with inputs, labels and sliders.
 */
public abstract class WatchFaceSettingsBinding2 extends androidx.databinding.ViewDataBinding {

  public hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel settingsModel;

  public WatchConstants watchConstants;

  public final MaterialTextView valueText;

  public final MaterialTextView labelText;

  public final MaterialTextView unitText;

  public final TextInputEditText firstInput;

  public final TextInputEditText secondInput;

  public final TextInputEditText unitInput;

  public final Slider slider;

  public final Slider secondSlider;

  public final MaterialButtonToggleGroup toggleGroup;

  public final TextInputLayout inputLayout;

  public final View rootView;

  /** The same views under the names the settings sheet's binding (SettingsBinding3) gives them. */
  public final MaterialTextView hours;
  public final TextInputEditText localeText;
  public final TextInputLayout localeLayout;
  public final TextInputEditText localeTitle;
  public final Slider qualitySlider;
  public final TextInputEditText qualityDescription;
  public final MaterialTextView qualityTitle;
  public final MaterialTextView qualityText;
  public final Slider minutes;
  public final TextInputEditText languageTitle;

  public static final int VIEW_ID_LABEL = 0;

  public WatchFaceSettingsBinding2(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root,
                                   View rootView,
                                   MaterialButtonToggleGroup toggleGroup,
                                   TextInputEditText firstInput,
                                   TextInputEditText secondInput, TextInputLayout inputLayout, MaterialTextView valueText, Slider slider, MaterialTextView labelText, MaterialTextView unitText, TextInputEditText unitInput, Slider secondSlider) {
    // The 4 is the number of observed local fields the base ViewDataBinding sets up for this
    // binding.
    super(bindingComponent, root, 4);
    this.rootView = rootView;
    this.toggleGroup = toggleGroup;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.inputLayout = inputLayout;
    this.valueText = valueText;
    this.slider = slider;
    this.labelText = labelText;
    this.unitText = unitText;
    this.unitInput = unitInput;
    this.secondSlider = secondSlider;
    // From here on, no new views: each alias points to a view already stored above, so a change
    // through one name shows through the other.
    this.hours = unitText;
    this.localeText = secondInput;
    this.localeLayout = inputLayout;
    this.localeTitle = firstInput;
    this.qualitySlider = secondSlider;
    this.qualityDescription = unitInput;
    this.qualityTitle = labelText;
    this.qualityText = valueText;
    this.minutes = slider;
    // languageTitle and localeTitle are both firstInput, so these two names refer to a single
    // input field.
    this.languageTitle = firstInput;
  }

  public abstract void setWatchConstants(WatchConstants watchConstants);


  /** The sheet's view model and the watch's constants (which decide whether the advanced rows show). */
  public hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel viewModelRef;

  public WatchConstants listenerRef;

  /**
   * Writes viewModelRef, not settingsModel, and requestRebind only schedules the rebinding rather
   * than running it at once.
   */
  public void setViewModel(hu.selronia.quatedex.ui.watch_face.WatchFaceViewModel viewModel) {
    this.viewModelRef = viewModel;
    requestRebind();
  }

  public void setDeviceLiftWrist(WatchConstants watchConstants) {
    this.listenerRef = watchConstants;
    requestRebind();
  }

  /** The watch's constants under the name the sheet's binding sets them by. */
  public void setViewModel(WatchConstants watchConstants) {
    // Because of the two setViewModel overloads, a call with a bare null does not compile and
    // needs a cast to pick one of them.
    setDeviceLiftWrist(watchConstants);
  }

  /** The rows of the sheet under the names the fragment reads them by. */
  public final Slider getQualitySlider() {
    // getQualitySlider and qualitySlider both return secondSlider, while getUploadSpeedSlider
    // returns the slider stored as minutes.
    return secondSlider;
  }

  public final Slider getUploadSpeedSlider() {
    return slider;
  }

  /**
   * The locale button is the secondInput text field, the same view as localeText.
   */
  public final View getLocaleButton() {
    return secondInput;
  }
}
