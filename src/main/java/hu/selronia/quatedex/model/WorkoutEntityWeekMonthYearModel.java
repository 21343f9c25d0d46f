package hu.selronia.quatedex.model;

/**
 * One workout row of a week, month or year query: its start time, its duration and the sums and
 * heart-rate figures of the workouts it stands for.
 */
public final class WorkoutEntityWeekMonthYearModel {
    public long time;
    public long duration;
    public int step;
    public int calorie;
    public int heartRateAvg;

    public WorkoutEntityWeekMonthYearModel(long time, long duration, int step, int distance, int calorie,
            int heartRateMin, int heartRateMax, int heartRateAvg) {
        this.time = time;
        this.duration = duration;
        this.step = step;
        this.calorie = calorie;
        this.heartRateAvg = heartRateAvg;
    }
}
