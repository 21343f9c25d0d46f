/*
 * Holds blood-oxygen chart state in public, mutable fields: min, max and average titles, min and
 * max readings with a unit, a show-average flag, an entry list, and lookups by day, time and
 * index. The no-argument constructor passes 5 and false to the Api30Implementations superclass,
 * and the PeriodModel constructors hand the model to it.
 */
package chart.data;

import android.util.SparseLongArray;

import base.Api30Implementations;

import java.util.HashMap;
import java.util.List;

import watchface.PeriodModel;

public final class ChartBloodOxygenData extends Api30Implementations {
    public boolean showAverage;
    public CharSequence avgTitle;
    public List bloodOxygenEntries;
    public CharSequence maxTitle;
    public int oxygenMaxValue;
    public HashMap oxygenByDay;
    public SparseLongArray oxygenByTime;
    public SparseLongArray oxygenByIndex;
    public int oxygenUnit;
    public CharSequence minTitle;
    public int oxygenMinValue;

    public ChartBloodOxygenData() {
        super(5, false);
        this.bloodOxygenEntries = null;
        this.oxygenByDay = null;
    }

    public ChartBloodOxygenData(PeriodModel model) {
        super(model);
        this.bloodOxygenEntries = null;
        this.oxygenByDay = null;
    }

    public ChartBloodOxygenData(PeriodModel model, int type) {
        super(model);
    }

    @Override
    public String toString() {
        return "ChartBloodOxygenData{minTitle='" + this.minTitle + "', maxTitle='" + this.maxTitle + "', avgTitle='" + this.avgTitle + "', bloodOxygenEntries=" + this.bloodOxygenEntries + ", dailyPeriodModel=" + (PeriodModel) this.model + '}';
    }
}
