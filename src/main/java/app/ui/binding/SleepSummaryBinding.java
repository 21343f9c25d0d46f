/*
 * Holds the views of the sleep summary screen: two sleep charts, a coordinator, a summary layout,
 * a button, a year text, a horizontal scroller, a list and four more texts. It also declares a
 * SleepChartData field. No values are observed. The constructor stores each view, then publishes
 * several of them again under the names other screens and bindings use, so one widget can carry up
 * to three names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;
import chart.data.SleepChartData;

public abstract class SleepSummaryBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Has no setter here, and no code in this class reads it.
     */
    public SleepChartData sleepData;
    @NonNull
    public final SleepDailyAndDetailsChartsView dailyChart;
    @NonNull
    public final SleepDailyAndDetailsChartsView detailsChart;
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final LinearLayoutCompat summaryLayout;
    @NonNull
    public final MaterialButton yearSpinner;
    @NonNull
    public final MaterialTextView year;
    @NonNull
    public final HorizontalScrollView yearContainer;
    /** The same scroller, as the centring task reads it. */
    public final HorizontalScrollView chartScroll;
    @NonNull
    public final RecyclerView item;
    @NonNull
    public final MaterialTextView durationText;
    @NonNull
    public final MaterialTextView qualityText;
    @NonNull
    public final MaterialTextView overlayTitle;
    @NonNull
    public final MaterialTextView firstInfoText;
    @NonNull
    public final MaterialTextView secondInfoText;
    /** The sleep details screen's names for the same views: the entry list, the two charts, the
     *  chart scroller, the chart switch button and the chart that shows the selected entry. */
    public final RecyclerView sessionList;
    public final SleepDailyAndDetailsChartsView detailChart;
    public final SleepDailyAndDetailsChartsView sleepChart;
    public final HorizontalScrollView timelineScroll;
    public final MaterialButton actionButton;
    public final SleepDailyAndDetailsChartsView model;
    /** The details binding's names for its stage texts: awake, deep, REM and the sum. */
    public final MaterialTextView startText;
    public final MaterialTextView endText;
    public final MaterialTextView scoreText;
    public final MaterialTextView notesText;

    static {
        DEFAULT_VALUE = 0;
    }

    public SleepSummaryBinding(DataBindingComponent bindingComponent, View root,
                               @NonNull SleepDailyAndDetailsChartsView dailyChart,
                               @NonNull SleepDailyAndDetailsChartsView detailsChart,
                               @NonNull CoordinatorLayout coordinator,
                               @NonNull LinearLayoutCompat summaryLayout,
                               @NonNull MaterialButton yearSpinner,
                               @NonNull MaterialTextView year,
                               @NonNull HorizontalScrollView yearContainer,
                               @NonNull RecyclerView item,
                               @NonNull MaterialTextView durationText,
                               @NonNull MaterialTextView qualityText,
                               @NonNull MaterialTextView overlayTitle,
                               @NonNull MaterialTextView firstInfoText,
                               @NonNull MaterialTextView secondInfoText) {
        // Zero observable slots: the screen code drives every view directly.
        super(bindingComponent, root, 0);
        this.dailyChart = dailyChart;
        this.detailsChart = detailsChart;
        this.coordinator = coordinator;
        this.summaryLayout = summaryLayout;
        this.yearSpinner = yearSpinner;
        this.year = year;
        this.yearContainer = yearContainer;
        // chartScroll and timelineScroll are both yearContainer, so all three names share one
        // scroller.
        this.chartScroll = yearContainer;
        this.item = item;
        this.durationText = durationText;
        this.qualityText = qualityText;
        this.overlayTitle = overlayTitle;
        this.firstInfoText = firstInfoText;
        this.secondInfoText = secondInfoText;
        // The aliases cross over in ways the names do not suggest. sleepChart and model are
        // dailyChart, detailChart is detailsChart, actionButton is yearSpinner, sessionList is
        // item, and notesText is the year text.
        this.sessionList = item;
        this.detailChart = detailsChart;
        this.sleepChart = dailyChart;
        this.timelineScroll = yearContainer;
        this.actionButton = yearSpinner;
        this.model = dailyChart;
        // startText, endText and scoreText take overlayTitle, firstInfoText and secondInfoText in
        // that order.
        this.startText = overlayTitle;
        this.endText = firstInfoText;
        this.scoreText = secondInfoText;
        this.notesText = year;
    }

    /** Inflates the screen's layout (hu.selronia.quatedex.R.layout.sleep_summary) into its binding. */
    public static SleepSummaryBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // Passes no binding component. attachToRoot decides whether the inflated view is added to
        // parent, and the cast depends on the layout's binding extending this class.
        return (SleepSummaryBinding) inflateInternal(inflater, hu.selronia.quatedex.R.layout.sleep_summary, parent, attachToRoot, null);
    }
}
