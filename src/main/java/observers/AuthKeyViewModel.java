package observers;

import app.ui3.UnitFormatter;

import chart.data.ChartModel;

import hu.selronia.quatedex.ui.step.StepWeeklyChartsView;

import java.util.function.IntFunction;

/**
 * The step week chart's labels. Kind 0 tells whether day i holds a record; other kinds give the
 * value axis label of grid line i, counted down from the axis top.
 */
public final class AuthKeyViewModel implements IntFunction {
    public final StepWeeklyChartsView view;
    public final int kind;

    public AuthKeyViewModel(StepWeeklyChartsView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final Object apply(int i) {
        switch (kind) {
            case 0:
                return view.data != null && view.data.stepsByDay != null && view.data.stepsByDay.containsKey(i);
            default:
                ChartModel axis = view;
                return UnitFormatter.formatNumber(axis.baseValue - i * axis.stepValue);
        }
    }
}
