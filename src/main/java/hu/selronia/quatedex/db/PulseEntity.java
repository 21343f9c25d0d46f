/*
 * Holds one pulse reading: a millisecond timestamp, its calendar parts as separate ints, the
 * measured value and a synchronized flag. Only id and time can change after construction. The
 * shorter constructor leaves id at 0 for rows not yet stored.
 */
package hu.selronia.quatedex.db;

import java.util.Date;

public final class PulseEntity {
  public long id;

  public long time;

  public final int year;

  public final int week;

  public final int month;

  public final int day;

  public final int hour;

  public final int minute;

  public final int value;

  public final boolean isSynchronized;

  public PulseEntity(long time, int year, int week, int month, int day, int hour, int minute,
      int value, boolean isSynchronized) {
    this.time = time;
    this.year = year;
    this.week = week;
    this.month = month;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.value = value;
    this.isSynchronized = isSynchronized;
  }

  public PulseEntity(long id, long time, int year, int week, int month, int day, int hour,
      int minute, int value, boolean isSynchronized) {
    this.id = id;
    this.time = time;
    this.year = year;
    this.week = week;
    this.month = month;
    this.day = day;
    this.hour = hour;
    this.minute = minute;
    this.value = value;
    this.isSynchronized = isSynchronized;
  }

  public final int getValue() {
    return value;
  }

  @Override
  public final String toString() {
    // The pattern reuses argument 1 for each field and formats in the default time zone. For
    // example, a time of 0 prints as 1970.01.01 00:00:00 under UTC.
    return StringUtil.Appender.appendEnd(new StringBuilder("PulseEntity{id=").append(id)
        .append(", time=").append(String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM:%1$tS", new Date(time)))
        .append(", year=").append(year).append(", month=").append(month).append(", week=").append(week)
        .append(", day=").append(day).append(", hour=").append(hour).append(", minute=").append(minute)
        .append(", value=").append(value).append(", _synchronized="), isSynchronized, '}');
  }
}
