/*
 * Navigation directions to a workout details destination that carry a daily period model and an
 * optional label. Arguments sit in a map. getArguments copies them into a Bundle, using a default
 * label when none is set. equals, hashCode and toString compare or show the same label and model
 * values through getLabel and getDailyPeriodModel.
 */
package app.workout.chart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.util.HashMap;

public final class WorkoutDetailsAction implements NavDirections {
    /**
     * The constructor adds only dailyPeriodModel; label is read when present, otherwise the
     * default in getLabel applies.
     */
    public final HashMap arguments;

    public WorkoutDetailsAction(DailyPeriodModel dailyPeriodModel) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        // A null model is rejected here rather than when the bundle is built.
        if (dailyPeriodModel == null) {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        } else {
            hashMap.put("dailyPeriodModel", dailyPeriodModel);
        }
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return 2131361928;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("label")) {
            bundle.putInt("label", ((Integer) hashMap.get("label")).intValue());
        } else {
            // Same default as getLabel, so the bundle and the getter agree.
            bundle.putInt("label", 2132018414);
        }
        if (hashMap.containsKey("dailyPeriodModel")) {
            DailyPeriodModel dailyPeriodModel = (DailyPeriodModel) hashMap.get("dailyPeriodModel");
            // Tests the declared class, not the instance; a null value still goes to putParcelable
            // because casting null succeeds.
            if (Parcelable.class.isAssignableFrom(DailyPeriodModel.class) || dailyPeriodModel == null) {
                bundle.putParcelable("dailyPeriodModel", (Parcelable) Parcelable.class.cast(dailyPeriodModel));
            } else if (Serializable.class.isAssignableFrom(DailyPeriodModel.class)) {
                bundle.putSerializable("dailyPeriodModel", (Serializable) Serializable.class.cast(dailyPeriodModel));
            } else {
                // Reached only if the model class is neither Parcelable nor Serializable.
                throw new UnsupportedOperationException(DailyPeriodModel.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
        }
        return bundle;
    }

    public final int hashCode() {
        // Combines label, model hash and action id with factor 31: ((label + 31) * 31 + modelHash)
        // * 31 + actionId, with 0 for a null model.
        return ((((getLabel() + 31) * 31) + (getDailyPeriodModel() != null ? getDailyPeriodModel().hashCode() : 0)) * 31) + 2131361928;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WorkoutDetailsAction.class != obj.getClass()) {
            return false;
        }
        WorkoutDetailsAction workoutDetailsAction = (WorkoutDetailsAction) obj;
        HashMap hashMap = this.arguments;
        boolean containsKey = hashMap.containsKey("label");
        HashMap hashMap2 = workoutDetailsAction.arguments;
        // An action with an explicit label differs from one without, even when the explicit value
        // equals the default.
        if (containsKey != hashMap2.containsKey("label") || getLabel() != workoutDetailsAction.getLabel() || hashMap.containsKey("dailyPeriodModel") != hashMap2.containsKey("dailyPeriodModel")) {
            return false;
        }
        // Null-aware comparison: two null models are equal, otherwise the model's own equals
        // decides.
        if (getDailyPeriodModel() == null ? workoutDetailsAction.getDailyPeriodModel() == null : getDailyPeriodModel().equals(workoutDetailsAction.getDailyPeriodModel())) {
            return true;
        }
        return false;
    }

    public final String toString() {
        return "ActionNavigationFragmentWorkoutToNavigationFragmentWorkoutDetails(actionId=2131361928){label=" + getLabel() + ", dailyPeriodModel=" + getDailyPeriodModel() + "}";
    }

    public final DailyPeriodModel getDailyPeriodModel() {
        return (DailyPeriodModel) this.arguments.get("dailyPeriodModel");
    }

    public final int getLabel() {
        // Falls back to the fixed default when no label key is present.
        return this.arguments.containsKey("label") ? ((Integer) this.arguments.get("label")).intValue() : 2132018414;
    }
}
