/*
 * Maps an axis index to a boxed value for the yearly pulse chart view. It reads the view's fields
 * on every call, so later changes to them are seen.
 */
package app.chart;

import app.ui3.UnitFormatter;
import hu.selronia.quatedex.ui.pulse.PulseYearlyChartsView;

import java.util.function.IntFunction;

public final class YearlyChartIndexFunction implements IntFunction {
    public final int kind;
    public final PulseYearlyChartsView view;

    public YearlyChartIndexFunction(PulseYearlyChartsView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object apply(int index) {
        /* kind 0 tells whether the index has an entry, otherwise the formatted axis value is returned */
        final PulseYearlyChartsView view = this.view;
        switch (kind) {
            case 0:
                return view.pulseData.pulseByDay.containsKey(index);
            default:
                // For example, a baseValue of 200 and a stepSize of 20 give 200 - 3 × 20 = 140 at
                // index 3.
                return UnitFormatter.formatNumber(
                        (view.baseValue - index * view.stepSize));
        }
    }
}
