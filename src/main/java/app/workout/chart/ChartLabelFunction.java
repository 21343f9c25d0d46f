package app.workout.chart;

import chart.data.ChartModel;

import hu.selronia.quatedex.ui.workout.WorkoutWeeklyChartsView;

import java.util.function.IntFunction;

/**
 * Kind 0 reports whether index i has a value. Any other kind formats the time of index i, counted
 * back from endTime.
 */
public final class ChartLabelFunction implements IntFunction {
    public final int kind;
    public final WorkoutWeeklyChartsView view;


    public ChartLabelFunction(WorkoutWeeklyChartsView workoutWeeklyChartsView, int i) {
        this.kind = i;
        this.view = workoutWeeklyChartsView;
    }


    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        WorkoutWeeklyChartsView workoutWeeklyChartsView = this.view;
        switch (this.kind) {
            case 0:
                return workoutWeeklyChartsView.chartData.entriesByTime.containsKey(i);
            default:
                int defaultIndex = workoutWeeklyChartsView.defaultIndex;
                // Index i lies i intervals before baseValue, and the millisecond result is divided
                // by 1000. For example, baseValue 3,600,000 with interval 60,000 and i = 1 gives
                // 3,540.
                return ChartModel.formatSeconds((workoutWeeklyChartsView.baseValue - i * workoutWeeklyChartsView.stepValue) / 1000L);
        }
    }
}
