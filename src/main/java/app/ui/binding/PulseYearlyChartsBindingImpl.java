/*
 * Shows the inherited chartData's period and three titles in four text views of a yearly pulse
 * chart card. No LiveData is observed, so text changes only after a dirty bit is set and
 * executeBindings runs. That pass takes and clears dirtyFlags under the lock and, when bit 0x1 or
 * 0x2 is present, writes each text through ChartUtils.setTextIfChanged.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.chart.util.ChartUtils;
import chart.data.ChartPulseData;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.pulse.PulseYearlyChartsView;

public final class PulseYearlyChartsBindingImpl extends PulseYearlyChartsBinding
{
    /**
     * Pairs eight view ids with binding slots 5 through 12.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131363286, 5);
        PulseYearlyChartsBindingImpl.sViewsWithIds.put(2131363245, 6);
        PulseYearlyChartsBindingImpl.sViewsWithIds.put(2131363248, 7);
        PulseYearlyChartsBindingImpl.sViewsWithIds.put(2131363252, 8);
        PulseYearlyChartsBindingImpl.sViewsWithIds.put(2131363255, 9);
        PulseYearlyChartsBindingImpl.sViewsWithIds.put(2131363231, 10);
        PulseYearlyChartsBindingImpl.sViewsWithIds.put(2131362148, 11);
        PulseYearlyChartsBindingImpl.sViewsWithIds.put(2131363249, 12);
    }

    public PulseYearlyChartsBindingImpl(DataBindingComponent bindingComponent, View view, PulseYearlyChartsView yearlyChart, MaterialTextView avgTitleView, MaterialTextView maxTitleView, MaterialTextView minTitleView, MaterialTextView maxValueView, MaterialCardView cardView) {
        // The views arrive already resolved, so this class does no tag mapping of its own.
        super(bindingComponent, view, yearlyChart, avgTitleView, maxTitleView, minTitleView, maxValueView, cardView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. Setting chartData alone marks nothing, so call invalidateAll
            // or otherwise set 0x1 or 0x2 to show new data.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Nothing is observed, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final ChartPulseData chartData = this.chartData;
        final long n = dirtyFlags & 0x3L;
        String maxValue;
        String minTitle;
        String avgTitle;
        String maxTitle;
        // A null chartData with a dirty bit still writes null to all four views, which clears
        // their text.
        if (n != 0L && chartData != null) {
            // The chart view needs the period as its model; the title is then that period's dates.
            maxValue = chartData.period instanceof watchface.PeriodModel
                ? app.ui3.TimeUtils.formatDateRange(524304, ((watchface.PeriodModel) chartData.period).timeStart, ((watchface.PeriodModel) chartData.period).timeEnd)
                : (String) chartData.period;
            minTitle = chartData.minTitle;
            avgTitle = chartData.avgTitle;
            maxTitle = chartData.maxTitle;
        }
        else {
            maxValue = null;
            minTitle = null;
            avgTitle = null;
            maxTitle = null;
        }
        if (n != 0L) {
            ChartUtils.setTextIfChanged(this.avgTitleView, avgTitle);
            ChartUtils.setTextIfChanged(this.maxTitleView, maxTitle);
            ChartUtils.setTextIfChanged(this.minTitleView, minTitle);
            ChartUtils.setTextIfChanged(this.maxValueView, maxValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
