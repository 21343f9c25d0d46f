/*
 * Notifies the inverse-binding callback on every slider value change, whether it comes from the
 * user or from code; the value itself is not passed on.
 */
package listeners;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.slider.Slider;

public final class SliderListener implements Slider.OnChangeListener {

  public final InverseBindingListener callback;

  public SliderListener(InverseBindingListener LightingColorFilter) {
    this.callback = LightingColorFilter;
  }

  @Override
  public final void onValueChange(Slider slider2, float value, boolean fromUser) {
    Slider slider = (Slider) slider2;
    this.callback.onChange();
  }
}
