package hu.selronia.quatedex.db;

/**
 * One day's sums of steps, distance and calories, from activity rows and from workout rows.
 */
public final class DayTotals {
    public int activityStep;
    public int activityDistance;
    public int activityCalorie;
    public int workoutStep;
    public int workoutDistance;
    public int workoutCalorie;
}
