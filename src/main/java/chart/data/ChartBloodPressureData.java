/*
 * Holds what a blood pressure chart row displays for one period: min/max bounds, title strings,
 * the entry list and lookups by day, time and index. Callers fill the public fields after
 * construction. Constructors taking a PeriodModel build chartTitle from that model's timeStart and
 * timeEnd.
 */
package chart.data;

import android.util.SparseArray;
import android.util.SparseLongArray;

import base.Api30Implementations;

import java.util.HashMap;
import java.util.List;

import watchface.PeriodModel;

public final class ChartBloodPressureData extends Api30Implementations {
    public boolean showAverage;
    public String maxTitle;
    public int minValue;
    public String avgTitle;
    public List bloodPressureEntries;
    public HashMap entriesByDay;
    public SparseLongArray entriesByTime;
    public SparseArray labelsByIndex;
    public int maxValue;
    public String unitLabel;
    public String minTitle;
    public String summaryTitle;
    public String rangeTitle;
    /** The row title: the period's dates (the weeks' adapter sets its own). */
    public CharSequence chartTitle;

    public ChartBloodPressureData() {
        super(5, false);
        this.bloodPressureEntries = null;
        this.entriesByDay = null;
    }

    public ChartBloodPressureData(PeriodModel model) {
        super(model);
        this.chartTitle = app.ui3.TimeUtils.formatDateRange(524304, model.timeStart, model.timeEnd);
        this.bloodPressureEntries = null;
        this.entriesByDay = null;
    }

    /**
     * The type argument is unused. The list and map fields are not assigned here, but as Java
     * fields they still start out null.
     */
    public ChartBloodPressureData(PeriodModel model, int type) {
        super(model);
        this.chartTitle = app.ui3.TimeUtils.formatDateRange(524304, model.timeStart, model.timeEnd);
    }

    @Override
    public String toString() {
        // Casts the inherited model to PeriodModel, so any other model type stored there would
        // throw ClassCastException.
        return "ChartBloodPressureData{minTitle='" + this.minTitle + "', maxTitle='" + this.maxTitle + "', avgTitle='" + this.avgTitle + "', bloodPressureEntries=" + this.bloodPressureEntries + ", dailyPeriodModel=" + (PeriodModel) this.model + '}';
    }
}
