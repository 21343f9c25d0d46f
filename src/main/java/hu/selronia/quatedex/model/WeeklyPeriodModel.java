/*
 * Week period value holding year, month, day and an id, with timeStart, timeEnd and ad inherited
 * from PeriodModel. Only year, month and day decide equals and hashCode; the hash uses the same
 * 31-multiplier formula as DailyPeriodModel, but getClass keeps the two types unequal.
 */
package hu.selronia.quatedex.model;

import java.util.Date;

import watchface.PeriodModel;

public class WeeklyPeriodModel extends PeriodModel {
	public WeeklyPeriodModel(int year, int month, int day, long id) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.id = id;
	}
	public int year;
	public int month;
	public int day;
	public long id;

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		WeeklyPeriodModel that = (WeeklyPeriodModel) o;
		return year == that.year && month == that.month && day == that.day;
	}

	public int hashCode() {
		int result = year;
		result = 31 * result + month;
		result = 31 * result + day;
		return result;
	}

	@Override
	public String toString() {
		return "WeeklyPeriodModel{" +
				"year=" + year +
				", month=" + month +
				", day=" + day +
				", id=" + id +
				", ad=" + ad +
				", timeStart=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(this.timeStart)) +
				", timeEnd=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(this.timeEnd))
				+
				'}';
	}
	/**
	 * Relies on PeriodModel.clone for the copy and only narrows its type.
	 */
	public WeeklyPeriodModel clone() {
		return (WeeklyPeriodModel) super.clone();
	}
}
