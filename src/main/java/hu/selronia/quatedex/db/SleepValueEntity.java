/*
 * Holds one sample: a timestamp with its calendar parts already split out, a SleepStage stored as
 * its constant name, and a mutable duration, plus ids and a SleepEntity link. The first
 * constructor takes stored column values, including both ids. The second builds a new sample from
 * a SleepEntity and a SleepStage and leaves both ids at 0. getValueEnum turns the stored text back
 * into the enum.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class SleepValueEntity {
    public long id;
    public long sleepId;
    public SleepEntity type;
    public final long time;
    public final int year;
    public final int month;
    public final int week;
    public final int day;
    public final int hour;
    public final int minute;
    public final String value;
    /**
     * The only non-final value field besides the ids and type, so setDuration can fill it in after
     * construction.
     */
    public long duration;

    /**
     * week comes before month in the parameters, although month is declared first, so callers must
     * pass them in this order. type stays null here.
     */
    public SleepValueEntity(long id, long sleepId, long time, int year, int week, int month, int day, int hour, int minute, String value, long duration) {
        this.id = id;
        this.sleepId = sleepId;
        this.time = time;
        this.year = year;
        this.month = month;
        this.week = week;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.value = value;
        this.duration = duration;
    }

    public SleepValueEntity(SleepEntity type, long time, int year, int week, int month, int day, int hour, int minute, SleepStage value, long duration) {
        this.type = type;
        this.time = time;
        this.year = year;
        this.month = month;
        this.week = week;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        // Stores the constant's name; a null stage throws NullPointerException.
        this.value = value.name();
        this.duration = duration;
    }

    public final long getDuration() {
        return duration;
    }

    public final void setDuration(long duration) {
        this.duration = duration;
    }

    public final long getTime() {
        return time;
    }

    public final int getYear() {
        return year;
    }

    public final int getMonth() {
        return month;
    }

    public final int getWeek() {
        return week;
    }

    public final int getDay() {
        return day;
    }

    public final int getHour() {
        return hour;
    }

    public final int getMinute() {
        return minute;
    }

    @Override
    public final String toString() {
        return "SleepValueEntity{" +
                "id=" + id +
                ", sleepId=" + sleepId +
                ", time=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(time)) +
                ", year=" + year +
                ", month=" + month +
                ", week=" + week +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", value=" + value +
                ", duration=" + duration +
                '}';
    }

    public final SleepStage getValueEnum() {
        // valueOf needs the exact constant name: other text throws IllegalArgumentException, and
        // null throws NullPointerException.
        return SleepStage.valueOf(value);
    }
}
