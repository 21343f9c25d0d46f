/*
 * Builds the data for one chart card and posts it to the live-data fields of a DeviceLookup, with
 * the chart chosen by the integer given at construction. Case 0 builds step data with a distance
 * or calorie label, case 1 heart-rate workout data, case 2 a weather list, case 3 sleep data, and
 * any other id the pulse trend. Every branch reads settings or the database through the
 * SharedHolder singleton cast to AppComponent, and cases 1 to 3 block on Room queries, so run
 * belongs on a background thread. Results leave through postValue, which delivers them on the main
 * thread.
 */
package app.ui2;

import androidx.room.util.DBUtil;
import app.chart.util.ChartUtils;
import app.core2.AppComponent;
import app.core2.SharedHolder;
import chart.data.ChartConstants;
import chart.data.ChartPulseData;
import chart.data.ChartRange;
import chart.data.ChartStepData;
import chart.data.ChartStyle;
import chart.data.ChartSummary;
import chart.data.ChartWorkoutData;
import chart.data.SleepChartData;
import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.HealthDayReader;
import hu.selronia.quatedex.db.SleepDao;
import hu.selronia.quatedex.db.SleepEntity;
import hu.selronia.quatedex.db.WeatherEntry;
import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.Calendar;
import java.util.List;

/**
 * Loads one kind of chart data for the given {@link DeviceLookup}, chosen by {@code taskId}.
 */
public final class PeriodDataTask implements Runnable {
    /**
     * Selects the branch in run: 0 steps, 1 heart rate, 2 weather, 3 sleep, any other value pulse
     * trend.
     */
    public final int taskId;
    public final DeviceLookup deviceLookup;

    public PeriodDataTask(DeviceLookup deviceLookup, int i) {
        this.taskId = i;
        this.deviceLookup = deviceLookup;
    }

