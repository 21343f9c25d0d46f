/*
 * Navigation directions for the blood pressure details destination, carrying a required
 * DailyPeriodModel and an optional integer label in a map. The constructor rejects a null model.
 * getArguments turns the map into a Bundle, fills in the label default when no label was set, and
 * chooses Parcelable or Serializable storage for the model by checking its class at run time.
 * equals, hashCode and toString all read through getLabel and getDailyPeriodModel, so an unset
 * label counts as the default value in the hash and the text.
 */
package app.bloodpressure;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.util.HashMap;

public final class DetailsNavAction implements NavDirections {
    /**
     * Keys are "label" and "dailyPeriodModel"; equals compares whether each key is present
     * separately from comparing its value.
     */
    public final HashMap arguments;

    public DetailsNavAction(DailyPeriodModel dailyPeriodModel) {
        this.arguments = new HashMap();
        if (dailyPeriodModel != null) {
            this.arguments.put("dailyPeriodModel",
                    dailyPeriodModel);
            return;
        }
        // Reached only for null, because a non-null model returns early, so the map always holds
        // the model after construction.
        throw new IllegalArgumentException(
                "Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
    }

    public DailyPeriodModel getDailyPeriodModel() {
        return (DailyPeriodModel)
                this.arguments.get("dailyPeriodModel");
    }

    /**
     * The constructor never puts "label", so the bundle default is returned until a caller
     * adds it to arguments. equals, hashCode and toString all call this.
     */
    public int getLabel() {
        if (!this.arguments.containsKey("label")) {
            return 2132017305;
        }
        // A label put under this key must be an Integer, or the cast throws.
        return ((Integer) this.arguments.get("label")).intValue();
    }

    @Override
    public int getActionId() {
        return R.id.action_navigation_blood_pressure_to_navigation_blood_pressure_details;
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("label")) {
            bundle.putInt("label",
                    ((Integer) this.arguments.get("label")).intValue());
        } else {
            // Same default as getLabel, so the Bundle always holds a label.
            bundle.putInt("label", 2132017305);
        }
        if (this.arguments.containsKey("dailyPeriodModel")) {
            DailyPeriodModel dailyPeriodModel = (DailyPeriodModel)
                    this.arguments.get("dailyPeriodModel");
            // The check is on the class, not the instance, so a null model takes this branch and
            // is stored as a null Parcelable.
            if (Parcelable.class.isAssignableFrom(
                    DailyPeriodModel.class) || dailyPeriodModel == null) {
                bundle.putParcelable("dailyPeriodModel",
                        (Parcelable) Parcelable.class.cast(dailyPeriodModel));
            } else if (Serializable.class.isAssignableFrom(
                    DailyPeriodModel.class)) {
                bundle.putSerializable("dailyPeriodModel",
                        (Serializable) Serializable.class.cast(dailyPeriodModel));
            } else {
                // Thrown only when getArguments runs, not at construction.
                throw new UnsupportedOperationException(DailyPeriodModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    @Override
    public boolean equals(Object object) {
        boolean equal = true;
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        DetailsNavAction bloodPressureActionNavigationFragmentBloodPressureToNavigationFragmentBloodPressureDetails = (DetailsNavAction) object;
        // Key presence is compared as well as getLabel, because an absent label and a label set to
        // the default give the same getLabel result but are not equal.
        if (this.arguments.containsKey("label") == bloodPressureActionNavigationFragmentBloodPressureToNavigationFragmentBloodPressureDetails.arguments.containsKey(
                "label") && getLabel() == bloodPressureActionNavigationFragmentBloodPressureToNavigationFragmentBloodPressureDetails.getLabel() && this.arguments.containsKey(
                "dailyPeriodModel") == bloodPressureActionNavigationFragmentBloodPressureToNavigationFragmentBloodPressureDetails.arguments.containsKey(
                "dailyPeriodModel")) {
            if (getDailyPeriodModel() != null) {
                if (!getDailyPeriodModel().equals(bloodPressureActionNavigationFragmentBloodPressureToNavigationFragmentBloodPressureDetails.getDailyPeriodModel())) {
                    equal = false;
                }
            } else if (bloodPressureActionNavigationFragmentBloodPressureToNavigationFragmentBloodPressureDetails.getDailyPeriodModel() != null) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Computes ((label + 31) * 31 + modelHash) * 31 + actionId, with int overflow wrapping.
        // For label 1 and model hash 2 that is 994 * 31 = 30814, plus the action id.
        return ((((getLabel() + 31) * 31) + (getDailyPeriodModel() != null ? getDailyPeriodModel().hashCode() : 0)) * 31) + R.id.action_navigation_blood_pressure_to_navigation_blood_pressure_details;
    }

    @Override
    public String toString() {
        return "ActionNavigationFragmentBloodPressureToNavigationFragmentBloodPressureDetails(actionId=" + R.id.action_navigation_blood_pressure_to_navigation_blood_pressure_details + "){label=" + getLabel() + ", dailyPeriodModel=" + getDailyPeriodModel() + "}";
    }
}
