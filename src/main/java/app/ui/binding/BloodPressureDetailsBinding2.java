/*
 * Holds the views of a blood pressure details screen: two chart views, a header and measurement
 * texts, a legend, a range button, a horizontal scroll view and a history list, plus a
 * ChartBloodPressureData variable. The constructor only stores the references it is given. It adds
 * alias fields so that other code can reach the same objects under different names: chartView and
 * chart both point at dailyChart, and scroller points at chartScroll. No dirty tracking or
 * rebinding logic is declared here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import chart.data.ChartBloodPressureData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDailyAndDetailsChartsView;

public abstract class BloodPressureDetailsBinding2 extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final BloodPressureDailyAndDetailsChartsView dailyChart;
    public final BloodPressureDailyAndDetailsChartsView detailsChart;
    public final CoordinatorLayout coordinator;
    public final MaterialTextView headerText;
    public final MaterialTextView systolicText;
    public final MaterialTextView diastolicText;
    public final LinearLayoutCompat legendLayout;
    public final MaterialButton rangeButton;
    public final MaterialTextView pulseText;
    public final MaterialTextView weightText;
    public final MaterialTextView statusText;
    public final MaterialTextView summaryText;
    public final HorizontalScrollView chartScroll;
    public final RecyclerView historyList;
    /** dailyChart (the scrolled chart that shows the selected entry), under the list rows' names. */
    public final BloodPressureDailyAndDetailsChartsView chartView;
    public final BloodPressureDailyAndDetailsChartsView chart;
    /** chartScroll, under the list rows' name. */
    public final HorizontalScrollView scroller;
    public ChartBloodPressureData viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Each view argument is stored exactly as passed. A null argument leaves both the field and
     * any alias of it null.
     */
    public BloodPressureDetailsBinding2(DataBindingComponent dataBindingComponent, View htTextView,
                                        BloodPressureDailyAndDetailsChartsView dailyChart,
                                        BloodPressureDailyAndDetailsChartsView detailsChart,
                                        CoordinatorLayout coordinator, MaterialTextView headerText,
                                        MaterialTextView systolicText, MaterialTextView diastolicText,
                                        LinearLayoutCompat legendLayout, MaterialButton rangeButton,
                                        MaterialTextView pulseText, MaterialTextView weightText,
                                        MaterialTextView statusText, MaterialTextView summaryText,
                                        HorizontalScrollView chartScroll, RecyclerView historyList) {
        // The 0 means no observable fields are registered by this binding, so no change callbacks
        // reach it through observer slots.
        super(dataBindingComponent, htTextView, 0);
        this.dailyChart = dailyChart;
        this.detailsChart = detailsChart;
        this.coordinator = coordinator;
        this.headerText = headerText;
        this.systolicText = systolicText;
        this.diastolicText = diastolicText;
        this.legendLayout = legendLayout;
        this.rangeButton = rangeButton;
        this.pulseText = pulseText;
        this.weightText = weightText;
        this.statusText = statusText;
        this.summaryText = summaryText;
        this.chartScroll = chartScroll;
        this.historyList = historyList;
        // All three chart fields except detailsChart refer to one object. Changing any of them
        // affects what every alias shows.
        this.chartView = dailyChart;
        this.chart = dailyChart;
        // Same object as chartScroll.
        this.scroller = chartScroll;
    }
}