    @Override
    public final void run() {
        String str = "";
        DeviceLookup deviceLookup = this.deviceLookup;
        int i = this.taskId;
        // Throws NullPointerException here when the lookup is null, before any branch touches it.
        deviceLookup.getClass();
        switch (i) {
            case 0:
                ChartStyle createStepChartInfo = ChartUtils.createStepChartInfo(((AppComponent) SharedHolder.getInstance()).getChartSettings(), deviceLookup.prefs);
                deviceLookup.getContext();
                ChartStepData chartStepData = ChartUtils.buildDailyChart(deviceLookup.period.clone(), createStepChartInfo, false);
                String str2 = createStepChartInfo.styleName;
                // Any style other than DISTANCE or CALORIE keeps the empty label, so observers get
                // "" rather than null.
                if (str2.equals("DISTANCE")) {
                    str = (String) deviceLookup.distanceLabel.getValue();
                } else if (str2.equals("CALORIE")) {
                    str = deviceLookup.getContext().getString(R.string.label_chart_calories);
                }
                deviceLookup.chartStyle.postValue(createStepChartInfo);
                deviceLookup.label.postValue(str);
                deviceLookup.stepData.postValue(chartStepData);
                return;
            case 1:
                DeviceLookup deviceLookup2 = this.deviceLookup;
                SleepDao sleepDao = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
                DailyPeriodModel dailyPeriodModel = deviceLookup2.period;
                int i3 = dailyPeriodModel.year;
                int i4 = dailyPeriodModel.month;
                int i5 = dailyPeriodModel.day;
                sleepDao.getClass();
                // The reader takes the period's year, month and day, and DBUtil.performBlocking
                // runs it against the sleep DAO's database on the calling thread.
                HealthDayReader healthDayReader = new HealthDayReader(i3, i4, i5, 9);
                List list2 = (List) DBUtil.performBlocking(sleepDao.database, true, false, healthDayReader);
                DailyPeriodModel clone2 = deviceLookup2.period.clone();
                // The chart is keyed by the last returned row's id; with rows [a, b, c] it uses
                // c's id, and with no rows it uses -1.
                if (!list2.isEmpty()) {
                    clone2.id = ((WorkoutEntity) list2.get(list2.size() - 1)).id;
                } else {
                    clone2.id = -1L;
                }
                ChartRange buildHeartRateZones = ChartUtils.buildHeartRateZones(((AppComponent) SharedHolder.getInstance()).getChartSettings());
                deviceLookup2.getContext();
                ChartWorkoutData buildHeartRateChart = ChartUtils.buildHeartRateChart(clone2, buildHeartRateZones);
                deviceLookup2.chartRange.postValue(buildHeartRateZones);
                deviceLookup2.workoutData.postValue(buildHeartRateChart);
                return;
            case 2:
                DeviceLookup deviceLookup3 = this.deviceLookup;
                String label = ((AppComponent) SharedHolder.getInstance()).getChartSettings().getLabel();
                // Both lists come from the sleep DAO but hold WeatherEntry items; the first is the
                // last five days.
                List sleepsForLastDays = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getSleepsForLastDays(5);
                WeatherEntry latestSleepValue = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao().getLatestSleepValue();
                if (latestSleepValue != null) {
                    // The latest value replaces the first element but takes that element's minimum
                    // and maximum temperatures. Example: first entry min 3, max 11 and latest
                    // entry min 5, max 9 gives latest at index 0 with min 3, max 11. An empty list
                    // gets the latest appended, and a null latest leaves the list unchanged.
                    if (!sleepsForLastDays.isEmpty()) {
                        latestSleepValue.temperatureMin = ((WeatherEntry) sleepsForLastDays.get(0)).temperatureMin;
                        latestSleepValue.temperatureMax = ((WeatherEntry) sleepsForLastDays.get(0)).temperatureMax;
                        sleepsForLastDays.set(0, latestSleepValue);
                    } else {
                        sleepsForLastDays.add(latestSleepValue);
                    }
                }
                // The enabled flag is read from chart settings on every run, not cached in the
                // lookup.
                deviceLookup3.enabled.postValue(((AppComponent) SharedHolder.getInstance()).getChartSettings().isEnabled());
                // A null label is posted as an empty weather title.
                if (label != null) {
                    str = label;
                }
                deviceLookup3.weatherTitle.postValue(str);
                deviceLookup3.weatherEntries.postValue(sleepsForLastDays);
                return;
            case 3:
                DeviceLookup deviceLookup4 = this.deviceLookup;
                SleepDao sleepDao2 = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
                DailyPeriodModel dailyPeriodModel2 = deviceLookup4.period;
                int i6 = dailyPeriodModel2.year;
                int i7 = dailyPeriodModel2.month;
                int i8 = dailyPeriodModel2.day;
                sleepDao2.getClass();
                HealthDayReader healthDayReader2 = new HealthDayReader(i6, i7, i8, 10);
                List list3 = (List) DBUtil.performBlocking(sleepDao2.database, true, false, healthDayReader2);
                DailyPeriodModel clone3 = deviceLookup4.period.clone();
                // The second query runs only when the selected day returned nothing.
                if (list3.isEmpty()) {
                    // Nothing for the selected day: fall back to yesterday.
                    Calendar instance = Calendar.getInstance();
                    // Calendar field 5 is DAY_OF_MONTH, 1 is YEAR and 2 is the zero-based MONTH,
                    // hence the +1. Yesterday is counted from the device clock, not from the
                    // selected period; on 1 March this yields the last day of February. The 0L id
                    // is replaced below.
                    instance.add(5, -1);
                    clone3 = new DailyPeriodModel(instance.get(1), instance.get(2) + 1, instance.get(5), 0L);
                    SleepDao sleepDao3 = ((AppComponent) SharedHolder.getInstance()).getDatabase().getSleepDao();
                    int i9 = clone3.year;
                    int i10 = clone3.month;
                    int i11 = clone3.day;
                    sleepDao3.getClass();
                    HealthDayReader healthDayReader3 = new HealthDayReader(i9, i10, i11, 10);
                    list3 = (List) DBUtil.performBlocking(sleepDao3.database, true, false, healthDayReader3);
                }
                // After the fallback the list is checked again, so a day with no sleep rows on
                // either date gets id -1.
                if (!list3.isEmpty()) {
                    clone3.id = ((SleepEntity) list3.get(list3.size() - 1)).id;
                } else {
                    clone3.id = -1L;
                }
                ((AppComponent) SharedHolder.getInstance()).getChartSettings();
                // The posted constants are a freshly constructed ChartConstants, not values read
                // from settings.
                ChartConstants chartConstants = new ChartConstants();
                SleepChartData buildSleepChart = ChartUtils.buildSleepChart(deviceLookup4.getContext(), clone3);
                deviceLookup4.constants.postValue(chartConstants);
                deviceLookup4.sleepData.postValue(buildSleepChart);
                return;
            default:
                // Handles every taskId other than 0 to 3, passing a clone of the period like case
                // 0.
                ChartSummary readPulseChartSettings = ChartUtils.readPulseChartSettings(((AppComponent) SharedHolder.getInstance()).getChartSettings(), deviceLookup.prefs);
                deviceLookup.getContext();
                ChartPulseData buildDailyTrendChart = ChartUtils.buildDailyTrendChart(deviceLookup.period.clone(), readPulseChartSettings);
                deviceLookup.summary.postValue(readPulseChartSettings);
                deviceLookup.pulseData.postValue(buildDailyTrendChart);
                return;
        }
    }
}
