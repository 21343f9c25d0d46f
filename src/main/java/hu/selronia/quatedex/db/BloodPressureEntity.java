/*
 * Holds one blood pressure reading: an epoch-millisecond timestamp, its calendar parts (year,
 * week, month, day, hour, minute) exactly as the caller passes them, the systolic and diastolic
 * values and a synchronized flag. The calendar parts are never computed from time in this class.
 * The two constructors differ only in whether the row id is supplied.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class BloodPressureEntity {
    public final int day;
    public final int hour;
    public final int minute;
    public final int month;
    public final boolean synchronizedFlag;
    public final int week;
    public final int year;

    public int valueDiastolic;
    public int valueSystolic;

    /**
     * Stays 0 when the id-less constructor is used; EntityWriteAdapter binds this field as the
     * WHERE id when deleting from hh_blood_pressure.
     */
    public long id;
    public long time;

    @Override
    public String toString() {
        // Each %1$t conversion reuses the first argument, so one Date built from time, read as
        // epoch milliseconds, yields a year.month.day hour:minute:second string in the default
        // time zone.
        return "BloodPressureEntity{" +
                "id=" + id +
                ", time=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(time)) +
                ", year=" + year +
                ", month=" + month +

                ", week=" + week +
                ", day=" + day +

                ", hour=" + hour +
                ", minute=" + minute +

                ", valueSystolic=" + valueSystolic +
                ", valueDiastolic=" + valueDiastolic +

                ", _synchronized=" + synchronizedFlag +
                '}';
    }

    /**
     * Assigns every field, including id, so it can rebuild an object from a row that already
     * exists.
     */
    public BloodPressureEntity(long id, long time, int year, int week, int month, int day, int hour, int minute, int valueSystolic, int valueDiastolic, boolean synchronizedFlag) {
        this.id = id;
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.valueSystolic = valueSystolic;
        this.valueDiastolic = valueDiastolic;
        this.synchronizedFlag = synchronizedFlag;
    }

    public BloodPressureEntity(long time, int year, int week, int month, int day, int hour, int minute, int valueSystolic, int valueDiastolic, boolean synchronizedFlag) {
        this.time = time;
        this.year = year;
        this.week = week;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.valueSystolic = valueSystolic;
        this.valueDiastolic = valueDiastolic;
        this.synchronizedFlag = synchronizedFlag;
    }

}
