/*
 * Maps a chart index to a value for a WorkoutYearlyChartsView, chosen by kind. Kind 0 answers
 * whether chartData.entriesByTime has the index as a key; any other kind returns a formatted time
 * label counted down from baseValue.
 */
package app.workout.chart;

import chart.data.ChartModel;

import hu.selronia.quatedex.ui.workout.WorkoutYearlyChartsView;

import java.util.function.IntFunction;

public final class YearlyChartLabelFunction implements IntFunction {
    public final int kind;
    public final WorkoutYearlyChartsView view;


    public YearlyChartLabelFunction(WorkoutYearlyChartsView workoutYearlyChartsView, int i) {
        this.kind = i;
        this.view = workoutYearlyChartsView;
    }


    @Override // java.util.function.IntFunction
    public final Object apply(int i) {
        WorkoutYearlyChartsView workoutYearlyChartsView = this.view;
        switch (this.kind) {
            case 0:
                return workoutYearlyChartsView.chartData.entriesByTime.containsKey(i);
            default:
                int defaultIndex = workoutYearlyChartsView.defaultIndex;
                // e.g. baseValue 600000, stepValue 120000, index 2: (600000 - 240000) / 1000 = 360
                // seconds are formatted.
                return ChartModel.formatSeconds((workoutYearlyChartsView.baseValue - i * workoutYearlyChartsView.stepValue) / 1000L);
        }
    }
}
