/*
 * Fills seven summary text views from the string fields of the ChartBloodPressureData held in
 * chartData. executeBindings takes and clears the dirty flags under the lock, reads all seven
 * strings when any bit of 0x3 is set, and writes them to the views. A null chartData leaves every
 * string null, which clears the texts. Nothing is observed and setVariable accepts no variable, so
 * a redraw only happens after a dirty bit is set, and in this class only invalidateAll sets one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMonthlyChartsView;

public final class BloodPressureMonthlyBinding2 extends BloodPressureMonthlyBinding {

    // layout view ids and their binding indexes
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();

        // Thirteen entries, binding indexes 8 through 20.
        viewIds.put(2131363286, 8);
        viewIds.put(2131363245, 9);
        viewIds.put(2131363248, 10);
        viewIds.put(2131363265, 11);
        viewIds.put(2131363242, 12);
        viewIds.put(2131363261, 13);
        viewIds.put(2131363238, 14);
        viewIds.put(2131363263, 15);
        viewIds.put(2131363240, 16);
        viewIds.put(2131363259, 17);
        viewIds.put(2131363236, 18);
        viewIds.put(2131362148, 19);
        viewIds.put(2131363249, 20);
    }
    
    public BloodPressureMonthlyBinding2 (androidx.databinding.DataBindingComponent bindingComponent, View root, BloodPressureMonthlyChartsView bpChart, MaterialTextView monthlyAvgDelta, MaterialTextView monthlyAvgDeltaTitle, MaterialTextView monthlyAvgRangeValue, MaterialTextView monthlyAvgRangeValueTitle, MaterialTextView monthlyMaxRangeValue, MaterialTextView monthlyMaxRangeValueTitle, MaterialTextView monthlyMaxValue, MaterialCardView monthlySummaryData) {
        super(bindingComponent, root, bpChart, monthlyAvgDelta, monthlyAvgDeltaTitle, monthlyAvgRangeValue, monthlyAvgRangeValueTitle, monthlyMaxRangeValue, monthlyMaxRangeValueTitle, monthlyMaxValue, monthlySummaryData);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change callback can ever ask for a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared in one locked step, so a bit set while the pass runs is
        // kept for the next pass rather than lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChartBloodPressureData chartData = this.chartData;
        java.lang.String chartDataChartTitle = null;
        java.lang.String chartDataUnitLabel = null;
        java.lang.String chartDataAvgTitle = null;
        java.lang.String chartDataMaxTitle = null;
        java.lang.String chartDataRangeTitle = null;
        java.lang.String chartDataMinTitle = null;
        java.lang.String chartDataSummaryTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (chartData != null) {
                    chartDataUnitLabel = chartData.unitLabel;
                    // The cast requires chartTitle to hold a String or null; any other value
                    // throws ClassCastException.
                    chartDataChartTitle = (java.lang.String) chartData.chartTitle;
                    chartDataAvgTitle = chartData.avgTitle;
                    chartDataMaxTitle = chartData.maxTitle;
                    chartDataRangeTitle = chartData.rangeTitle;
                    chartDataMinTitle = chartData.minTitle;
                    chartDataSummaryTitle = chartData.summaryTitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The pairing is fixed. unitLabel goes to monthlyAvgDelta and summaryTitle to its
            // title. rangeTitle and avgTitle go to the range value and its title, maxTitle and
            // minTitle to the max-range pair, and chartTitle to monthlyMaxValue.
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyAvgDelta, chartDataUnitLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyAvgDeltaTitle, chartDataSummaryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyAvgRangeValue, chartDataRangeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyAvgRangeValueTitle, chartDataAvgTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyMaxRangeValue, chartDataMaxTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyMaxRangeValueTitle, chartDataMinTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthlyMaxValue, chartDataChartTitle);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // 0x2 lies inside the 0x3 mask, so the next pass rewrites all seven views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through the generic data-binding
        // path.
        return false;
    }
}
