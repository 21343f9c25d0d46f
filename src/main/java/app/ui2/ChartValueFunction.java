/*
 * Turns an axis step index into the label text for one of twelve chart views, chosen by kind. Each
 * branch casts the model to its view type and computes baseValue minus index times stepValue. Most
 * branches return a formatted String. The battery and blood-oxygen charts instead return a
 * two-element array holding the number and ChartModel.VALUE_SUFFIX, and the sleep and workout
 * monthly charts format the value as a duration.
 */
package app.ui2;

import android.graphics.Paint;

import chart.data.ChartModel;
import app.ui3.UnitFormatter;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenMonthlyChartsView;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMonthlyChartsView;
import hu.selronia.quatedex.ui.main.BatteryDetailsChartsView;
import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.pulse.PulseMonthlyChartsView;
import hu.selronia.quatedex.ui.sleep.SleepMonthlyChartsView;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.step.StepMonthlyChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutMonthlyChartsView;

import java.util.function.IntFunction;

public final class ChartValueFunction implements IntFunction {
    /**
     * Values 0 to 10 each select one view; every other value, including negatives, takes the
     * blood-pressure monthly branch.
     */
    public final int kind;
    /**
     * This must be an instance of the view class that kind selects, or the cast in apply throws
     * ClassCastException.
     */
    public final ChartModel model;

    public ChartValueFunction(ChartModel model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    // Formats the axis value lying the given number of steps below the chart's base value.
    @Override
    public final Object apply(int index) {
        ChartModel model = this.model;
        switch (kind) {
            // Example: baseValue 100, stepValue 20, index 2 gives 100 - 40 = 60, returned as
            // {formatted 60, VALUE_SUFFIX}.
            case 0:
                {
                    Paint paint = BatteryDetailsChartsView.valuePaint;
                    String[] labels = new String[2];
                    ChartModel chartView = (BatteryDetailsChartsView) model;
                    labels[0] = UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                    labels[1] = ChartModel.VALUE_SUFFIX;
                    return labels;
                }
            case 1:
                {
                    int defaultIndex = PulseDailyAndDetailsChartsView.DEFAULT_INDEX;
                    ChartModel chartView = (PulseDailyAndDetailsChartsView) model;
                    return UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                }
            case 2:
                {
                    int baseIndex = PulseMonthlyChartsView.BASE_INDEX;
                    ChartModel chartView = (PulseMonthlyChartsView) model;
                    return UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                }
            case 3:
                {
                    int defaultMode = SleepMonthlyChartsView.defaultMode;
                    ChartModel chartView = (SleepMonthlyChartsView) model;
                    // Sleep monthly labels pass the raw difference to ChartModel.formatDuration
                    // rather than the number formatter.
                    return ChartModel.formatDuration(chartView.baseValue - index * chartView.stepValue);
                }
            case 4:
                {
                    int defaultFlag = StepDailyAndDetailsChartsView.DEFAULT_FLAG;
                    ChartModel chartView = (StepDailyAndDetailsChartsView) model;
                    long baseValue = chartView.baseValue;
                    // A base of at least 1 uses whole-number formatting; a base of 0 or below
                    // switches to formatDecimal. Example: base 5000, step 1000, index 3 gives
                    // formatNumber(2000), while base 0 gives formatDecimal(-3000, true).
                    return baseValue >= 1L ? UnitFormatter.formatNumber(baseValue - index * chartView.stepValue)
                            : UnitFormatter.formatDecimal(baseValue - index * chartView.stepValue, true);
                }
            case 5:
                {
                    int zeroIndex = StepMonthlyChartsView.ZERO_INDEX;
                    ChartModel chartView = (StepMonthlyChartsView) model;
                    long baseValue = chartView.baseValue;
                    // The monthly step chart applies the same base-value test as the daily step
                    // chart.
                    return baseValue >= 1L ? UnitFormatter.formatNumber(baseValue - index * chartView.stepValue)
                            : UnitFormatter.formatDecimal(baseValue - index * chartView.stepValue, true);
                }
            case 6:
                {
                    int noIndex = WorkoutDailyAndDetailsChartsView.NO_INDEX;
                    ChartModel chartView = (WorkoutDailyAndDetailsChartsView) model;
                    return UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                }
            case 7:
                {
                    // R8's class-init read; defaultIndex is an instance field of the view, so the line stays a comment:
                    /* int defaultIndex = WorkoutMonthlyChartsView.defaultIndex; */
                    ChartModel chartView = (WorkoutMonthlyChartsView) model;
                    // Long division drops the sub-second part before formatting, so 90500 becomes
                    // 90.
                    return ChartModel.formatSeconds((chartView.baseValue - index * chartView.stepValue) / 1000L);
                }
            case 8:
                {
                    int defaultFlag = BloodOxygenDailyAndDetailsChartsView.DEFAULT_FLAG;
                    String[] labels = new String[2];
                    ChartModel chartView = (BloodOxygenDailyAndDetailsChartsView) model;
                    // Blood-oxygen daily labels use the same two-element array form as the battery
                    // chart.
                    labels[0] = UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                    labels[1] = ChartModel.VALUE_SUFFIX;
                    return labels;
                }
            case 9:
                {
                    // Blood-oxygen monthly labels also return the number paired with VALUE_SUFFIX.
                    int defaultIndex = BloodOxygenMonthlyChartsView.DEFAULT_INDEX;
                    String[] labels = new String[2];
                    ChartModel chartView = (BloodOxygenMonthlyChartsView) model;
                    labels[0] = UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                    labels[1] = ChartModel.VALUE_SUFFIX;
                    return labels;
                }
            case 10:
                {
                    int defaultIndex = BloodPressureDailyAndDetailsChartsView.DEFAULT_INDEX;
                    ChartModel chartView = (BloodPressureDailyAndDetailsChartsView) model;
                    return UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                }
            default:
                {
                    // Reached for kind 11 and for any value outside 0 to 10.
                    int defaultMode = BloodPressureMonthlyChartsView.DEFAULT_MODE;
                    ChartModel chartView = (BloodPressureMonthlyChartsView) model;
                    return UnitFormatter.formatNumber(chartView.baseValue - index * chartView.stepValue);
                }
        }
    }
}
