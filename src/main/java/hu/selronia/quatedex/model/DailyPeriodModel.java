/*
 * Period value for a single day, with year, month, day and an id, while timeStart, timeEnd and ad
 * come from PeriodModel. equals and hashCode use only year, month and day, so entries that differ
 * only in id or times collide as duplicates in sets and map keys.
 */
package hu.selronia.quatedex.model;

import java.util.Date;

import watchface.PeriodModel;

public class DailyPeriodModel extends PeriodModel {
	public DailyPeriodModel(int year, int month, int day, long id) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.id = id;
	}

	public int  year;
	public int  month;
	public int  day;
	public long id;

	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final DailyPeriodModel that = (DailyPeriodModel) o;
		return this.year == that.year && this.month == that.month && this.day == that.day;
	}

	public int hashCode() {
		return ((this.year * 31 + this.month) * 31 + this.day);
	}

	public String toString() {
		// Both bounds are passed to Date, so they are epoch milliseconds, printed in the default
		// time zone.
		return "DailyPeriodModel{" +
				"year=" + this.year +
				", month=" + this.month +
				", day=" + this.day +
				", id=" + this.id +
				", timeStart=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(this.timeStart)) +
				", timeEnd=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(this.timeEnd)) +
				", ad=" + this.ad +
				'}';
	}

	public DailyPeriodModel clone() {
		return (DailyPeriodModel) super.clone();
	}
}
