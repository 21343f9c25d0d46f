/*
 * Serves a yearly charts view as an int-to-value function in two modes. Index 0 tests whether a
 * month key has data, and any other index turns a step number into a ChartModel.
 */
package app.sleep.ui;

import hu.selronia.quatedex.ui.sleep.SleepYearlyChartsView;

import java.util.function.IntFunction;

import chart.data.ChartModel;

public final class YearlyChartFormatter implements IntFunction {
    public final int index;
    public final SleepYearlyChartsView chartsView;

    public YearlyChartFormatter(SleepYearlyChartsView chartsView, int index) {
        this.index = index;
        this.chartsView = chartsView;
    }

    @Override
    public Object apply(int value) {
        SleepYearlyChartsView view = chartsView;
        switch (index) {
            case 0:
                // whether the chart holds a value at this index
                return view.data.entitiesByMonth.containsKey(value);
            default:
                int defaultValue = SleepYearlyChartsView.defaultValue;
                // Values fall from baseValue by stepSize per step: with base 10 and step 2, value
                // 3 gives fromValue(4).
                return ChartModel.fromValue(view.baseValue - value * view.stepSize);
        }
    }
}
