/*
 * A period keyed by year and month counter that replaces the base class identity. Two instances
 * are equal when year and monthCounter match, whatever their times, and toString renders both
 * times as dates.
 */
package watchface;

import java.util.Date;

public class YearlyPeriodModel extends PeriodModel {
    public int year;
    public int monthCounter;

    public YearlyPeriodModel(int year, int monthCounter) {
        this.year = year;
        this.monthCounter = monthCounter;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        final YearlyPeriodModel other = (YearlyPeriodModel) obj;
        return this.year == other.year
                && this.monthCounter == other.monthCounter
        ;
    }

    @Override
    public final int hashCode() {
        // Only year and monthCounter are hashed, matching equals; they are folded on
        // with 31.
        return (this.year) * 31
                + this.monthCounter
                ;
    }

    @Override
    public final String toString() {
        return "YearlyPeriodModel{" +
                "year=" + year +
                ", monthCounter=" + monthCounter +
                ", ad=" + ad +
                ", timeStart=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(timeStart)) +
                ", timeEnd=" + String.format("%1$tY.%1$tm.%1$td %1$tH:%1$tM)", new Date(timeEnd)) +
                '}';
    }

    @Override
    public final PeriodModel clone() {
        // The inherited clone copies the runtime class, so the cast holds and year and
        // monthCounter are copied too.
        return (YearlyPeriodModel) super.clone();
    }
}
