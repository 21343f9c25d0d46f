/*
 * Holds one timed reading: an epoch-millisecond time, its calendar parts, the reading in value,
 * and a synced flag that cannot change after construction.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class BloodOxygenEntity {
    public long id;
    /**
     * Milliseconds since the epoch, since toString wraps it in new Date and formats it in the
     * default time zone.
     */
    public long time;
    public final int year;
    public final int week;
    public final int month;
    public final int day;
    public final int hour;
    public final int minute;
    public int value;
    public final boolean synced;


    @Override
    public String toString() {
        // Prints synced under the label _synchronized, the constructors' parameter name.
        return "BloodOxygenEntity" + "id=" + this.id + ", " + "time=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Object[]{new Date(this.time)}) + ", " + "year=" + this.year + ", " + "month=" + this.month + ", " + "week=" + this.week + ", " + "day=" + this.day + ", " + "hour=" + this.hour + ", " + "minute=" + this.minute + ", " + "value=" + this.value + ", " + "_synchronized=" + this.synced + '}';
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Leaves id at 0; the constructor that does take id has no value parameter.
     */
    public BloodOxygenEntity(long time, int year, int week, int month, int day, int hour, int minute, int value, boolean _synchronized) {
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.value = value;
        this.synced = _synchronized;
    }

    /**
     * An entity built here reports getValue() of 0 until the public value field is assigned.
     */
    public BloodOxygenEntity(long id, long time, int year, int week, int month, int day, int hour, int minute, boolean _synchronized) {
        this.id = id;
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        // there is no value parameter here, so the field keeps its default
        this.value = this.value;
        this.synced = _synchronized;
    }


}
