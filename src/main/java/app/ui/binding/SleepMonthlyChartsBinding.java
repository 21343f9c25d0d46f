/*
 * Fills a monthly sleep summary card's title and four value fields from summaryModel, with no
 * LiveData or observable registration involved. invalidateAll assigns the full-rebind bit and
 * requests a rebind. executeBindings then takes and clears the pending bits under the lock, reads
 * all five strings if any bit in 0x3 is set, and pushes them through ChartUtils.setTextIfChanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.sleep.SleepMonthlyChartsView;

/**
 * Copies five preformatted title strings from summaryModel into the card's text views. onFieldChange
 * always returns false, so nothing is observed and updates happen only when a flagged pass runs.
 */
public final class SleepMonthlyChartsBinding extends SleepMonthlyBinding {
    /**
     * Pairs nine view ids with indices 6 to 14, filled once at class load.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * 0x2 is the full-rebind bit set by invalidateAll. executeBindings acts on any bit within 0x3.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.v_background, 6);
        viewIdMap.put(R.id.title, 7);
        viewIdMap.put(R.id.icon_right, 8);
        viewIdMap.put(R.id.valueA, 9);
        viewIdMap.put(R.id.valueB, 10);
        viewIdMap.put(R.id.valueC, 11);
        viewIdMap.put(R.id.valueD, 12);
        viewIdMap.put(R.id.chart, 13);
        viewIdMap.put(R.id.v_main, 14);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR: any earlier bits are replaced by 0x2. That is
            // enough because every step in executeBindings checks the same 0x3 mask.
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int field) {
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a request arriving mid-pass
        // leaves a bit set for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String summaryModelAvgTitle = null;
        java.lang.String summaryModelMaxTitle = null;
        chart.data.SleepChartData summaryModel = this.summaryModel;
        java.lang.String summaryModelMinTitle = null;
        java.lang.String summaryModelMainTitle = null;
        java.lang.String summaryModelSumTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null summaryModel all five strings stay null but are still handed to the
                // views below. period must be either a PeriodModel, formatted as a date range from
                // timeStart to timeEnd, or a String. A null period yields a null title, and any
                // other type fails the String cast.
                if (summaryModel != null) {
                    // read summaryModel.period
                    // The chart view needs the period as its month model; the title is then that month's dates.
                    summaryModelMainTitle = summaryModel.period instanceof watchface.PeriodModel
                        ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) summaryModel.period).timeStart, ((watchface.PeriodModel) summaryModel.period).timeEnd)
                        : (java.lang.String) summaryModel.period;
                    // read summaryModel.sumTitle
                    summaryModelSumTitle = summaryModel.sumTitle;
                    // read summaryModel.minTitle
                    summaryModelMinTitle = summaryModel.minTitle;
                    // read summaryModel.avgTitle
                    summaryModelAvgTitle = summaryModel.avgTitle;
                    // read summaryModel.maxTitle
                    summaryModelMaxTitle = summaryModel.maxTitle;
                }
        }
        // Labels and fields do not line up by letter: valueA gets the average, valueB the maximum,
        // valueC the minimum and valueD the sum.
        if ((dirtyFlags & 0x3L) != 0) {
            app.chart.util.ChartUtils.setTextIfChanged(this.title, summaryModelMainTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueA, summaryModelAvgTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueB, summaryModelMaxTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueC, summaryModelMinTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueD, summaryModelSumTitle);
        }
    }

    /**
     * The constructor sets no dirty bits itself, so the card stays unfilled until invalidateAll
     * runs.
     */
    public SleepMonthlyChartsBinding(DataBindingComponent _bindingComponent, View _root, SleepMonthlyChartsView chart, MaterialTextView title, MaterialCardView card, MaterialTextView valueA, MaterialTextView valueB, MaterialTextView valueC, MaterialTextView valueD) {
        super(_bindingComponent, _root, chart, title, card, valueA, valueB, valueC, valueD);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
