/*
 * Reports whether one of six monthly chart views has data for a given long key, so it can act as a
 * per-day presence test. The kind picks which view's map is queried, and the result is returned as
 * a boxed Boolean.
 */
package app.chart;

import chart.data.ChartModel;

import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMonthlyChartsView;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMonthlyChartsView;
import hu.selronia.quatedex.ui.pulse.PulseMonthlyChartsView;
import hu.selronia.quatedex.ui.sleep.SleepMonthlyChartsView;
import hu.selronia.quatedex.ui.step.StepMonthlyChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutMonthlyChartsView;

import java.util.function.LongFunction;

public final class MonthlyChartKeyCheck implements LongFunction {
    public final int kind;
    public final ChartModel chart;

    public MonthlyChartKeyCheck(ChartModel chart, int kind) {
        this.kind = kind;
        this.chart = chart;
    }

    @Override
    public final Object apply(long value) {
        boolean contains;
        // Kind 0 is pulse, 1 sleep, 2 step, 3 workout and 4 blood oxygen; any other value falls
        // through to blood pressure. The chart must be the matching view, or the cast throws.
        switch (this.kind) {
            case 0:
                contains = ((PulseMonthlyChartsView) chart).dayDataMap.containsKey(value);
                return contains;
            case 1:
                contains = ((SleepMonthlyChartsView) chart).dayDataMap.containsKey(value);
                return contains;
            case 2:
                contains = ((StepMonthlyChartsView) chart).dayDataMap.containsKey(value);
                return contains;
            case 3:
                contains = ((WorkoutMonthlyChartsView) chart).dayDataMap.containsKey(value);
                return contains;
            // The blood oxygen and blood pressure views keep their entries in differently named
            // maps, but the lookup is the same.
            case 4:
                contains = ((BloodOxygenMonthlyChartsView) chart).recordsByDate.containsKey(value);
                return contains;
            default:
                return ((BloodPressureMonthlyChartsView) chart).recordsByTime.containsKey(value);
        }
    }
}
