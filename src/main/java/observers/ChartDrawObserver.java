package observers;

import app.ui3.UnitFormatter;

import chart.data.ChartModel;

import hu.selronia.quatedex.ui.step.StepYearlyChartsView;

import java.util.function.IntFunction;

/**
 * The step year chart's labels. Kind 0 tells whether month i holds a record; other kinds give the
 * value axis label of grid line i, counted down from the axis top.
 */
public final class ChartDrawObserver implements IntFunction {
    public final StepYearlyChartsView view;
    public final int kind;

    public ChartDrawObserver(StepYearlyChartsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object apply(int i) {
        switch (kind) {
            case 0:
                return view.chartData != null && view.chartData.stepsByDay != null && view.chartData.stepsByDay.containsKey(i);
            default:
                ChartModel axis = view;
                return UnitFormatter.formatNumber(axis.baseValue - i * axis.stepValue);
        }
    }
}
