/*
 * Holds one activity sample as plain fields: an epoch-millisecond time, its calendar parts (year,
 * week, month, day, hour, minute) and three counters, value, distance and calorie. The two
 * constructors differ only in whether id is supplied. toString renders the time as a readable date
 * for logging.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class ActivityEntity {
    public long id;
    /**
     * Milliseconds since the epoch, since toString passes it to new Date; the calendar fields
     * below are stored as given and never recomputed from it.
     */
    public long time;
    public final int year;
    public final int week;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public int value;
    public int distance;
    public int calorie;


    @Override
    public String toString() {
        // Formats time as year.month.day hour:minute:second, with a four-digit year and two-digit
        // other fields, in the default time zone.
        return "ActivityEntity{" +
                "id=" + this.id +
                ", time=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Object[]{new Date(this.time)}) +
                ", year=" + this.year +
                ", month=" + this.month +
                ", week=" + this.week +
                ", day=" + this.day +
                ", hour=" + this.hour +
                ", minute=" + this.minute +
                ", value=" + this.value +
                ", distance=" + this.distance +
                ", calorie=" + this.calorie +
                '}';
    }

    public int getDistance() {
        return this.distance;
    }

    public int getValue() {
        return this.value;
    }

    public int getCalorie() {
        return this.calorie;
    }

    /**
     * Leaves id at 0; only the eleven-argument constructor sets it.
     */
    public ActivityEntity(long time, int year, int week, int month, int day, int hour, int minute, int value, int distance, int calorie) {
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.value = value;
        this.distance = distance;
        this.calorie = calorie;
    }

    public ActivityEntity(long id, long time, int year, int week, int month, int day, int hour, int minute, int value, int distance, int calorie) {
        this.id = id;
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.value = value;
        this.distance = distance;
        this.calorie = calorie;
    }


}
