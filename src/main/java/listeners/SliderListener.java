package listeners;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.slider.Com2_2;
import com.google.android.material.slider.Slider;

public final class SliderListener implements com.google.android.material.slider.Com1_2 {

  public final InverseBindingListener callback;

  public SliderListener(InverseBindingListener LightingColorFilter) {
    this.callback = LightingColorFilter;
  }

  @Override
  public final void throws_(Com2_2 slider2, float value, boolean fromUser) {
    Slider slider = (Slider) slider2;
    // Every value change notifies the binding, whether from the user or set in code; fromUser is
    // ignored.
    this.callback.onChange();
  }
}
