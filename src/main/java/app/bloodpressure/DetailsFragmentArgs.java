/*
 * Map-backed argument holder for the blood pressure details screen, keyed by "label" and
 * "dailyPeriodModel". Equality and hashing are defined over both values.
 */
package app.bloodpressure;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.HashMap;

public final class DetailsFragmentArgs {
    public final HashMap arguments;

    public DetailsFragmentArgs() {
        // Starts empty; this class never puts values, so "label" must be present before getLabel
        // is called.
        this.arguments = new HashMap();
    }

    public int getLabel() {
        // Unboxing throws NullPointerException when "label" is absent. equals, hashCode and
        // toString all call this method.
        return (Integer) this.arguments.get("label");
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
        DetailsFragmentArgs bloodPressureDetailsFragmentArgs = (DetailsFragmentArgs) object;
        // Key presence must match on both sides and the labels must be equal before the models are
        // compared. Two null models count as equal.
        if (this.arguments.containsKey("label") == bloodPressureDetailsFragmentArgs.arguments.containsKey(
                "label") && getLabel() == bloodPressureDetailsFragmentArgs.getLabel() && this.arguments.containsKey(
                "dailyPeriodModel") == bloodPressureDetailsFragmentArgs.arguments.containsKey(
                "dailyPeriodModel")) {
            if (getDailyPeriodModel() != null) {
                if (!getDailyPeriodModel().equals(bloodPressureDetailsFragmentArgs.getDailyPeriodModel())) {
                    equal = false;
                }
            } else if (bloodPressureDetailsFragmentArgs.getDailyPeriodModel() != null) {
                equal = false;
            }
            return equal;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Only the label and the model's hash go in, so equal args give equal hashes. For example,
        // label 5 with no model gives (5 + 31) * 31 = 1116.
        return (((getLabel() + 31) * 31) + (getDailyPeriodModel() != null ? getDailyPeriodModel()
                .hashCode() : 0));
    }

    public DailyPeriodModel getDailyPeriodModel() {
        return (DailyPeriodModel) this.arguments.get("dailyPeriodModel");
    }

    @Override
    public String toString() {
        return "BloodPressureDetailsFragmentArgs{label=" + getLabel() + ", dailyPeriodModel=" + getDailyPeriodModel() + "}";
    }
}
