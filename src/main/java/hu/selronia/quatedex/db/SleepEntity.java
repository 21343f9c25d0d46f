/*
 * Holds one sleep record: a timestamp with its caller-supplied calendar parts, plus the start and
 * end of the sleep period, which toString reads as epoch milliseconds.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class SleepEntity {
    /**
     * Sets id back to 0, the same value that an object built with the id-less constructor holds.
     */
    public void resetId() {
        this.id = 0;
    }

    public final int day;
    public final int month;
    public final int week;
    public final int year;

    /**
     * Unlike time and the calendar fields, this is not final, so resetId can change it.
     * EntityWriteAdapter binds it for the hh_sleep delete.
     */
    public long id;
    public final long time;

    public long getTimeStart() {
        return timeStart;
    }

    public long timeEnd;
    public long timeStart;

    @Override
    public String toString() {
        // time, timeStart and timeEnd are each formatted separately as year.month.day
        // hour:minute:second in the default time zone.
        return "SleepEntity{" +
                "id=" + id +
                ", time=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(time)) +

                ", year=" + year +
                ", month=" + month +
                ", week=" + week +
                ", day=" + day +

                ", timeStart=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(timeStart)) +
                ", timeEnd=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(timeEnd)) +
                '}';
    }

    public SleepEntity(long id, long time, int year, int week, int month, int day, long timeStart, long timeEnd) {
        this.id = id;
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }

    public SleepEntity(long time, int year, int week, int month, int day, long timeStart, long timeEnd) {
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.timeStart = timeStart;
        this.timeEnd = timeEnd;
    }


}
