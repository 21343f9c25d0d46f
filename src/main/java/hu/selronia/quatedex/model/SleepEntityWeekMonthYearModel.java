package hu.selronia.quatedex.model;

/**
 * One sleep row of a week, month or year query: its start time and its duration.
 */
public final class SleepEntityWeekMonthYearModel {
    public long time;
    public long duration;

    public SleepEntityWeekMonthYearModel(long time, long duration) {
        this.time = time;
        this.duration = duration;
    }
}
