/*
 * Holds one workout record: when it happened, its calendar parts, start and end times, a type
 * name, and totals for steps, distance, calories and heart rate. The type is stored as a String
 * and turned back into an ActivityType on demand, falling back to UNKNOWN when the name matches no
 * constant. Only id, type, timeEnd and the totals can change after construction.
 */
package hu.selronia.quatedex.db;

import android.util.Log;

import java.util.Date;

public final class WorkoutEntity {
  public long id;

  public String type;

  public final long time;

  public final int year;

  public final int week;

  public final int month;

  public final int day;

  public final long timeStart;

  public long timeEnd;

  public int step;

  public int distance;

  public int calorie;

  public int heartRateMin;

  public int heartRateMax;

  public int heartRateAvg;

  public WorkoutEntity(long time, int year, int week, int month, int day, long timeStart,
      long timeEnd, String type, int step, int distance, int calorie, int heartRateMin, int
      heartRateMax, int heartRateAvg) {
    this.time = time;
    this.year = year;
    this.week = week;
    this.month = month;
    this.day = day;
    this.timeStart = timeStart;
    this.timeEnd = timeEnd;
    this.type = type;
    this.step = step;
    this.distance = distance;
    this.calorie = calorie;
    this.heartRateMin = heartRateMin;
    this.heartRateMax = heartRateMax;
    this.heartRateAvg = heartRateAvg;
  }

  public WorkoutEntity(long time, int year, int week, int month, int day, long timeStart, long
      timeEnd, ActivityType type) {
    // Totals start at zero and type at an empty string. The next line overwrites type with the
    // enum's name, so this constructor always stores text that matches an ActivityType constant.
    this(time, year, week, month, day, timeStart, timeEnd, "", 0, 0, 0, 0, 0, 0);
    this.type = type.name();
  }

  public final int getDistance() {
    return distance;
  }

  public final long getId() {
    return id;
  }

  public final int getMonth() {
    return month;
  }

  public final int getWeek() {
    return week;
  }

  public final int getYear() {
    return year;
  }

  /**
   * timeEnd is the only time with a setter; timeStart is final, so a workout's end can move after
   * creation but its start cannot.
   */
  public final void setTimeEnd(long timeEnd) {
    this.timeEnd = timeEnd;
  }

  public final long getTime() {
    return time;
  }

  public final String getType() {
    return type;
  }

  public final int getDay() {
    return day;
  }

  public final ActivityType getTypeEnum() {
    ActivityType typeEnum;
    try {
      // valueOf matches the constant name exactly, case included, so any other text reaches the
      // catch and yields UNKNOWN after logging.
      typeEnum = ActivityType.valueOf(this.type);
    } catch (IllegalArgumentException e) {
      Log.e("QuateDex", ".getTypeEnum() ", e);
      typeEnum = ActivityType.UNKNOWN;
    }

    return typeEnum;
  }

  /** getTypeEnum under the name the watch fetch reads the workout type by. */
  public final ActivityType getTypeEnum2() {
    return getTypeEnum();
  }

  @Override
  public final String toString() {
    // The time fields use the same pattern as PulseEntity, in the default time zone.
    return StringUtil.Appender.appendEnd(new StringBuilder("WorkoutEntity{id=").append(id).append(", type=")
        .append(type).append(", time=")
        .append(String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(time))).append(", year=")
        .append(year).append(", week=").append(week).append(", month=").append(month).append(", day=")
        .append(day).append(", timeStart=")
        .append(String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(timeStart))).append(", timeEnd=")
        .append(String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(timeEnd))).append(", step=")
        .append(step).append(", distance=").append(distance).append(", calorie=").append(calorie)
        .append(", heartRateMin=").append(heartRateMin).append(", heartRateMax=").append(heartRateMax)
        .append(", heartRateAvg="), heartRateAvg, '}');
  }
}
