/*
 * Wraps navigation arguments for a pulse details screen in a map keyed by "label" and
 * "dailyPeriodModel". It provides typed getters plus value-based equals, hashCode and toString
 * over those two entries.
 */
package app.chart;

import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.HashMap;

public final class PulseDetailsFragmentArgs {
    public final HashMap values = new HashMap();

    /**
     * Unboxes the stored Integer, so a map without "label" makes this throw NullPointerException;
     * equals, hashCode and toString all call it.
     */
    public final int getLabel() {
        return (Integer) this.values.get("label");
    }

    @Override
    public final boolean equals(Object object){
        if (this == object) {
            return true;
        } else if (object != null) {
            Class other = object.getClass();

            if (PulseDetailsFragmentArgs.class == other) {
                PulseDetailsFragmentArgs args = (PulseDetailsFragmentArgs) object;
                // Two args match only if they agree on which keys are present as well as on the
                // values, so an absent model and a model stored as null are told apart.
                if (this.values.containsKey("label") != args.values.containsKey("label")) {
                    return false;
                } else if (this.getLabel() != args.getLabel()) {
                    return false;
                } else if (this.values.containsKey("dailyPeriodModel") != args.values.containsKey("dailyPeriodModel")) {
                    return false;
                } else {
                    if (this.getDailyPeriodModel() != null) {
                        if (!this.getDailyPeriodModel().equals(args.getDailyPeriodModel())) {
                            return false;
                        }
                    } else if (args.getDailyPeriodModel() != null) {
                        return false;
                    }

                    return true;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Combines the label first, then the model hash; for example, label 2 with no model gives
        // (2 + 31) * 31 + 0 = 1023.
        return ((this.getLabel() + 31) * 31 + (this.getDailyPeriodModel() != null ? this.getDailyPeriodModel().hashCode() : 0));
    }

    public final DailyPeriodModel getDailyPeriodModel() {
        return (DailyPeriodModel) this.values.get("dailyPeriodModel");
    }

    @Override
    public final String toString() {
        return "PulseDetailsFragmentArgs{label=" + this.getLabel() + ", dailyPeriodModel=" + this.getDailyPeriodModel() + "}";
    }
}
