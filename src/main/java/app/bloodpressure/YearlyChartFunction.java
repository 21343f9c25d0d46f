/*
 * Per-index function over a BloodPressureYearlyChartsView: kind 0 reports whether the view's data
 * has entries for that day index, and any other kind returns the axis label for that step.
 */
package app.bloodpressure;

import app.ui3.UnitFormatter;

import hu.selronia.quatedex.ui.blood_pressure.BloodPressureYearlyChartsView;

import java.util.function.IntFunction;

public final class YearlyChartFunction
        implements IntFunction {

    public final BloodPressureYearlyChartsView chartView;
    public final int kind;
    
    @Override
    public final Object apply(int index) {
        BloodPressureYearlyChartsView view ;
        if (this.kind != 0) {
            view = chartView;
            int mode = BloodPressureYearlyChartsView.DEFAULT_MODE;
            // The label value steps down from baseValue by stepValue per index, so base 200, step
            // 20 and index 3 give 140; the cast to long drops any fraction.
            float level = view.baseValue - (float)index * view.stepValue;
            return ( Object) UnitFormatter.formatNumber((long) level);
        }
        else {
            view = chartView;
            return view.data.entriesByDay.containsKey(index);
        }
    }
    
    public YearlyChartFunction(BloodPressureYearlyChartsView view, int kind) {
        this.kind = kind;
        this.chartView = view;
    }
}
