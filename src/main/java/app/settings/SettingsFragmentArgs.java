/*
 * Reads the screen's arguments from a Bundle into a map. A missing label falls back to a fixed int
 * and a missing screen key to null. The class gives typed getters and value-based equals, hashCode
 * and toString.
 */
package app.settings;

import android.os.Bundle;

import java.util.HashMap;

/**
 * Arguments of the settings screen: a title label and an optional preference screen key.
 */
public final class SettingsFragmentArgs {

  /**
   * fromBundle always puts both keys, which getLabel relies on, since unboxing a missing label
   * would throw NullPointerException.
   */
  public final HashMap values = new HashMap();

  public static SettingsFragmentArgs fromBundle(Bundle bundle) {
    SettingsFragmentArgs result = new SettingsFragmentArgs();
    // The class loader is set before any read, so the Bundle unparcels its contents with this
    // class's loader.
    bundle.setClassLoader(SettingsFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("label")) {
      result.values.put("label", bundle.getInt("label"));
    } else {
      result.values.put("label", 2132017627);
    }
    if (bundle.containsKey("pref_screen_key")) {
      result.values.put("pref_screen_key", bundle.getString("pref_screen_key"));
    } else {
      result.values.put("pref_screen_key", null);
    }
    return result;
  }

  public final int getLabel() {
    return (int) values.get("label");
  }

  public final String getPrefScreenKey() {
    return (String) values.get("pref_screen_key");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object == null || getClass() != object.getClass()) {
      return false;
    }
    SettingsFragmentArgs that = (SettingsFragmentArgs) object;
    if (values.containsKey("label") != that.values.containsKey("label")) {
      return false;
    }
    if (getLabel() != that.getLabel()) {
      return false;
    }
    if (values.containsKey("pref_screen_key") != that.values.containsKey("pref_screen_key")) {
      return false;
    }
    // Null-safe comparison: two null keys are equal, but null against a string is not.
    if (getPrefScreenKey() != null ? !getPrefScreenKey().equals(that.getPrefScreenKey()) : that.getPrefScreenKey() != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Example: label 5 with a null key gives 31*(31*1+5)+0 = 1116.
    result = 31 * result + getLabel();
    result = 31 * result + (getPrefScreenKey() != null ? getPrefScreenKey().hashCode() : 0);
    return result;
  }

  @Override
  public final String toString() {
    return "SettingsFragmentArgs{"
        + "label=" + getLabel()
        + ", prefScreenKey=" + getPrefScreenKey()
        + "}";
  }
}
