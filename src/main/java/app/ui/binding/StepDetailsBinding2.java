/*
 * Holds the step details screen's views for data binding: two StepDailyAndDetailsChartsView
 * charts, a coordinator, a container, a horizontal scroller, a RecyclerView, an empty-state text
 * and header widgets. The constructor fixes every view once. chartView is the same object as
 * dailyChart and chartScroll the same as scroll, so code using either name affects one view.
 * inflate builds the binding from a layout resource id with no binding component.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import chart.data.ChartStepData;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;

public abstract class StepDetailsBinding2 extends androidx.databinding.ViewDataBinding {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_ID;

    public final StepDailyAndDetailsChartsView dailyChart;

    public final StepDailyAndDetailsChartsView detailsChart;
    /** The chart that shows the selected entry (dailyChart), by the entry list's name. */
    public final StepDailyAndDetailsChartsView chartView;

    public final androidx.coordinatorlayout.widget.CoordinatorLayout coordinator;

    public final LinearLayoutCompat container;

    public final androidx.appcompat.widget.AppCompatImageView icon;

    public final com.google.android.material.button.MaterialButton actionButton;

    public final com.google.android.material.textview.MaterialTextView titleText;

    public final HorizontalScrollView scroll;
    /** The same scroller, as the centring task reads it. */
    public final HorizontalScrollView chartScroll;

    public final RecyclerView list;

    public final com.google.android.material.textview.MaterialTextView emptyText;

    public final androidx.appcompat.widget.AppCompatImageView infoIcon;

    public final com.google.android.material.textview.MaterialTextView summaryText;

    /**
     * Not final; null until it is assigned.
     */
    public ChartStepData viewModel;

    static {
        DEFAULT_ID = 0;
    }

    /**
     * The two chart arguments come first, in daily then details order; swapping them compiles but
     * swaps the two fields.
     */
    public StepDetailsBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, StepDailyAndDetailsChartsView stepDailyAndDetailsChartsView, StepDailyAndDetailsChartsView stepDailyAndDetailsChartsView2,
                               androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, LinearLayoutCompat linearLayoutCompat, androidx.appcompat.widget.AppCompatImageView appCompatImageView, com.google.android.material.button.MaterialButton materialButton,
                               com.google.android.material.textview.MaterialTextView titleText, HorizontalScrollView horizontalScrollView, RecyclerView recyclerView, com.google.android.material.textview.MaterialTextView materialTextView, androidx.appcompat.widget.AppCompatImageView infoIcon,
                               com.google.android.material.textview.MaterialTextView summaryText) {
        // 0 observable local fields, so the base class tracks nothing.
        super(bindingComponent, view, 0);
        this.dailyChart = stepDailyAndDetailsChartsView;
        // Reads this.dailyChart, so the line must stay after that assignment; reading a blank
        // final before it is assigned does not compile.
        this.chartView = this.dailyChart;
        this.detailsChart = stepDailyAndDetailsChartsView2;
        this.coordinator = coordinatorLayout;
        this.container = linearLayoutCompat;
        this.icon = appCompatImageView;
        this.actionButton = materialButton;
        this.titleText = titleText;
        this.scroll = horizontalScrollView;
        // Set from the same parameter as scroll, so the two fields always hold one scroller.
        this.chartScroll = horizontalScrollView;
        this.list = recyclerView;
        this.emptyText = materialTextView;
        this.infoIcon = infoIcon;
        this.summaryText = summaryText;
    }

    /** Inflates fragment_step_details into its binding (the details screen's call). */
    public static StepDetailsBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup parent, boolean attachToRoot) {
        // inflateInternal is reached without qualification because this class extends
        // ViewDataBinding. The cast throws ClassCastException if the layout's binding is some
        // other class.
        return (StepDetailsBinding2) inflateInternal(inflater, 2131558539, parent, attachToRoot, null);
    }
}
