/*
 * Backs one RecyclerView list whose row kind is fixed by the constructor's viewType. Types 0 to 5
 * show pulse, sleep, step, workout, blood oxygen and blood pressure entities from a SortedList in
 * data, and any other type shows option rows. loadData reads the sort key and a settings object
 * from the owning fragment, held weakly in fragmentRef. It then either submits a reload task to
 * the database executor or rebuilds the chart from entries the fragment already holds and pushes
 * it into the fragment's LiveData. onBindViewHolder reads chartSettings, cast by viewType,
 * together with the shared calendar and selectedPosition, so those must be set before rows bind.
 * takeOut and putBack keep selectedPosition on the same entity while rows are removed or
 * reinserted.
 */
package app.chart;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.AppComponent;
import app.core2.PreferenceStore;
import app.core2.SharedHolder;
import app.core2.TaskRunnable;

import app.sleep.ui.SleepEntryViewHolder;
import step.ObserverEntryHolder;
import app.workout.chart.WorkoutEntryViewHolder;
import app.bloodoxygen.BloodOxygenEntryHolder;
import app.bloodpressure.EntryViewHolder;
import app.dialog2.OptionViewHolder;
import app.detection.model.AdSessionContext;
import app.ui.BackgroundTask;
import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;
import app.chart.util.ChartUtils;
import relationship.model.DensityHelper;
import anim.AnimUtils;
import dispatch.DispatchTask;

import chart.data.ChartWorkoutData;
import chart.data.ChartBloodPressureData;
import chart.data.ChartPulseData;
import chart.data.ChartBloodOxygenData;
import chart.data.ChartStepData;
import chart.data.ChartSummary;
import chart.data.ChartLabel;
import chart.data.ChartStyle;
import chart.data.ChartItem;
import chart.data.ChartRange;
import chart.data.ChartConstants;
import chart.data.SleepChartData;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.AppDatabase;
import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;
import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDetailsFragment;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDetailsFragment;
import hu.selronia.quatedex.ui.pulse.PulseDetailsFragment;
import hu.selronia.quatedex.ui.sleep.SleepDetailsFragment;
import hu.selronia.quatedex.ui.step.StepDetailsFragment;
import hu.selronia.quatedex.ui.workout.WorkoutDetailsFragment;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

public final class ChartAdapter extends RecyclerView.Adapter {
    /**
     * A Calendar reused by every bind to get the hour of a reading's time; it is overwritten on
     * each call, so binds must not run at the same time on different threads.
     */
    public Object calendar;
    /**
     * Its type depends on viewType: ChartSummary for 0, ChartConstants for 1 (set by loadData),
     * ChartStyle for 2, ChartRange for 3, ChartLabel for 4 and ChartItem for 5. For any other
     * viewType, getItemCount reads it as a String[]; a value of the wrong type fails with
     * ClassCastException when cast.
     */
    public Object chartSettings;
    /**
     * loadData stores the sort preference string here. For viewTypes above 5, onBindViewHolder
     * reads it instead as a String[] of "category|text" entries.
     */
    public Serializable chartSort;
    /**
     * Weak reference to the owning details fragment, cast to the fragment class that matches
     * viewType. loadData does nothing when it is null or cleared. The binds for types 1, 3, 4 and
     * 5 dereference it directly, so the fragment must still be reachable while rows bind.
     */
    public WeakReference fragmentRef;
    /**
     * For viewTypes 0 to 5, a SortedList of entities, whose order decides the positions used
     * everywhere else; getItemCount reports 0 when it is null. For other viewTypes,
     * onBindViewHolder reads it as an AdSessionContext.
     */
    public Object data;
    /**
     * Adapter position of the picked row; each bind compares it with the row's position to set the
     * selected state. It starts at the field default of 0 unless changed.
     */
    public int selectedPosition;
    /**
     * Every switch in the adapter reads this field, so one instance serves a single row kind for
     * its whole life.
     */
    public final int viewType;

    /**
     * viewType 0 to 5 picks a reading kind; any other value gives option rows.
     */
    public ChartAdapter(int viewType) {
        super();
        this.viewType = viewType;
    }

    /** Takes a deleted reading (at position) out of the list; a picked row below it moves up with the rows under it. */
    public final void takeOut(Object entity, int position) {
        // Only rows above the removed one keep their index. For example, with 5 selected and
        // position 2 removed, the index becomes 4 and stays on the same entity. The index is
        // adjusted before the removal so that anything SortedList's callback does during remove
        // already sees it.
        if (selectedPosition > position) {
            selectedPosition--;
        }
        ((SortedList) data).remove(entity);
    }

    /**
     * Puts a reading back where the sort shown now places it, and returns that place; a picked row from there on moves
     * down below it.
     */
    public final int putBack(Object entity) {
        // SortedList.add returns the index where its comparator placed the entity, so the position
        // follows the current sort.
        int at = ((SortedList) data).add(entity);
        // Uses >= because the new row takes over the index 'at'. Inserting at 3 with 3 selected
        // moves the selection to 4, while a selection of 2 stays put.
        if (selectedPosition >= at) {
            selectedPosition++;
        }
        return at;
    }

