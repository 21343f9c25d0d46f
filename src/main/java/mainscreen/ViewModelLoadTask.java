package mainscreen;

import androidx.lifecycle.MutableLiveData;

import app.ui2.DetailsViewModel;

/**
 * Loads one main-screen chart card's data on the app executor (MainFragment.startEnterAnimations):
 * kind 0 steps, 1 workout, 2 weather, 3 sleep, 4 pulse, each into the card's summary LiveData.
 * The day's chart data (ChartStepData, ChartWorkoutData, SleepChartData, ChartPulseData, the
 * forecast list) is built by the database's queries, which don't run yet (the app database has no
 * schema delegate); until they do, the task leaves a card's summary as it is, so that the card
 * keeps its placeholder texts.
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

    @Override
    public void run() {
        // Shell: no day query to run yet (see above).
    }
}
