package app.ui2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the main screen's cards. MainFragment observes the summaries; the card bindings read the
 * per-card values. Each value is set by the code that loads it and read as the type that code stores.
 */
public class DetailsViewModel extends ViewModel {
    // summaries observed by MainFragment
    public final MutableLiveData<Object> trackingSummary = new MutableLiveData<>();
    public final MutableLiveData<Object> batteryStats = new MutableLiveData<>();
    public final MutableLiveData<Object> connectionStats = new MutableLiveData<>();
    public final MutableLiveData<Object> stepSummary = new MutableLiveData<>();
    public final MutableLiveData<Object> pulseSummary = new MutableLiveData<>();
    public final MutableLiveData<Object> workoutSummary = new MutableLiveData<>();
    public final MutableLiveData<Object> sleepSummary = new MutableLiveData<>();
    public final MutableLiveData<Object> weatherSummary = new MutableLiveData<>();

    // values bound by the card layouts
    public final MutableLiveData<Object> title = new MutableLiveData<>();
    public final MutableLiveData<Object> titleSource = new MutableLiveData<>();
    public final MutableLiveData<Object> subtitle = new MutableLiveData<>();
    public final MutableLiveData<Object> subtitleSource = new MutableLiveData<>();
    public final MutableLiveData<Object> detail = new MutableLiveData<>();
    public final MutableLiveData<Object> text = new MutableLiveData<>();
    public final MutableLiveData<Object> labelData = new MutableLiveData<>();
    public final MutableLiveData<Object> valueData = new MutableLiveData<>();
    public final MutableLiveData<Object> unitSystem = new MutableLiveData<>();
    public final MutableLiveData<Object> entries = new MutableLiveData<>();
    public final MutableLiveData<Object> chartData = new MutableLiveData<>();
    public final MutableLiveData<Object> pulseData = new MutableLiveData<>();
    public final MutableLiveData<Object> workoutData = new MutableLiveData<>();
    public final MutableLiveData<Object> dndSource = new MutableLiveData<>();
    public final MutableLiveData<Object> actionProgress = new MutableLiveData<>();
    public final MutableLiveData<Object> primaryProgress = new MutableLiveData<>();
    public final MutableLiveData<Object> secondaryCount = new MutableLiveData<>();
    public final MutableLiveData<Object> firstToggle = new MutableLiveData<>();
    public final MutableLiveData<Object> secondToggle = new MutableLiveData<>();
    /** What the main screen's chart cards read beside their summaries: the tracking card's goals,
     *  the battery level, and the step and pulse charts with their styles. */
    public final MutableLiveData<Object> progressGoal = new MutableLiveData<>();
    public final MutableLiveData<Object> secondaryGoal = new MutableLiveData<>();
    public final MutableLiveData<Object> batteryLevel = new MutableLiveData<>();
    public final MutableLiveData<Object> stepData = new MutableLiveData<>();
    public final MutableLiveData<Object> stepChartStyle = new MutableLiveData<>();
    public final MutableLiveData<Object> pulseChartStyle = new MutableLiveData<>();

    /** Drops every summary, so that the cards show no data until it is loaded again. */
    public void clearData() {
        trackingSummary.setValue(null);
        batteryStats.setValue(null);
        connectionStats.setValue(null);
        stepSummary.setValue(null);
        pulseSummary.setValue(null);
        workoutSummary.setValue(null);
        sleepSummary.setValue(null);
        weatherSummary.setValue(null);
    }
}
