/*
 * Holds typed references to the views of a blood oxygen details layout for the data binding
 * framework: two chart views, text views, a button, a scroll view and a list. The constructor
 * stores each view it is given and then copies six of them into alias fields. Callers using either
 * name therefore reach the same view object. This class has no binding logic of its own. Being
 * abstract, it leaves executeBindings and the other ViewDataBinding methods to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenDailyAndDetailsChartsView;

public abstract class BloodOxygenDetailsBinding extends ViewDataBinding {

    public static final int NO_FIELD_ID = 0;

    public final BloodOxygenDailyAndDetailsChartsView dailyChart;
    public final BloodOxygenDailyAndDetailsChartsView detailsChart;
    public final CoordinatorLayout coordinator;
    public final MaterialTextView titleText;
    public final LinearLayoutCompat chartContainer;
    public final MaterialButton actionButton;
    public final MaterialTextView valueText;
    public final MaterialTextView unitText;
    public final MaterialTextView summaryText;
    public final HorizontalScrollView scrollView;
    public final RecyclerView recyclerView;
    /** The daily details binding's names for the title, value, unit and summary texts. */
    public final MaterialTextView header;
    public final MaterialTextView headerRange;
    public final MaterialTextView headerUnit;
    public final MaterialTextView note;
    /** dailyChart (the scrolled chart that shows the selected entry), under the list rows' name. */
    public final BloodOxygenDailyAndDetailsChartsView chartView;
    /** chartContainer, under the name the screen animates its layout changes by. */
    public final LinearLayoutCompat contentLayout;
    /**
     * The constructor leaves this null and this class has no setter for it, so code that reads it
     * must handle null until a caller assigns it.
     */
    public ChartBloodOxygenData viewModel;

    public BloodOxygenDetailsBinding(final DataBindingComponent dataBindingComponent, final View view, final BloodOxygenDailyAndDetailsChartsView dailyChart, final BloodOxygenDailyAndDetailsChartsView detailsChart, final CoordinatorLayout coordinator, final MaterialTextView titleText, final LinearLayoutCompat chartContainer, final MaterialButton actionButton, final MaterialTextView valueText, final MaterialTextView unitText, final MaterialTextView summaryText, final HorizontalScrollView scrollView, final RecyclerView recyclerView) {
        // The 0 is the count of locally observed fields, so the framework allocates no
        // change-listener slots for this binding.
        super(dataBindingComponent, view, 0);
        this.dailyChart = dailyChart;
        this.detailsChart = detailsChart;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.chartContainer = chartContainer;
        this.actionButton = actionButton;
        this.valueText = valueText;
        this.unitText = unitText;
        this.summaryText = summaryText;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
        // The aliases are assigned from the same parameters as the primary fields and are final.
        // Both names hold identical references for the binding's lifetime, and swapping a view
        // means changing both assignments.
        this.header = titleText;
        this.headerRange = valueText;
        this.headerUnit = unitText;
        this.note = summaryText;
        this.chartView = dailyChart;
        this.contentLayout = chartContainer;
    }
}
