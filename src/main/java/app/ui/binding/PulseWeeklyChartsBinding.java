/*
 * Abstract binding holder for the weekly pulse card. It keeps the PulseWeeklyChartsView, the card
 * and four MaterialTextViews, plus a chartData field that PulseWeeklyChartsBindingImpl copies into
 * those text views when it rebinds. Dirty tracking and view updates live in the subclass.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import chart.data.ChartPulseData;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.pulse.PulseWeeklyChartsView;

public abstract class PulseWeeklyChartsBinding extends ViewDataBinding
{
    public static final int bindingIndex;
    public final MaterialCardView cardView;
    /**
     * Neither this class nor its subclass marks bits when chartData changes, so a new value shows
     * only after a rebind such as one from invalidateAll.
     */
    public ChartPulseData chartData;
    public final MaterialTextView maxValueView;
    public final MaterialTextView avgTitleView;
    public final MaterialTextView maxTitleView;
    public final MaterialTextView minTitleView;
    public final PulseWeeklyChartsView weeklyChart;
    
    static {
        bindingIndex = 0;
    }
    
    public PulseWeeklyChartsBinding(final DataBindingComponent bindingComponent, final View view, final PulseWeeklyChartsView weeklyChart, final MaterialTextView avgTitleView, final MaterialTextView maxTitleView, final MaterialTextView minTitleView, final MaterialTextView maxValueView, final MaterialCardView cardView) {
        // The 0 matches the subclass, whose onFieldChange handles no observed sources.
        super(bindingComponent, view, 0);
        this.weeklyChart = weeklyChart;
        this.avgTitleView = avgTitleView;
        this.maxTitleView = maxTitleView;
        this.minTitleView = minTitleView;
        this.maxValueView = maxValueView;
        this.cardView = cardView;
    }
}
