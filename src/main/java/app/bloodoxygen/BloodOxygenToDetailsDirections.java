/*
 * Carries the arguments for navigating from the blood oxygen screen to its details screen. The
 * constructor stores the required DailyPeriodModel in a map, and getArguments copies that map into
 * a Bundle for the action that getActionId returns. The typed getters, equals and hashCode all
 * read the same map, and an absent label falls back to the blood oxygen history string resource.
 */
package app.bloodoxygen;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.util.HashMap;

public final class BloodOxygenToDetailsDirections implements NavDirections {
  /**
   * Keyed by argument name: the constructor stores dailyPeriodModel, and label is read with a
   * default whenever its key is absent.
   */
  public final HashMap arguments = new HashMap();

  public BloodOxygenToDetailsDirections(@androidx.annotation.NonNull DailyPeriodModel dailyPeriodModel) {
    // This runtime check backs the NonNull annotation, so the model is present in the map once
    // construction succeeds.
    if (dailyPeriodModel == null) {
      throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
    }
    this.arguments.put("dailyPeriodModel", dailyPeriodModel);
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.NonNull
  @Override
  public final Bundle getArguments() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("label")) {
      int label = (int) arguments.get("label");
      __result.putInt("label", label);
    } else {
      __result.putInt("label", R.string.blood_oxygen_history);
    }
    if (arguments.containsKey("dailyPeriodModel")) {
      DailyPeriodModel dailyPeriodModel = (DailyPeriodModel) arguments.get("dailyPeriodModel");
      // The type test is made on the class, not the value; a null model also goes through
      // putParcelable, so it reaches the Bundle as null instead of throwing.
      if (Parcelable.class.isAssignableFrom(DailyPeriodModel.class) || dailyPeriodModel == null) {
        __result.putParcelable("dailyPeriodModel", Parcelable.class.cast(dailyPeriodModel));
      } else if (Serializable.class.isAssignableFrom(DailyPeriodModel.class)) {
        __result.putSerializable("dailyPeriodModel", Serializable.class.cast(dailyPeriodModel));
      } else {
        throw new UnsupportedOperationException(DailyPeriodModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public final int getActionId() {
    return R.id.action_navigation_fragment_blood_oxygen_to_navigation_fragment_blood_oxygen_details;
  }

  @SuppressWarnings("unchecked")
  public final int getLabel() {
    if (!arguments.containsKey("label")) {
      return R.string.blood_oxygen_history;
    }
    return (int) arguments.get("label");
  }

  @SuppressWarnings("unchecked")
  @androidx.annotation.NonNull
  public final DailyPeriodModel getDailyPeriodModel() {
    return (DailyPeriodModel) arguments.get("dailyPeriodModel");
  }

  @Override
  public final boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    BloodOxygenToDetailsDirections that = (BloodOxygenToDetailsDirections) object;
    // Key presence is compared before values, so an explicit label equal to the default still
    // makes two objects unequal.
    if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
      return false;
    }
    if (getLabel() != that.getLabel()) {
      return false;
    }
    if (arguments.containsKey("dailyPeriodModel") != that.arguments.containsKey("dailyPeriodModel")) {
      return false;
    }
    if (getDailyPeriodModel() != null ? !getDailyPeriodModel().equals(that.getDailyPeriodModel()) : that.getDailyPeriodModel() != null) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int result = 1;
    // Example: with no model the result is 31*(31*(31+label)+0)+actionId, where label and actionId
    // are resource ids.
    result = 31 * result + getLabel();
    result = 31 * result + (getDailyPeriodModel() != null ? getDailyPeriodModel().hashCode() : 0);
    result = 31 * result + getActionId();
    return result;
  }

  @Override
  public final String toString() {
    return "ActionNavigationFragmentBloodOxygenToNavigationFragmentBloodOxygenDetails(actionId=" + getActionId() + "){"
        + "label=" + getLabel()
        + ", dailyPeriodModel=" + getDailyPeriodModel()
        + "}";
  }
}
