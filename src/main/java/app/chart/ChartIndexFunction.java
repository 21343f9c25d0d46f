/*
 * Maps an index to a value for the weekly pulse chart view: kind 0 tells whether pulseByDay has
 * data for that day, and any other kind builds the axis label for that row.
 */
package app.chart;

import hu.selronia.quatedex.ui.pulse.PulseWeeklyChartsView;

import java.util.function.IntFunction;

import app.ui3.UnitFormatter;

public final class ChartIndexFunction implements IntFunction {
    public final int kind;
    public final PulseWeeklyChartsView chart;

    public ChartIndexFunction(PulseWeeklyChartsView chartView, int i) {
        this.kind = i;
        this.chart = chartView;
    }

    @Override
    public final Object apply(int i) {
        PulseWeeklyChartsView chartView = this.chart;
        switch (this.kind) {
            case 0:
                return Boolean.valueOf(chartView.pulseData.pulseByDay.containsKey(i));
            default:
                // Example: axisMax 150 and axisStep 25 give 150 - 2 * 25 = 100 for index 2, which
                // UnitFormatter then formats.
                int labelCount = PulseWeeklyChartsView.LABEL_COUNT;
                // Axis label: the top value minus i steps
                return UnitFormatter.formatNumber(chartView.axisMax - (i * chartView.axisStep));
        }
    }
}
