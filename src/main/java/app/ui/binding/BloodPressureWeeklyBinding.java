/*
 * Fills seven text views of a weekly summary card from the string fields of the
 * ChartBloodPressureData held in data. Each executeBindings pass swaps the dirty flags for zero
 * under the lock. When any bit of 0x3 is set, it reads the seven strings, all null for a null
 * data, and writes them out. No field is observed and no variable is accepted by id, so only a set
 * dirty bit, which here comes from invalidateAll alone, leads to new text.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureWeeklyChartsView;

public final class BloodPressureWeeklyBinding extends BloodPressureWeeklyBindingBase {

    // layout view ids and their binding indexes
    public static final SparseIntArray viewIds;
    public long dirtyFlags;
    
    static {
        viewIds = new SparseIntArray();

        // Thirteen entries mapping layout ids to binding indexes 8 through 20.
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
    
    public BloodPressureWeeklyBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, BloodPressureWeeklyChartsView bpChart, MaterialTextView weeklyAvgDelta, MaterialTextView weeklyAvgDeltaTitle, MaterialTextView weeklyAvgRangeValue, MaterialTextView weeklyAvgRangeValueTitle, MaterialTextView weeklyMaxRangeValue, MaterialTextView weeklyMaxRangeValueTitle, MaterialTextView weeklyMaxValue, MaterialCardView weeklySummaryData) {
        super(bindingComponent, root, bpChart, weeklyAvgDelta, weeklyAvgDeltaTitle, weeklyAvgRangeValue, weeklyAvgRangeValueTitle, weeklyMaxRangeValue, weeklyMaxRangeValueTitle, weeklyMaxValue, weeklySummaryData);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, field-change callbacks never trigger a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a bit raised during this
        // pass survives for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChartBloodPressureData chartData = this.data;
        java.lang.String chartDataChartTitle = null;
        java.lang.String chartDataMinTitle = null;
        java.lang.String chartDataUnitLabel = null;
        java.lang.String chartDataAvgTitle = null;
        java.lang.String chartDataRangeTitle = null;
        java.lang.String chartDataMaxTitle = null;
        java.lang.String chartDataSummaryTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                if (chartData != null) {
                    chartDataUnitLabel = chartData.unitLabel;
                    // chartTitle must hold a String or null for this cast; any other type throws
                    // ClassCastException.
                    chartDataChartTitle = (java.lang.String) chartData.chartTitle;
                    chartDataAvgTitle = chartData.avgTitle;
                    chartDataMaxTitle = chartData.maxTitle;
                    chartDataRangeTitle = chartData.rangeTitle;
                    chartDataMinTitle = chartData.minTitle;
                    chartDataSummaryTitle = chartData.summaryTitle;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The mapping is fixed. weeklyAvgDelta gets unitLabel and its title gets summaryTitle.
            // The avg-range pair gets rangeTitle and avgTitle, the max-range pair gets maxTitle
            // and minTitle, and weeklyMaxValue gets chartTitle. TextViewBindingAdapter.setText
            // skips a view whose text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyAvgDelta, chartDataUnitLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyAvgDeltaTitle, chartDataSummaryTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyAvgRangeValue, chartDataRangeTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyAvgRangeValueTitle, chartDataAvgTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyMaxRangeValue, chartDataMaxTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyMaxRangeValueTitle, chartDataMinTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.weeklyMaxValue, chartDataChartTitle);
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
            // Bit 0x2 falls within 0x3, so the next pass rewrites every one of the seven views.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected with false.
        return false;
    }
}
