/*
 * Maps a chart index to either a presence flag or an axis label for the weekly blood pressure
 * chart, chosen by mode.
 */
package app.bloodpressure;

import app.ui3.UnitFormatter;

import hu.selronia.quatedex.ui.blood_pressure.BloodPressureWeeklyChartsView;

import java.util.function.IntFunction;

public final class ChartIndexFunction implements IntFunction {
    public final int mode;
    public final BloodPressureWeeklyChartsView chartsView;

    public ChartIndexFunction(BloodPressureWeeklyChartsView bloodPressureWeeklyChartsView, int mode) {
        this.mode = mode;
        this.chartsView = bloodPressureWeeklyChartsView;
    }

    @Override
    public final Object apply(int i) {
        BloodPressureWeeklyChartsView bloodPressureWeeklyChartsView = this.chartsView;
        switch (mode) {
            case 0:
                // Mode 0 yields true when the chart data holds entries keyed by day index i.
                return Boolean.valueOf(bloodPressureWeeklyChartsView.data.entriesByDay.containsKey(i));
            default:
                int defaultMode = BloodPressureWeeklyChartsView.DEFAULT_MODE;
                // Other modes count down from topValue by stepValue per index. For example,
                // topValue 180 and stepValue 20 give 140 at index 2.
                return UnitFormatter.formatNumber((bloodPressureWeeklyChartsView.topValue - (i * bloodPressureWeeklyChartsView.stepValue)));
        }
    }
}
