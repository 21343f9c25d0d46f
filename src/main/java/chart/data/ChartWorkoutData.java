/*
 * Holds workout chart and card state in public, mutable fields: titles and texts, counts, start,
 * end and duration times, series by index and day, pulse entries, the WorkoutEntity itself, and a
 * Timer. The no-argument constructor passes 5 and false to Api30Implementations. The other
 * constructors hand their period model to it, and the three-argument one also keeps the workout
 * and pulse list it is given.
 */
package chart.data;

import android.util.SparseLongArray;

import base.Api30Implementations;

import hu.selronia.quatedex.db.WorkoutEntity;
import hu.selronia.quatedex.model.DailyPeriodModel;

import java.util.HashMap;
import java.util.List;

import watchface.PeriodModel;

public final class ChartWorkoutData extends Api30Implementations {
    public int calorieCount;
    public boolean completed;
    public long endTime;
    public String heartRateTitle;
    public CharSequence calorieTitle;
    public SparseLongArray elapsedByIndex;
    public CharSequence distanceTitle;
    public String stepTitle;
    public SparseLongArray stepsByDay;
    public long duration;
    public List pulseEntries;
    public String pulseTitle;
    public String unitLabel;
    public long startTime;
    public int stepCount;
    public HashMap entriesByTime;
    public WorkoutEntity workoutEntity;
    public String dateTitle;
    public String elapsedTitle;
    // The main screen's workout card (ChartUpdateObserver) reads these; ChartUtils.fillWorkoutSummary
    // sets them: each label text with the number that its value counts up to.
    public List workoutEntries;
    /**
     * No constructor creates a Timer, so this stays null until assigned.
     */
    public Timer timer;
    public String typeText;
    public long mainWorkoutType;
    public CharSequence remainingText;
    public String lapText;
    public int lap;
    public String restText;

    /** The card's two int counters: remainingMillis (shown divided by 1000) and restTime. */
    public static final class Timer {
        public int remainingMillis;
        public int restTime;
    }

    public ChartWorkoutData() {
        super(5, false);
        this.pulseEntries = null;
        this.entriesByTime = null;
    }

    public ChartWorkoutData(PeriodModel model) {
        super(model);
        this.pulseEntries = null;
        this.workoutEntity = null;
        this.entriesByTime = null;
    }

    /**
     * Keeps the caller's list itself, without copying, so later changes to it show here;
     * entriesByTime starts null.
     */
    public ChartWorkoutData(DailyPeriodModel model, WorkoutEntity workoutEntity, List pulseEntries) {
        super(model);
        this.workoutEntity = workoutEntity;
        this.pulseEntries = pulseEntries;
        this.entriesByTime = null;
    }

    @Override
    public String toString() {
        return "ChartWorkoutData{elapsedTitle='" + this.elapsedTitle + "', stepTitle='" + this.stepTitle + "', calorieTitle='" + this.calorieTitle + "', distanceTitle='" + this.distanceTitle + "', pulseEntries=" + this.pulseEntries + ", dailyPeriodModel=" + (PeriodModel) this.model + '}';
    }
}