    @Override
    public final int getItemCount() {
        // The reading kinds count the SortedList, and every other viewType counts the
        // chartSettings array. Both return 0 when their source is null, so an adapter that has not
        // been loaded shows an empty list.
        switch (this.viewType) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Types 0 to 5 share this branch because each keeps its rows in the same
                // SortedList field.
                SortedList items = (SortedList) this.data;
                return items != null ? items.size() : 0;
            default:
                // Option rows are counted from chartSettings, but onBindViewHolder takes their
                // text from chartSort, so both must hold arrays of at least the same length.
                String[] list = (String[]) this.chartSettings;
                return list != null ? list.length : 0;
        }
    }

    @Override
    public long getItemId(int position) {
        // Stays -1 when position is at or beyond the list size. Each case casts the element to the
        // entity class of its viewType and returns that entity's id; a negative position reaches
        // SortedList.get and throws IndexOutOfBoundsException.
        long result = -1;
        switch (this.viewType) {
            case 0: {
                SortedList items = (SortedList) this.data;
                if (position < items.size()) {
                    result = ((PulseEntity) items.get(position)).id;
                }
                return result;
            }
            case 1: {
                SortedList items = (SortedList) this.data;
                if (position < items.size()) {
                    result = ((SleepValueEntity) items.get(position)).id;
                }
                return result;
            }
            case 2: {
                SortedList items = (SortedList) this.data;
                if (position < items.size()) {
                    result = ((ActivityEntity) items.get(position)).id;
                }
                return result;
            }
            case 3: {
                SortedList items = (SortedList) this.data;
                if (position < items.size()) {
                    result = ((WorkoutValueEntity) items.get(position)).id;
                }
                return result;
            }
            case 4: {
                SortedList items = (SortedList) this.data;
                if (position < items.size()) {
                    result = ((BloodOxygenEntity) items.get(position)).id;
                }
                return result;
            }
            case 5: {
                SortedList items = (SortedList) this.data;
                if (position < items.size()) {
                    result = ((BloodPressureEntity) items.get(position)).id;
                }
                return result;
            }
            // Option rows use the library default, RecyclerView.NO_ID, which is -1.
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder and the list element to the classes for this viewType. A
        // holder from a different onCreateViewHolder branch therefore fails with
        // ClassCastException.
        switch (this.viewType) {
            case 0:
                EntryHolder entryHolder = (EntryHolder) holder;
                PulseEntity entity = (PulseEntity) ((SortedList) this.data).get(position);
                // startIndex is a span length in minutes. With 0 the row shows a single time.
                // Otherwise it shows a range ending minutes - 1 later, so 5 with a reading at
                // 10:00 ends at 10:04.
                int minutes = ((ChartSummary) this.chartSettings).startIndex;
                if (minutes == 0) {
                    entryHolder.titleView.setText(TimeUtils.formatTime(entity.time));
                } else {
                    long timestamp = entity.time;
                    entryHolder.titleView.setText(TimeUtils.formatDateRange(1, timestamp, timestamp + TimeUnit.MINUTES.toMillis((long) (minutes - 1))).toString());
                }
                // The value is shown through UnitFormatter.formatLong.
                entryHolder.subtitleView.setText(UnitFormatter.formatLong(entity.value));
                ((Calendar) this.calendar).setTimeInMillis(entity.time);
                // Calendar.get(11) is HOUR_OF_DAY, 0 to 23, and it sets the level of the title's
                // start-side compound drawable. The layout must give that view a start drawable
                // that is an AnimationDrawable, or the cast fails.
                AnimUtils.setHourLevel((AnimationDrawable) entryHolder.titleView.getCompoundDrawablesRelative()[0], ((Calendar) this.calendar).get(11));
                int selectedPos = this.selectedPosition;
                View card = entryHolder.valueView;
                // Both branches set the state explicitly because a recycled holder keeps whatever
                // the previous row left.
                if (selectedPos == position) {
                    entryHolder.itemView.setSelected(true);
                    card.setSelected(true);
                } else {
                    entryHolder.itemView.setSelected(false);
                    card.setSelected(false);
                }
                // 0 is View.VISIBLE and 4 is View.INVISIBLE, so the button keeps its space when
                // hidden. It shows only when the summary's label is "MINUTE"; a null label throws
                // NullPointerException.
                entryHolder.actionButton.setVisibility(((ChartSummary) this.chartSettings).label.equals("MINUTE") ? 0 : 4);
                return;
            case 1:
                SleepEntryViewHolder sleepEntryViewHolder = (SleepEntryViewHolder) holder;
                SleepValueEntity entity_1 = (SleepValueEntity) ((SortedList) this.data).get(position);
                // Both ends go through formatDateRange with the same flag value and a zero-length
                // range, giving one formatted instant each.
                String startStr = TimeUtils.formatDateRange(2561, entity_1.time, entity_1.time);
                // The end shown is one minute before time + duration. An entry of 22:00 with a
                // 60-minute duration shows 22:00 – 22:59.
                String endStr = TimeUtils.formatDateRange(2561, entity_1.time + entity_1.duration - 60000L, entity_1.time + entity_1.duration - 60000L);
                sleepEntryViewHolder.startTimeText.setText(startStr + " – " + endStr);

                // Needs a live SleepDetailsFragment with a context, because formatDurationText
                // takes the context.
                Context context = ((SleepDetailsFragment) this.fragmentRef.get()).getContext();
                long duration = entity_1.duration;
                sleepEntryViewHolder.endTimeText.setText(TimeUtils.formatDurationText(context, duration));
                ((Calendar) this.calendar).setTimeInMillis(entity_1.time);
                AnimUtils.setHourLevel((AnimationDrawable) sleepEntryViewHolder.startTimeText.getCompoundDrawablesRelative()[0], ((Calendar) this.calendar).get(11));

                // valueOf throws IllegalArgumentException for a value that matches no
                // constant, and NullPointerException for null.
                SleepStage stage = SleepStage.valueOf(entity_1.value);
                // The stage's switch map gives the case: 1 awake, 2 light (mid), 3 deep, 4 REM. Any
                // further constant (0) leaves the recycled text and icon unchanged.
                switch (chart.data.SleepStageIndexes.$SwitchMap$hu$selronia$quatedex$db$SleepStage[stage.ordinal()]) {
                    case 4:
                        sleepEntryViewHolder.durationText.setText(R.string.sleep_state_rem);
                        sleepEntryViewHolder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_rem_sleep, 0, 0, 0);
                        break;
                    case 1:
                        sleepEntryViewHolder.durationText.setText(R.string.sleep_state_awake);
                        sleepEntryViewHolder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_awake_sleep, 0, 0, 0);
                        break;
                    case 2:
                        sleepEntryViewHolder.durationText.setText(R.string.sleep_state_mid);
                        sleepEntryViewHolder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_mid_sleep, 0, 0, 0);
                        break;
                    case 3:
                        sleepEntryViewHolder.durationText.setText(R.string.sleep_state_deep);
                        sleepEntryViewHolder.durationText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_deep_sleep, 0, 0, 0);
                        break;
                }

                // Only itemView carries the selection for sleep rows.
                if (selectedPosition == position) {
                    sleepEntryViewHolder.itemView.setSelected(true);
                } else {
                    sleepEntryViewHolder.itemView.setSelected(false);
                }
                return;
            case 2:
                ObserverEntryHolder observerEntryHolder = (ObserverEntryHolder) holder;
                ActivityEntity activityEntity = (ActivityEntity) ((SortedList) this.data).get(position);
                // time is used as a millisecond timestamp here, both for the text and
                // for the calendar.
                observerEntryHolder.titleView.setText(TimeUtils.formatTime(activityEntity.time));
                ((Calendar) this.calendar).setTimeInMillis(activityEntity.time);
                AnimUtils.setHourLevel((AnimationDrawable) observerEntryHolder.titleView.getCompoundDrawablesRelative()[0], ((Calendar) this.calendar).get(11));

                // A negative entity id makes the indicator visible, and any other id hides it as
                // INVISIBLE. Both branches are needed for recycled holders.
                if (activityEntity.id < 0L) {
                    observerEntryHolder.indicatorView.setVisibility(0);
                } else {
                    observerEntryHolder.indicatorView.setVisibility(4);
                }

                // A String switch on styleName throws NullPointerException when it is null. A
                // style other than the three listed leaves the icon and subtitle as the previous
                // bind set them.
                switch (((ChartStyle) this.chartSettings).styleName) {
                    case "STEP":
                        observerEntryHolder.iconLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_steps, 0, 0, 0);
                        observerEntryHolder.subtitleView.setText(UnitFormatter.formatLong(activityEntity.value));
                        break;
                    case "DISTANCE":
                        observerEntryHolder.iconLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_distance, 0, 0, 0);
                        // distance / 1000 is the value passed to the kilometre formatter; 2500
                        // gives 2.5.
                        float kmVal = activityEntity.distance / 1000.0f;
                        String unitSetting = ((ChartStyle) this.chartSettings).colorName;
                        // colorName picks the unit system here. Any value other than "METRIC" or
                        // "IMPERIAL" leaves the subtitle text from the previous bind.
                        switch (unitSetting) {
                            case "METRIC":
                                observerEntryHolder.subtitleView.setText(UnitFormatter.formatKilometersDirect(kmVal, true));
                                break;
                            case "IMPERIAL":
                                // Converts the kilometre value with the factor 0.6213712, so 2.5
                                // becomes about 1.553 before formatting.
                                float miVal = 0.6213712f * kmVal;
                                observerEntryHolder.subtitleView.setText(UnitFormatter.formatMilesDirect(miVal, true));
                                break;
                        }
                        break;
                    case "CALORIE":
                        observerEntryHolder.iconLabel.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_calories, 0, 0, 0);
                        // calorie / 1000 is then rounded to one decimal place. For example, 12345
                        // becomes 12.345, Math.round(123.45) gives 123, and the result is 12.3.
                        float kcalVal = activityEntity.calorie / 1000.0f;
                        TextView calView = observerEntryHolder.subtitleView;
                        RelativeSizeSpan spanRef = UnitFormatter.smallSpan;
                        float roundedKcal = Math.round(kcalVal * 10.0f) / 10.0f;
                        Locale defaultLocale = Locale.getDefault();
                        // The main-thread flag is passed to formatUnitValue, and when it is false
                        // the call is made while holding UnitFormatter.lock. Both branches produce
                        // the same call with the same arguments.
                        boolean onMainThread = SharedHolder.isMainThread();
                        CharSequence result;
                        if (onMainThread) {
                            result = UnitFormatter.formatUnitValue(defaultLocale, onMainThread, roundedKcal, 1, true);
                        } else {
                            Object lock = UnitFormatter.lock;
                            synchronized (lock) {
                                result = UnitFormatter.formatUnitValue(defaultLocale, onMainThread, roundedKcal, 1, true);
                            }
                        }
                        calView.setText(result);
                        break;
                }

                if (selectedPosition == position) {
                    observerEntryHolder.itemView.setSelected(true);
                    observerEntryHolder.iconLabel.setSelected(true);
                } else {
                    observerEntryHolder.itemView.setSelected(false);
                    observerEntryHolder.iconLabel.setSelected(false);
                }
                // Re-enabled on every bind so a recycled holder never keeps a disabled icon label.
                observerEntryHolder.iconLabel.setEnabled(true);
                return;
            case 3:
                WorkoutEntryViewHolder workoutEntryViewHolder = (WorkoutEntryViewHolder) holder;
                WorkoutValueEntity workoutValueEntity = (WorkoutValueEntity) ((SortedList) this.data).get(position);
                // Shows seconds elapsed since the workout's timeStart: a reading 90500 ms after
                // the start gives 90 after integer division. Requires the fragment's dataLiveData
                // to hold a ChartWorkoutData.
                workoutEntryViewHolder.titleView.setText(TimeUtils.formatHms((workoutValueEntity.time - ((ChartWorkoutData) ((WorkoutDetailsFragment) this.fragmentRef.get()).dataLiveData.getValue()).workoutEntity.timeStart) / 1000));
                workoutEntryViewHolder.subtitleView.setText(UnitFormatter.formatLong(workoutValueEntity.value));
                ((Calendar) this.calendar).setTimeInMillis(workoutValueEntity.time);

                if (this.selectedPosition == position) {
                    workoutEntryViewHolder.itemView.setSelected(true);
                    workoutEntryViewHolder.durationView.setSelected(true);
                    workoutEntryViewHolder.caloriesView.setSelected(true);
                } else {
                    workoutEntryViewHolder.itemView.setSelected(false);
                    workoutEntryViewHolder.durationView.setSelected(false);
                    workoutEntryViewHolder.caloriesView.setSelected(false);
                }

                // Float division of value by rangeStep, times 100, then truncated by the int cast.
                // A value of 150 with rangeStep 190 gives 78.9, then 78, which falls in the <= 80
                // band. A rangeStep of 0 with a positive value gives infinity, which casts to
                // Integer.MAX_VALUE and takes the last branch.
                int percent = (int) ((float) workoutValueEntity.value / ((ChartRange) this.chartSettings).rangeStep * 100.0f);
                int colorRes;
                // Bands are checked in rising order, so each branch covers the span above the
                // previous limit: up to 50, 51–60, 61–70, 71–80, 81–90, and above 90.
                if (percent <= 50) {
                    Resources resources = ((WorkoutDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((WorkoutDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    colorRes = resources.getColor(R.color.hr_zone_very_light, theme);
                } else if (percent <= 60) {
                    Resources resources = ((WorkoutDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((WorkoutDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    colorRes = resources.getColor(R.color.hr_zone_light, theme);
                } else if (percent <= 70) {
                    Resources resources = ((WorkoutDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((WorkoutDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    colorRes = resources.getColor(R.color.hr_zone_moderate, theme);
                } else if (percent <= 80) {
                    Resources resources = ((WorkoutDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((WorkoutDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    colorRes = resources.getColor(R.color.hr_zone_hard, theme);
                } else if (percent <= 90) {
                    Resources resources = ((WorkoutDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((WorkoutDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    colorRes = resources.getColor(R.color.hr_zone_very_hard, theme);
                } else {
                    Resources resources = ((WorkoutDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((WorkoutDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    colorRes = resources.getColor(R.color.hr_zone_max, theme);
                }
                // The colour is applied as a single-colour tint on the compound drawables of
                // caloriesView.
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(workoutEntryViewHolder.caloriesView, ColorStateList.valueOf(colorRes));
                return;
            case 4:
                BloodOxygenEntryHolder bloodOxygenEntryHolder = (BloodOxygenEntryHolder) holder;
                BloodOxygenEntity bloodOxygenEntity = (BloodOxygenEntity) ((SortedList) this.data).get(position);
                // Same span rule as pulse rows: 0 shows one time, while n shows a range ending n -
                // 1 minutes after the reading.
                int labelIndex = ((ChartLabel) this.chartSettings).labelIndex;
                if (labelIndex == 0) {
                    bloodOxygenEntryHolder.dateView.setText(TimeUtils.formatTime(bloodOxygenEntity.time));
                } else {
                    // With labelIndex 3 and a reading at 08:00, the end is 08:02.
                    long endTime = bloodOxygenEntity.time + TimeUnit.MINUTES.toMillis((long) (labelIndex - 1));
                    bloodOxygenEntryHolder.dateView.setText(TimeUtils.formatDateRange(1, bloodOxygenEntity.time, endTime).toString());
                }
                bloodOxygenEntryHolder.valueView.setText(UnitFormatter.formatLong(bloodOxygenEntity.value));
                ((Calendar) this.calendar).setTimeInMillis(bloodOxygenEntity.time);
                AnimUtils.setHourLevel((AnimationDrawable) bloodOxygenEntryHolder.dateView.getCompoundDrawablesRelative()[0], ((Calendar) this.calendar).get(11));

                if (this.selectedPosition == position) {
                    bloodOxygenEntryHolder.itemView.setSelected(true);
                    bloodOxygenEntryHolder.noteView.setSelected(true);
                } else {
                    bloodOxygenEntryHolder.itemView.setSelected(false);
                    bloodOxygenEntryHolder.noteView.setSelected(false);
                }

                int oxygenVal = bloodOxygenEntity.value;
                int oxygenColor;
                // Above 95 gets the moderate colour, 91 to 95 the hard colour, and 90 or less the
                // max colour. For example, 96 is moderate and 95 is hard.
                if (oxygenVal > 95) {
                    Resources resources = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    oxygenColor = resources.getColor(R.color.hr_zone_moderate, theme);
                } else if (oxygenVal > 90) {
                    Resources resources = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    oxygenColor = resources.getColor(R.color.hr_zone_hard, theme);
                } else {
                    Resources resources = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    oxygenColor = resources.getColor(R.color.hr_zone_max, theme);
                }
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(bloodOxygenEntryHolder.noteView, ColorStateList.valueOf(oxygenColor));

                // The delete button is visible only when labelText is "MINUTE", otherwise
                // INVISIBLE; a null labelText throws NullPointerException.
                bloodOxygenEntryHolder.deleteButton.setVisibility(((ChartLabel) this.chartSettings).labelText.equals("MINUTE") ? 0 : 4);
                return;
            case 5:
                EntryViewHolder entryViewHolder = (EntryViewHolder) holder;
                BloodPressureEntity bloodPressureEntity = (BloodPressureEntity) ((SortedList) this.data).get(position);
                // itemValue is the span in minutes, used as in the pulse and blood oxygen rows.
                int itemValue = ((ChartItem) this.chartSettings).itemValue;
                if (itemValue == 0) {
                    entryViewHolder.dateText.setText(TimeUtils.formatTime(bloodPressureEntity.time));
                } else {
                    long endTime = bloodPressureEntity.time + TimeUnit.MINUTES.toMillis((long) (itemValue - 1));
                    entryViewHolder.dateText.setText(TimeUtils.formatDateRange(1, bloodPressureEntity.time, endTime).toString());
                }
                // Systolic and diastolic go into separate views, each formatted with formatLong.
                entryViewHolder.valueText.setText(UnitFormatter.formatLong(bloodPressureEntity.valueSystolic));
                entryViewHolder.noteText.setText(UnitFormatter.formatLong(bloodPressureEntity.valueDiastolic));
                ((Calendar) this.calendar).setTimeInMillis(bloodPressureEntity.time);
                AnimUtils.setHourLevel((AnimationDrawable) entryViewHolder.dateText.getCompoundDrawablesRelative()[0], ((Calendar) this.calendar).get(11));

                if (this.selectedPosition == position) {
                    entryViewHolder.itemView.setSelected(true);
                    entryViewHolder.timeText.setSelected(true);
                } else {
                    entryViewHolder.itemView.setSelected(false);
                    entryViewHolder.timeText.setSelected(false);
                }

                int systolic = bloodPressureEntity.valueSystolic;
                int diastolic = bloodPressureEntity.valueDiastolic;
                int pressureColor;
                // The order of checks matters, because the high limits win over the low ones. For
                // example, 150/55 gets the max colour even though diastolic is low. Meanwhile
                // 120/55 reaches the low branch and gets hard, 135/80 gets hard, and 120/80 gets
                // moderate.
                if (systolic > 140 || diastolic > 90) {
                    Resources resources = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    pressureColor = resources.getColor(R.color.hr_zone_max, theme);
                } else if (systolic > 130 || diastolic > 85) {
                    Resources resources = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    pressureColor = resources.getColor(R.color.hr_zone_hard, theme);
                } else if (systolic < 90 || diastolic < 60) {
                    Resources resources = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    pressureColor = resources.getColor(R.color.hr_zone_hard, theme);
                } else {
                    Resources resources = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getResources();
                    Resources.Theme theme = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getContext().getTheme();
                    ThreadLocal threadCache = DensityHelper.threadCache;
                    pressureColor = resources.getColor(R.color.hr_zone_moderate, theme);
                }
                androidx.core.widget.TextViewCompat.setCompoundDrawableTintList(entryViewHolder.timeText, ColorStateList.valueOf(pressureColor));

                // As with blood oxygen, the button is visible only for the "MINUTE" label.
                entryViewHolder.deleteButton.setVisibility(((ChartItem) this.chartSettings).itemLabel.equals("MINUTE") ? 0 : 4);
                return;
            default:
                OptionViewHolder optionViewHolder = (OptionViewHolder) holder;
                // Each option entry has the form "category|text"; the pipe is escaped because
                // split takes a regular expression. An entry without a pipe throws
                // ArrayIndexOutOfBoundsException when parts[1] is read.
                String optionText = ((String[]) this.chartSort)[position];
                String[] parts = optionText.split("\\|");
                // The first row compares against "", so its header shows unless its category is
                // empty.
                String previousCategory = position == 0
                        ? ""
                        : ((String[]) this.chartSort)[position - 1].split("\\|")[0];

                // Shows the category header only where the category changes from the row before,
                // which groups consecutive entries under one title. This works only if entries of
                // a category are adjacent in the array.
                if (!parts[0].equals(previousCategory)) {
                    optionViewHolder.titleView.setVisibility(0);
                    optionViewHolder.titleView.setText(parts[0]);
                } else {
                    // 8 is View.GONE, so rows that continue a category take no space for the
                    // header.
                    optionViewHolder.titleView.setVisibility(8);
                }
                // Requires data to be an AdSessionContext whose verificationScripts has at least three
                // entries, because indexes 1 and 2 are read.
                optionViewHolder.subtitleView.setText(parts[1] + " - 0123456789" + (String) ((AdSessionContext) this.data).customReferenceData + (String) ((AdSessionContext) this.data).contentUrl + " " + ((String[]) ((AdSessionContext) this.data).verificationScripts)[1] + ", " + ((String[]) ((AdSessionContext) this.data).verificationScripts)[2]);
                // Selection is recomputed on every bind so recycled holders do not keep a stale
                // state.
                optionViewHolder.subtitleView.setSelected(position == this.selectedPosition);
                ((AppComponent) SharedHolder.getAppContainer()).handler.post(new DispatchTask(this, position, 7, optionViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses the layout and holder from the field, not from the parameter. Every holder is
        // given this adapter along with its view.
        switch (this.viewType) {
            case 0:
                // cOm1_2.throw_ is given the parent, a layout id and false, and the view it
                // returns is wrapped in the holder for this viewType.
                View view = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.pulse_entry, parent, false);
                return new EntryHolder(this, view);
            case 1:
                View view2 = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.sleep_entry, parent, false);
                return new SleepEntryViewHolder(this, view2);
            case 2:
                View view3 = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.step_entry_v2, parent, false);
                return new ObserverEntryHolder(this, view3);
            case 3:
                View view4 = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.workout_entry, parent, false);
                return new WorkoutEntryViewHolder(this, view4);
            case 4:
                View view5 = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.blood_oxygen_entry, parent, false);
                return new BloodOxygenEntryHolder(this, view5);
            case 5:
                View view6 = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.blood_pressure_entry, parent, false);
                return new EntryViewHolder(this, view6);
            default:
                // Any viewType above 5 gets the option-row layout and holder.
                View view7 = com.google.android.gms.internal.ads.cOm1_2.throw_(parent, R.layout.input_dialog_start_minute, parent, false);
                return new OptionViewHolder(this, view7);
        }
    }

    // Reads the sort order and chart settings, then either reloads the entries on the database
    // executor or rebuilds the chart from the entries already held by the fragment.
    public void loadData(boolean sortAscending, boolean showSpinner) {
        switch (this.viewType) {
            case 0:
                // A null or cleared reference makes the call a no-op, so settings and sort stay as
                // they were.
                if (this.fragmentRef != null) {
                    if (fragmentRef.get() == null) {
                        return;
                    }
                    // The sort preference defaults to "SORT_TIME_ASC" when it has not been stored
                    // yet.
                    this.chartSort = ((PulseDetailsFragment) this.fragmentRef.get()).getPrefs().getString("pref_pulse_chart_sort", "SORT_TIME_ASC");
                    this.chartSettings = ChartUtils.readPulseChartSettings(((PulseDetailsFragment) this.fragmentRef.get()).getSettingsStore(), ((PulseDetailsFragment) this.fragmentRef.get()).getPrefs());
                    // When the first argument is true, the reload runs as BackgroundTask code 10
                    // on the database executor and returns at once. When it is false, the chart is
                    // rebuilt right away from the entries already in periodLiveData, whose value
                    // must not be null. The second argument is then copied into the rebuilt chart.
                    if (sortAscending) {
                        ((AppComponent) SharedHolder.getAppContainer()).getDatabase();
                        ((ExecutorService) AppDatabase.executors.executor).submit(new BackgroundTask(this, 10));
                    } else {
                        Context context = ((PulseDetailsFragment) this.fragmentRef.get()).getContext();
                        ChartPulseData chart = ChartUtils.buildSeriesFromList(((PulseDetailsFragment) this.fragmentRef.get()).dailyPeriodModel, ((ChartPulseData) ((PulseDetailsFragment) this.fragmentRef.get()).periodLiveData.getValue()).pulseEntries);
                        chart.showAverage = showSpinner;
                        ((PulseDetailsFragment) this.fragmentRef.get()).periodLiveData.setValue(chart);
                    }
                }
                return;
            case 1:
                if (this.fragmentRef != null) {
                    if (fragmentRef.get() == null) {
                        return;
                    }
                    this.chartSort = ((SleepDetailsFragment) this.fragmentRef.get()).getPrefs().getString("pref_sleep_chart_sort", "SORT_TIME_ASC");
                    ((SleepDetailsFragment) this.fragmentRef.get()).getSettingsStore();
                    ((SleepDetailsFragment) this.fragmentRef.get()).getPrefs();
                    // Sleep rows get a fresh ChartConstants, and their bind does not read
                    // chartSettings.
                    this.chartSettings = new ChartConstants();
                    if (sortAscending) {
                        ((AppComponent) SharedHolder.getAppContainer()).getDatabase();
                        ((ExecutorService) AppDatabase.executors.executor).submit(new BackgroundTask(this, 16));
                    } else {
                        SleepChartData chart = ChartUtils.buildSleepStageChart(((SleepDetailsFragment) this.fragmentRef.get()).getContext(), ((SleepDetailsFragment) this.fragmentRef.get()).model, ((SleepChartData) ((SleepDetailsFragment) this.fragmentRef.get()).dataLiveData.getValue()).stageType, ((SleepChartData) ((SleepDetailsFragment) this.fragmentRef.get()).dataLiveData.getValue()).entities);
                        // The sleep path sets updateAdapter to true and does not use the second
                        // argument.
                        chart.updateAdapter = true;
                        ((SleepDetailsFragment) this.fragmentRef.get()).dataLiveData.setValue(chart);
                    }
                }
                return;
            case 2:
                if (this.fragmentRef != null) {
                    if (fragmentRef.get() == null) {
                        return;
                    }
                    this.chartSort = ((StepDetailsFragment) this.fragmentRef.get()).getPrefs().getString("pref_step_chart_sort", "SORT_TIME_ASC");
                    // The style is kept in a local so the same object goes into chartSettings and
                    // into buildFilteredChart.
                    ChartStyle style = ChartUtils.createStepChartInfo(((StepDetailsFragment) this.fragmentRef.get()).getSettingsStore(), ((StepDetailsFragment) this.fragmentRef.get()).getPrefs());
                    this.chartSettings = style;
                    if (sortAscending) {
                        ((AppComponent) SharedHolder.getAppContainer()).getDatabase();
                        ((ExecutorService) AppDatabase.executors.executor).submit(new BackgroundTask(this, 17));
                    } else {
                        Context context = ((StepDetailsFragment) this.fragmentRef.get()).getContext();
                        // Filters the fragment's activity entities with the new style; the second
                        // argument becomes the chart's goalReached.
                        ChartStepData chart = ChartUtils.buildFilteredChart(((StepDetailsFragment) this.fragmentRef.get()).periodModel, ((ChartStepData) ((StepDetailsFragment) this.fragmentRef.get()).pendingData.getValue()).activityEntities, style, true);
                        chart.goalReached = showSpinner;
                        ((StepDetailsFragment) this.fragmentRef.get()).pendingData.setValue(chart);
                    }
                }
                return;
            case 3:
                if (this.fragmentRef != null) {
                    if (fragmentRef.get() == null) {
                        return;
                    }
                    this.chartSort = ((WorkoutDetailsFragment) this.fragmentRef.get()).getPrefs().getString("pref_workout_chart_sort", "SORT_TIME_ASC");
                    PreferenceStore preferenceStore = ((WorkoutDetailsFragment) this.fragmentRef.get()).getSettingsStore();
                    ((WorkoutDetailsFragment) this.fragmentRef.get()).getPrefs();
                    // The workout bind reads this object as a ChartRange, using rangeStep as the
                    // 100% mark for its percent bands. The same object is passed to
                    // buildDailyHeartRateChart.
                    this.chartSettings = ChartUtils.buildHeartRateZones(preferenceStore);
                    if (sortAscending) {
                        ((AppComponent) SharedHolder.getAppContainer()).getDatabase();
                        ((ExecutorService) AppDatabase.executors.executor).submit(new BackgroundTask(this, 25));
                    } else {
                        Context context = ((WorkoutDetailsFragment) this.fragmentRef.get()).getContext();
                        ChartWorkoutData chart = ChartUtils.buildDailyHeartRateChart(((WorkoutDetailsFragment) this.fragmentRef.get()).dailyPeriodModel, ((ChartWorkoutData) ((WorkoutDetailsFragment) this.fragmentRef.get()).dataLiveData.getValue()).workoutEntity, ((ChartWorkoutData) ((WorkoutDetailsFragment) this.fragmentRef.get()).dataLiveData.getValue()).pulseEntries, (ChartRange) this.chartSettings);
                        chart.completed = showSpinner;
                        ((WorkoutDetailsFragment) this.fragmentRef.get()).dataLiveData.setValue(chart);
                    }
                }
                return;
            case 4:
                if (this.fragmentRef != null) {
                    if (fragmentRef.get() == null) {
                        return;
                    }
                    this.chartSort = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getPrefs().getString("pref_blood_oxygen_chart_sort", "SORT_TIME_ASC");
                    ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getSettingsStore();
                    this.chartSettings = ChartUtils.readBloodOxygenSettings(((BloodOxygenDetailsFragment) this.fragmentRef.get()).getPrefs());
                    // Blood oxygen and blood pressure submit a TaskRunnable instead of a
                    // BackgroundTask, with codes 13 and 15.
                    if (sortAscending) {
                        ((AppComponent) SharedHolder.getAppContainer()).getDatabase();
                        ((ExecutorService) AppDatabase.executors.executor).submit(new TaskRunnable(this, 13));
                    } else {
                        Context context = ((BloodOxygenDetailsFragment) this.fragmentRef.get()).getContext();
                        ChartBloodOxygenData chart = ChartUtils.buildStepChart(((BloodOxygenDetailsFragment) this.fragmentRef.get()).dailyPeriodModel, ((ChartBloodOxygenData) ((BloodOxygenDetailsFragment) this.fragmentRef.get()).periodLiveData.getValue()).bloodOxygenEntries);
                        chart.showAverage = showSpinner;
                        ((BloodOxygenDetailsFragment) this.fragmentRef.get()).periodLiveData.setValue(chart);
                    }
                }
                return;
            default:
                // Every viewType above 4 takes this branch, option-row adapters included, and
                // casts the fragment to BloodPressureDetailsFragment.
                if (this.fragmentRef != null) {
                    if (fragmentRef.get() == null) {
                        return;
                    }
                    this.chartSort = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getPrefs().getString("pref_blood_pressure_chart_sort", "SORT_TIME_ASC");
                    ((BloodPressureDetailsFragment) this.fragmentRef.get()).getSettingsStore();
                    this.chartSettings = ChartUtils.readBloodPressureSettings(((BloodPressureDetailsFragment) this.fragmentRef.get()).getPrefs());
                    // On rebuild, the blood pressure entries currently held by the fragment go to
                    // buildDualRangeChart, and the second argument becomes showAverage.
                    if (sortAscending) {
                        ((AppComponent) SharedHolder.getAppContainer()).getDatabase();
                        ((ExecutorService) AppDatabase.executors.executor).submit(new TaskRunnable(this, 15));
                    } else {
                        Context context = ((BloodPressureDetailsFragment) this.fragmentRef.get()).getContext();
                        ChartBloodPressureData chart = ChartUtils.buildDualRangeChart(((BloodPressureDetailsFragment) this.fragmentRef.get()).dailyPeriodModel, ((ChartBloodPressureData) ((BloodPressureDetailsFragment) this.fragmentRef.get()).periodLiveData.getValue()).bloodPressureEntries);
                        chart.showAverage = showSpinner;
                        ((BloodPressureDetailsFragment) this.fragmentRef.get()).periodLiveData.setValue(chart);
                    }
                }
        }
    }


    /** loadData under the name that the sleep details call it by. */
    public final void setLoadingState(boolean sortAscending, boolean showSpinner) {
        loadData(sortAscending, showSpinner);
    }
}
