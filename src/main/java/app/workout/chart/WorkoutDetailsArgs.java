/*
 * Holds the arguments of a workout details destination in a HashMap under the keys "label" and
 * "dailyPeriodModel", with typed getters and with equals, hashCode and toString built from them.
 */
package app.workout.chart;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.HashMap;

public final class WorkoutDetailsArgs {
    public final HashMap arguments = new HashMap<>();


    /**
     * The stored Integer is unboxed, so this throws NullPointerException when no "label" was put;
     * equals, hashCode and toString all call it.
     */
    public final int getLabel() {
        return ((Integer) this.arguments.get("label"));
    }


    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || WorkoutDetailsArgs.class != obj.getClass()) {
            return false;
        }
        WorkoutDetailsArgs other = (WorkoutDetailsArgs) obj;
        HashMap hashMap = this.arguments;
        boolean hasLabel = hashMap.containsKey("label");
        HashMap hashMap2 = other.arguments;
        // Key presence is compared as well as values, so a map holding "dailyPeriodModel" mapped
        // to null does not equal one without that key.
        if (hasLabel != hashMap2.containsKey("label") || getLabel() != other.getLabel()) {
            return false;
        }
        return hashMap.containsKey("dailyPeriodModel") == hashMap2.containsKey("dailyPeriodModel") && (getDailyPeriodModel() != null ? getDailyPeriodModel().equals(other.getDailyPeriodModel()) : other.getDailyPeriodModel() == null);
    }


    @Override // java.lang.Object
    public final int hashCode() {
        // e.g. label 5 and no model: (5 + 31) * 31 + 0 = 1116.
        return (((getLabel() + 31) * 31) + (getDailyPeriodModel() != null ? getDailyPeriodModel().hashCode() : 0));
    }


    public final DailyPeriodModel getDailyPeriodModel() {
        return ((DailyPeriodModel) this.arguments.get("dailyPeriodModel"));
    }


    @Override // java.lang.Object
    public final String toString() {
        return "WorkoutDetailsFragmentArgs{label=" + getLabel() + ", dailyPeriodModel=" + getDailyPeriodModel() + "}";
    }
}
