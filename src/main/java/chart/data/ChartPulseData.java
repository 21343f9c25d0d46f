/*
 * Holds pulse chart state in public, mutable fields: min, max and average titles, min and max
 * readings with a unit, a show-average flag, an entry list, and lookups by time, index and day.
 * The no-argument constructor passes 5 and false to Api30Implementations, and the PeriodModel
 * constructors hand the model to it.
 */
package chart.data;

import android.util.SparseLongArray;

import base.Api30Implementations;

import java.util.HashMap;
import java.util.List;

import watchface.PeriodModel;

public final class ChartPulseData extends Api30Implementations {
    public int pulseMaxValue;
    public String avgTitle;
    public String maxTitle;
    public boolean showAverage;
    public String minTitle;
    public List pulseEntries;
    public int pulseMinValue;
    public SparseLongArray pulseByTime;
    public SparseLongArray pulseByIndex;
    public HashMap pulseByDay;
    public int pulseUnit;

    public ChartPulseData() {
        super(5, false);
        this.pulseEntries = null;
        this.pulseByDay = null;
    }

    public ChartPulseData(PeriodModel model) {
        super(model);
        this.pulseEntries = null;
        this.pulseByDay = null;
    }

    public ChartPulseData(PeriodModel model, int type) {
        super(model);
    }

    @Override
    public String toString() {
        return "ChartPulseData{minTitle='" + this.minTitle + "', maxTitle='" + this.maxTitle + "', avgTitle='" + this.avgTitle + "', pulseEntries=" + this.pulseEntries + ", dailyPeriodModel=" + (PeriodModel) this.model + '}';
    }
}
