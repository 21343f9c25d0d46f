/*
 * Holds what a step chart row displays for one period: step, goal and distance values, title and
 * label text, activity entities and step lookups by day, time and index. Callers fill the public
 * fields after construction.
 */
package chart.data;

import android.util.SparseLongArray;

import base.Api30Implementations;

import java.util.List;
import java.util.Map;

import watchface.PeriodModel;

public final class ChartStepData extends Api30Implementations {
    public CharSequence activityTitle;
    public int stepGoal;
    public boolean goalReached;
    public List activityEntities;
    public CharSequence sumTitle;
    public long stepValue;
    public long stepCountValue;
    public CharSequence activityLabel;
    public SparseLongArray stepsByTime;
    public int goalValue;
    public SparseLongArray stepsByIndex;
    public float distanceValue;
    public Map stepsByDay;
    public CharSequence goalTitle;
    public CharSequence sumLabel;
    public CharSequence title;

    public ChartStepData() {
        super(5, false);
        this.activityEntities = null;
        this.stepsByDay = null;
    }

    public ChartStepData(PeriodModel model) {
        super(model);
        this.activityEntities = null;
        this.stepsByDay = null;
    }

    /**
     * Ignores type and leaves activityEntities and stepsByDay at their default null, like the
     * one-argument constructor.
     */
    public ChartStepData(PeriodModel model, int type) {
        super(model);
    }

    @Override
    public String toString() {
        // The value printed as sumTitle is read from sumLabel. The sumTitle field itself is not
        // printed.
        return "ChartStepData{, sumTitle='" + this.sumLabel + "', goalTitle='" + this.goalTitle + "', goal='" + this.goalValue + "', activityEntities=" + this.activityEntities + ", dailyPeriodModel=" + (PeriodModel) this.model + '}';
    }
}
