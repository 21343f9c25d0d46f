/*
 * Packages one navigation action, identified by a fixed action id, with a required
 * DailyPeriodModel argument and an optional integer label. Every value lives in one string-keyed
 * map. getArguments turns that map into a Bundle, and the getters, equals, hashCode and toString
 * read the same map, so a missing label falls back to the same fixed default everywhere.
 */
package app.chart;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A class implementing the {@link NavDirections}
 * that includes the directions and arguments for the action from the pulse fragment to the pulse details fragment.
 */
public final class PulseToDetailsNavArgs implements NavDirections {

    /**
     * Holds the keys "dailyPeriodModel" and "label". The constructor stores only the model, so
     * "label" is present only if a caller puts it into this public map.
     */
    public final HashMap arguments = new HashMap();

    /**
     * Creates the
     * action with arguments from the given arguments.
     *
     * @param dailyPeriodModel dailyPeriodModel argument, is not nullable.
     */
    public PulseToDetailsNavArgs(DailyPeriodModel dailyPeriodModel) {
        if (dailyPeriodModel == null) {
            throw new IllegalArgumentException("Argument \"dailyPeriodModel\" is marked as non-null but was passed a null value.");
        }
        this.arguments.put("dailyPeriodModel", dailyPeriodModel);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("dailyPeriodModel")) {
            DailyPeriodModel dailyPeriodModel = (DailyPeriodModel) arguments.get("dailyPeriodModel");
            // The check is made on the declared class, not on the instance. If DailyPeriodModel is
            // Parcelable, or the stored value is null, the value goes in as a Parcelable.
            // Otherwise Serializable is tried, and a type that is neither makes this call throw.
            if (Parcelable.class.isAssignableFrom(DailyPeriodModel.class) || dailyPeriodModel == null) {
                __result.putParcelable("dailyPeriodModel", Parcelable.class.cast(dailyPeriodModel));
            } else if (Serializable.class.isAssignableFrom(DailyPeriodModel.class)) {
                __result.putSerializable("dailyPeriodModel", Serializable.class.cast(dailyPeriodModel));
            } else {
                throw new UnsupportedOperationException(DailyPeriodModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        // Falls back to the same constant that getLabel returns, so the Bundle and the getter
        // agree when no label was set.
        if (arguments.containsKey("label")) {
            __result.putInt("label", (Integer) arguments.get("label"));
        } else {
            __result.putInt("label", 2132017471);
        }
        return __result;
    }

    @Override
    public final int getActionId() {
        return 2131361914;
    }

    /**
     * Gets the value of the dailyPeriodModel argument.
     *
     * @return The value of the dailyPeriodModel argument.
     */
    @SuppressWarnings("unchecked")
    public final DailyPeriodModel getDailyPeriodModel() {
        return (DailyPeriodModel) arguments.get("dailyPeriodModel");
    }

    /**
     * Gets the value of the label argument.
     *
     * @return The value of the label argument.
     */
    @SuppressWarnings("unchecked")
    public final int getLabel() {
        if (!arguments.containsKey("label")) {
            return 2132017471;
        }
        return (int) arguments.get("label");
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PulseToDetailsNavArgs that = (PulseToDetailsNavArgs) object;
        // Label presence is compared before the label value, so an explicit label equal to the
        // default still makes the two objects unequal.
        if (arguments.containsKey("label") != that.arguments.containsKey("label")) {
            return false;
        }
        if (getLabel() != that.getLabel()) {
            return false;
        }
        if (arguments.containsKey("dailyPeriodModel") != that.arguments.containsKey("dailyPeriodModel")) {
            return false;
        }
        // Two null models count as equal and a null against a non-null model does not; otherwise
        // DailyPeriodModel.equals decides.
        if (getDailyPeriodModel() != null ? !getDailyPeriodModel().equals(that.getDailyPeriodModel()) : that.getDailyPeriodModel() != null) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds in the label, the model's hash (0 when null) and the action id by multiplying by
        // 31 at each step. Whether the label was set explicitly is not part of the hash.
        int result = 1;
        result = 31 * result + getLabel();
        result = 31 * result + (getDailyPeriodModel() != null ? getDailyPeriodModel().hashCode() : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public final String toString() {
        return "ActionNavigationFragmentPulseToNavigationFragmentPulseDetails(actionId=" + getActionId() + "){"
                + "label=" + getLabel()
                + ", dailyPeriodModel=" + getDailyPeriodModel()
                + "}";
    }
}
