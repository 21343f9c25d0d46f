/*
 * Exposes the views of a pulse details screen: two PulseDailyAndDetailsChartsView charts, day,
 * week and month labels, a title, an action button, an event list and a horizontal scroll view
 * around the chart container. pulseModel is a ChartPulseData slot that nothing here assigns.
 * chartView and scrollView are second names for dailyChart and chartScroll, and the static inflate
 * creates the binding from a layout resource id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import chart.data.ChartPulseData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;

public abstract class PulseDetailsBinding3 extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton actionButton;
    public final HorizontalScrollView chartScroll;
    public final LinearLayoutCompat chartContainer;
    public final PulseDailyAndDetailsChartsView dailyChart;
    public final MaterialTextView dayLabel;
    public final PulseDailyAndDetailsChartsView detailsChart;
    public final RecyclerView eventList;
    /**
     * Starts as null and is never written by this class.
     */
    public ChartPulseData pulseModel;
    public final CoordinatorLayout rootLayout;
    public final MaterialTextView monthLabel;
    public final MaterialTextView weekLabel;
    public final MaterialTextView titleLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    /** The wide (scrolling) chart and its scroll view under the entry holder's names. */
    public final PulseDailyAndDetailsChartsView chartView;
    public final HorizontalScrollView scrollView;
    public PulseDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, PulseDailyAndDetailsChartsView dailyChart, PulseDailyAndDetailsChartsView detailsChart, CoordinatorLayout rootLayout, MaterialTextView titleLabel, LinearLayoutCompat chartContainer, MaterialButton actionButton, MaterialTextView dayLabel, MaterialTextView weekLabel, MaterialTextView monthLabel, HorizontalScrollView chartScroll, RecyclerView eventList) {
        // No local observable slots are reserved.
        super(bindingComponent, view, 0);
        this.dailyChart = dailyChart;
        this.detailsChart = detailsChart;
        this.rootLayout = rootLayout;
        this.titleLabel = titleLabel;
        this.chartContainer = chartContainer;
        this.actionButton = actionButton;
        this.dayLabel = dayLabel;
        this.weekLabel = weekLabel;
        this.monthLabel = monthLabel;
        this.chartScroll = chartScroll;
        this.eventList = eventList;
        // chartView receives dailyChart, not detailsChart, and scrollView receives chartScroll;
        // swapping the two chart arguments in a subclass call compiles yet changes which chart
        // chartView drives.
        this.chartView = dailyChart;
        this.scrollView = chartScroll;
    }

    /** Inflates the screen's layout (2131558533) into its binding. */
    public static PulseDetailsBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // The cast throws ClassCastException unless the layout's generated binding is a
        // PulseDetailsBinding3; no binding component is passed.
        return (PulseDetailsBinding3) inflateInternal(inflater, 2131558533, parent, attachToRoot, null);
    }
}
