package mainscreen;

import androidx.lifecycle.MutableLiveData;

import app.ui2.DetailsViewModel;
import app.ui2.PeriodDataTask;

/**
 * Loads one main-screen chart card's data on the app executor (MainFragment.startEnterAnimations):
 * kind 0 steps, 1 workout, 2 weather, 3 sleep, 4 pulse, each into the card's summary LiveData.
 * The day's chart data (ChartStepData, ChartWorkoutData, the forecast list, SleepChartData,
 * ChartPulseData) is built by PeriodDataTask, this task under its other name.
 */
public final class ViewModelLoadTask implements Runnable {
    public final DetailsViewModel viewModel;
    public final int kind;

    public ViewModelLoadTask(DetailsViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    /** The summary that this task's card observes. */
    public MutableLiveData<Object> summary() {
        switch (kind) {
            case 0:
                return viewModel.stepSummary;
            case 1:
                return viewModel.workoutSummary;
            case 2:
                return viewModel.weatherSummary;
            case 3:
                return viewModel.sleepSummary;
            default:
                return viewModel.pulseSummary;
        }
    }

    /** PeriodDataTask does the card's load (the same kinds) into the view model's day data, which the summaries are. */
    @Override
    public void run() {
        new PeriodDataTask(viewModel, kind).run();
    }
}
