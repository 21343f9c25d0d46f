/*
 * Forwards each checked-state change of a MaterialButton to an optional delegate, then notifies
 * the inverse-binding callback so two-way data binding reads the button's new state.
 */
package listeners;

import androidx.databinding.InverseBindingListener;

import app.ui.binding.ChartToggleListener;

import com.google.android.material.button.MaterialButton;

public final class MaterialButtonListener implements MaterialButton.OnCheckedChangeListener {

  public final ChartToggleListener delegate;
  public final InverseBindingListener callback;

  public MaterialButtonListener(ChartToggleListener delegate, InverseBindingListener callback) {
    this.delegate = delegate;
    this.callback = callback;
  }

  @Override
  public final void onCheckedChanged(MaterialButton button, boolean toolbar) {
    if (this.delegate != null) {
      this.delegate.onCheckedChanged(button, toolbar);
    }
    // Runs after the delegate and even when there is none; callback must be non-null or this
    // throws NullPointerException.
    callback.onChange();
  }
}
