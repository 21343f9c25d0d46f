/*
 * Period value keyed by year, month and weekCounter; all three take part in equals and hashCode,
 * while the inherited timeStart, timeEnd and ad appear only in toString. The getClass check keeps
 * it unequal to other PeriodModel subclasses with matching numbers.
 */
package hu.selronia.quatedex.model;

import java.util.Date;

import watchface.PeriodModel;

public class MonthlyPeriodModel extends PeriodModel {

    public MonthlyPeriodModel(int year, int month, int weekCounter) {
        this.year = year;
        this.month = month;
        this.weekCounter = weekCounter;
    }

    public int year;
    public int month;
    public int weekCounter;

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MonthlyPeriodModel that = (MonthlyPeriodModel) o;
        return year == that.year && month == that.month && weekCounter == that.weekCounter;
    }

    public int hashCode() {
        // Example: year 1, month 2, weekCounter 3 gives (1*31+2)*31+3 = 1026.
        int result = year;
        result = 31 * result + month;
        result = 31 * result + weekCounter;
        return result;
    }

    @Override
    public String toString() {
        // timeStart and timeEnd go through Date, so they are epoch milliseconds shown in the
        // default time zone.
        return "MonthlyPeriodModel{" +
                "year=" + year +
                ", month=" + month +
                ", weekCounter=" + weekCounter +
                ", ad=" + ad +
                ", timeStart=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(this.timeStart)) +
                ", timeEnd=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(this.timeEnd))
                +
                '}';
    }
}
