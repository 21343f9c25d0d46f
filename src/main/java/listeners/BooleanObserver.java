/*
 * Calls onValueChanged only for a non-null Boolean that differs from the last one delivered, so
 * repeated values reach subclasses once.
 */
package listeners;

import androidx.lifecycle.Observer;

/** Observer that only triggers when a Boolean value changes. */
public abstract class BooleanObserver implements Observer {
  public Boolean lastValue = null;

  @Override
  public final void onChanged(Object newValue) {
    Boolean boolValue = (Boolean) newValue;
    // A null value is skipped and leaves lastValue as it was; while onValueChanged runs, lastValue
    // still holds the previous value.
    if (boolValue != null && !boolValue.equals(lastValue)) {
      onValueChanged(boolValue);
      lastValue = boolValue;
    }
  }

  public abstract void onValueChanged(Boolean newValue);
}
