/*
 * Fills a yearly sleep summary card from summary, formatting period as a date range when it is a
 * PeriodModel. invalidateAll assigns bit 0x2 and requests a rebind. For any bit within 0x3,
 * executeBindings takes and clears the pending bits under the lock, reads the five strings and
 * sends them through ChartUtils.setTextIfChanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.ui.sleep.SleepYearlyChartsView;

/**
 * Copies five title strings from summary into the yearly card's text views. With onFieldChange always
 * false, only flagged passes bring in new values.
 */
public final class SleepYearlyChartsBinding extends SleepYearlyChartsBindingBase {
    /**
     * Filled once at class load with nine view ids paired to indices 6 to 14.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * 0x2 is the full-rebind bit from invalidateAll. executeBindings acts on any bit within 0x3.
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
            // This is an assignment, so earlier bits are dropped. 0x2 alone still falls inside the
            // 0x3 mask that every step of executeBindings checks.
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
        // Copy and clear happen in one locked step, so any bit set during the pass stays in the
        // field for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String summaryAvgTitle = null;
        java.lang.String summaryMaxTitle = null;
        java.lang.String summaryMinTitle = null;
        java.lang.String summaryMainTitle = null;
        java.lang.String summarySumTitle = null;
        chart.data.SleepChartData summary = this.summary;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null summary the five strings stay null and are still written below.
                // period is expected to be either a PeriodModel, turned into a range from
                // timeStart to timeEnd, or a String. A null period gives a null title, and any
                // other type fails the String cast.
                if (summary != null) {
                    // read summary.period
                    // The chart view needs the period as its model; the title is then that period's dates.
                    summaryMainTitle = summary.period instanceof watchface.PeriodModel
                        ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) summary.period).timeStart, ((watchface.PeriodModel) summary.period).timeEnd)
                        : (String) summary.period;
                    // read summary.sumTitle
                    summarySumTitle = summary.sumTitle;
                    // read summary.minTitle
                    summaryMinTitle = summary.minTitle;
                    // read summary.avgTitle
                    summaryAvgTitle = summary.avgTitle;
                    // read summary.maxTitle
                    summaryMaxTitle = summary.maxTitle;
                }
        }
        // Slots do not follow the field order: valueOne gets the average, valueTwo the maximum,
        // valueThree the minimum and valueFour the sum.
        if ((dirtyFlags & 0x3L) != 0) {
            app.chart.util.ChartUtils.setTextIfChanged(this.titleText, summaryMainTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueOne, summaryAvgTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueTwo, summaryMaxTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueThree, summaryMinTitle);
            app.chart.util.ChartUtils.setTextIfChanged(this.valueFour, summarySumTitle);
        }
    }

    /**
     * The constructor sets no dirty bits, so the card is filled only after invalidateAll flags a
     * pass.
     */
    public SleepYearlyChartsBinding(DataBindingComponent _bindingComponent, View _root, SleepYearlyChartsView chart, MaterialTextView titleText, MaterialCardView card, MaterialTextView valueOne, MaterialTextView valueTwo, MaterialTextView valueThree, MaterialTextView valueFour) {
        super(_bindingComponent, _root, chart, titleText, card, valueOne, valueTwo, valueThree, valueFour);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
