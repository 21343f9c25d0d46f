/*
 * Concrete weekly chart binding. invalidateAll sets bit 0x2 and requests a rebind, and
 * executeBindings then clears the bits and copies chartData's three titles and its period text
 * into the four text views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import app.chart.util.ChartUtils;
import chart.data.ChartPulseData;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.pulse.PulseWeeklyChartsView;

public final class PulseWeeklyChartsBindingImpl extends PulseWeeklyChartsBinding
{
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings stays
     * false until invalidateAll sets bit 0x2.
     */
    public long dirtyFlags;

    static {
        (sViewsWithIds = new SparseIntArray()).put(2131363286, 5);
        PulseWeeklyChartsBindingImpl.sViewsWithIds.put(2131363245, 6);
        PulseWeeklyChartsBindingImpl.sViewsWithIds.put(2131363248, 7);
        PulseWeeklyChartsBindingImpl.sViewsWithIds.put(2131363252, 8);
        PulseWeeklyChartsBindingImpl.sViewsWithIds.put(2131363255, 9);
        PulseWeeklyChartsBindingImpl.sViewsWithIds.put(2131363231, 10);
        PulseWeeklyChartsBindingImpl.sViewsWithIds.put(2131362148, 11);
        PulseWeeklyChartsBindingImpl.sViewsWithIds.put(2131363249, 12);
    }

    public PulseWeeklyChartsBindingImpl(DataBindingComponent bindingComponent, View view, PulseWeeklyChartsView weeklyChart, MaterialTextView avgTitleView, MaterialTextView maxTitleView, MaterialTextView minTitleView, MaterialTextView maxValueView, MaterialCardView cardView) {
        super(bindingComponent, view, weeklyChart, avgTitleView, maxTitleView, minTitleView, maxValueView, cardView);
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // This binding registers no observable sources, so only invalidateAll marks it dirty.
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
        // Mask 0x3 covers bit 0x1 and the 0x2 set by invalidateAll. With a null chartData, all
        // four texts are passed as null.
        final long n = dirtyFlags & 0x3L;
        String maxValue;
        String minTitle;
        String avgTitle;
        String maxTitle;
        if (n != 0L && chartData != null) {
            // period must be a String here, or the cast throws ClassCastException.
            maxValue = (String)chartData.period;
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
