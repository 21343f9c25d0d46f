package app.ui2;

import androidx.lifecycle.MutableLiveData;

import app.core2.AppComponent;
import app.core2.PreferenceStore;

import hu.selronia.quatedex.R;

/**
 * State of the main screen's cards. MainFragment observes the summaries; the card bindings read the
 * per-card values. Each value is set by the code that loads it and read as the type that code stores.
 */
public class DetailsViewModel extends DeviceLookup {
    // summaries observed by MainFragment
    public final MutableLiveData<Object> trackingSummary = new MutableLiveData<>();
    public final MutableLiveData<Object> batteryStats = new MutableLiveData<>();
    public final MutableLiveData<Object> connectionStats = new MutableLiveData<>();
    // the chart cards' summaries are the day data PeriodDataTask loads (DeviceLookup)
    public final MutableLiveData<Object> stepSummary = stepData;
    public final MutableLiveData<Object> pulseSummary = pulseData;
    public final MutableLiveData<Object> workoutSummary = workoutData;
    public final MutableLiveData<Object> sleepSummary = sleepData;
    public final MutableLiveData<Object> weatherSummary = weatherEntries;

    // values bound by the card layouts: the weather card's title and rows are the city and forecast PeriodDataTask loads
    // (DeviceLookup's weatherTitle and weatherEntries); the alarm and reminder cards' title, subtitle and detail are their own
    public final MutableLiveData<Object> title = new MutableLiveData<>();
    public final MutableLiveData<Object> subtitle = new MutableLiveData<>();
    public final MutableLiveData<Object> titleSource = new MutableLiveData<>();
    public final MutableLiveData<Object> subtitleSource = new MutableLiveData<>();
    public final MutableLiveData<Object> detail = new MutableLiveData<>();
    public final MutableLiveData<Object> text = new MutableLiveData<>();
    public final MutableLiveData<Object> labelData = new MutableLiveData<>();
    public final MutableLiveData<Object> valueData = new MutableLiveData<>();
    public final MutableLiveData<Object> unitSystem = new MutableLiveData<>(); // the weather card's UnitSystem
    public final MutableLiveData<Object> distanceUnit = new MutableLiveData<>(); // the tracking and step cards' "METRIC" or "IMPERIAL"
    public final MutableLiveData<Object> entries = weatherEntries;
    public final MutableLiveData<Object> chartData = stepData; // the step card's day, as PeriodDataTask loads it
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
    public final MutableLiveData<Object> stepChartStyle = chartStyle;
    public final MutableLiveData<Object> pulseChartStyle = summary;

    /**
     * Drops the chart cards' data, so that they show none until it is loaded again. The tracking, battery and
     * connection cards' observers read a value (a count, a level) and are left as they are. The units the cards show
     * are read, before the cards load, as the weather settings and the device options store them.
     */
    public void clearData() {
        stepSummary.setValue(null);
        pulseSummary.setValue(null);
        workoutSummary.setValue(null);
        sleepSummary.setValue(null);
        weatherSummary.setValue(null);
        PreferenceStore store = AppComponent.getPreferences();
        unitSystem.setValue(store.getWeatherUnit());
        distanceUnit.setValue(store.getDeviceDistanceUnit());
        distanceLabel.setValue(getContext().getString("IMPERIAL".equals(distanceUnit.getValue())
                ? R.string.tile_distance_mile : R.string.smsmanager_kilometer));
    }
}
