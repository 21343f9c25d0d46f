/*
 * Keeps the details screen's navigation arguments in a map under the keys "label" and
 * "dailyPeriodModel" and reads them back typed. Equality, hashing and the text form are built from
 * those two values, so two instances match when both keys' presence and values agree.
 */
package app.bloodoxygen;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.HashMap;

public final class BloodOxygenDetailsFragmentArgs {
    public final HashMap arguments = new HashMap();

    public final DailyPeriodModel getDailyPeriodModel() {
        return (DailyPeriodModel) this.arguments.get("dailyPeriodModel");
    }

    public final int getLabel() {
        // Unboxes the stored Integer, so a map without "label" throws a NullPointerException here
        // and in hashCode and toString.
        return ((Integer) this.arguments.get("label")).intValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || BloodOxygenDetailsFragmentArgs.class != obj.getClass()) {
            return false;
        }
        BloodOxygenDetailsFragmentArgs bloodOxygenDetailsFragmentArgs = (BloodOxygenDetailsFragmentArgs) obj;
        HashMap hashMap = this.arguments;
        if (hashMap.containsKey("label") == bloodOxygenDetailsFragmentArgs.arguments.containsKey("label")) {
            if (getLabel() != bloodOxygenDetailsFragmentArgs.getLabel()) {
                return false;
            }
            if (hashMap.containsKey("dailyPeriodModel") != bloodOxygenDetailsFragmentArgs.arguments.containsKey("dailyPeriodModel")) {
                return false;
            }
            // A null model matches only another null model.
            if (getDailyPeriodModel() != null) {
                if (!getDailyPeriodModel().equals(bloodOxygenDetailsFragmentArgs.getDailyPeriodModel())) {
                    return false;
                }
            } else if (bloodOxygenDetailsFragmentArgs.getDailyPeriodModel() != null) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: label 3 with a null model gives (3 + 31) * 31 + 0 = 1054.
        return ((getLabel() + 31) * 31) + (getDailyPeriodModel() != null ? getDailyPeriodModel().hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "BloodOxygenDetailsFragmentArgs{label=" + getLabel() + ", dailyPeriodModel=" + getDailyPeriodModel() + "}";
    }
}
