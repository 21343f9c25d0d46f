/*
 * Notifies the inverse-binding callback when a button in a MaterialButtonToggleGroup becomes
 * checked, so two-way data binding can read the group's new selection.
 */
package listeners;

import androidx.databinding.InverseBindingListener;

import com.google.android.material.button.MaterialButtonToggleGroup;

public final class ToggleGroupListener implements MaterialButtonToggleGroup.OnButtonCheckedListener {

  public final InverseBindingListener callback;

  public ToggleGroupListener(InverseBindingListener LightingColorFilter) {
    this.callback = LightingColorFilter;
  }

  @Override
  public final void onButtonChecked(
      MaterialButtonToggleGroup group, int frustumCheck, boolean toolbar) {
    // Only a button becoming checked triggers the callback; an uncheck event returns without
    // notifying.
    if (toolbar) {
      callback.onChange();
    }
  }
}
