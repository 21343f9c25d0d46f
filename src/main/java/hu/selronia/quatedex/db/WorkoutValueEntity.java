/*
 * Holds one measured value within a workout: the value, its duration and a type string, stamped
 * with a time and calendar parts supplied by the caller. One constructor takes stored ids and the
 * type as a string. The other takes the parent WorkoutEntity and a MeasurementType and leaves both
 * id and workoutId at 0. getValue and getTime expose the reading and its timestamp.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class WorkoutValueEntity {
    public final int day;
    public final int hour;
    public final int minute;
    public final int month;
    public final int week;
    public final int year;
    public final long duration;
    public final String type;
    public final int value;
    public final long time;
    public long id;
    public long workoutId;
    /**
     * Only the MeasurementType constructor sets this field; objects built from stored ids leave it
     * null.
     */
    public WorkoutEntity info;


    /**
     * Stores type exactly as given and leaves info null, so the parent workout can only be reached
     * through workoutId.
     */
    public WorkoutValueEntity(long id, long workoutId, long time, int year, int week, int month, int day, int hour, int minute, String type, int value, long duration) {
        this.id = id;
        this.workoutId = workoutId;
        this.time = time;
        this.year = year;
        this.month = month;
        this.week = week;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.type = type;
        this.value = value;
        this.duration = duration;
    }

    /**
     * Converts type with name() and keeps only that string. A null type therefore throws
     * NullPointerException here.
     */
    public WorkoutValueEntity(WorkoutEntity info, long time, int year, int week, int month, int day, int hour, int minute, MeasurementType type, int value, long duration) {
        this.info = info;
        this.time = time;
        this.year = year;
        this.month = month;
        this.week = week;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.type = type.name();
        this.value = value;
        this.duration = duration;
    }

    public int getValue() {
        return value;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // time is shown as a formatted local date-time, while duration is printed as its raw
        // number.
        return "WorkoutValueEntity{" +
                "id=" + id +
                ", workoutId=" + workoutId +
                ", time=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(time)) +
                ", year=" + year +
                ", month=" + month +
                ", week=" + week +
                ", day=" + day +
                ", hour=" + hour +
                ", minute=" + minute +
                ", type=" + type +
                ", value=" + value +
                ", duration=" + duration +
                '}';
    }
}
