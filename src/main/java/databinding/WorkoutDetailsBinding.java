package databinding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutHeartRateZoneView;

/**
 * The workout details screen's binding (fragment_workout_details): the base that
 * app.ui.binding.WorkoutDetailBinding fills, in its constructor's order of views. The texts and
 * icons are named as WorkoutDetailBinding binds them, in the layout's order (binding_1 to _16).
 */
public abstract class WorkoutDetailsBinding extends ViewDataBinding {
    public final WorkoutDailyAndDetailsChartsView dailyChart;
    public final WorkoutDailyAndDetailsChartsView detailsChart;
    public final CoordinatorLayout coordinatorLayout;
    /** The coordinator layout, where the screen's snackbars show. */
    public final CoordinatorLayout snackbarAnchor;
    public final AppCompatImageView iconImage;
    public final MaterialTextView titleText;
    public final MaterialTextView captionText;
    public final AppCompatImageView titleRowIcon;
    public final MaterialTextView titleRowText;
    public final AppCompatImageView firstOptionalIcon;
    public final MaterialTextView firstOptionalText;
    public final AppCompatImageView secondOptionalIcon;
    public final MaterialTextView secondOptionalText;
    public final AppCompatImageView thirdOptionalIcon;
    public final MaterialTextView thirdOptionalText;
    public final MaterialTextView firstValueText;
    public final MaterialTextView secondValueText;
    public final MaterialTextView thirdValueText;
    public final MaterialTextView fourthValueText;
    /** The column holding the charts; its layout changes animate. */
    public final LinearLayoutCompat rootLayout;
    /** The button that shows or hides the daily chart. */
    public final MaterialButton chartToggle;
    public final HorizontalScrollView chartScroll;
    /** The charts' scroll view, under the name the toggle posts its centring through. */
    public final HorizontalScrollView chartContainer;
    public final RecyclerView recyclerView;
    /** The event list under the name the delayed scroll task reads. */
    public final RecyclerView eventList;
    public final WorkoutHeartRateZoneView heartRateZoneView;
    public final LinearLayoutCompat zoneContainer;
    /** detailsChart (the scrolled chart that shows the selected entry), under the list rows' name. */
    public final WorkoutDailyAndDetailsChartsView chartView;
    /** chartScroll, under the list rows' name. */
    public final HorizontalScrollView scrollView;
    /** The workout the page shows (the binding's variable; its implementation binds the texts from it). */
    public chart.data.ChartWorkoutData workoutData;

    protected WorkoutDetailsBinding(DataBindingComponent bindingComponent, View root,
            WorkoutDailyAndDetailsChartsView dailyChart, WorkoutDailyAndDetailsChartsView detailsChart,
            CoordinatorLayout coordinatorLayout, MaterialTextView secondValueText, AppCompatImageView firstOptionalIcon,
            MaterialTextView firstOptionalText, AppCompatImageView thirdOptionalIcon, MaterialTextView thirdOptionalText,
            LinearLayoutCompat rootLayout, AppCompatImageView titleRowIcon, MaterialTextView titleRowText,
            AppCompatImageView iconImage, MaterialButton chartToggle, MaterialTextView firstValueText,
            MaterialTextView fourthValueText, MaterialTextView thirdValueText, AppCompatImageView secondOptionalIcon,
            MaterialTextView secondOptionalText, MaterialTextView captionText, MaterialTextView titleText,
            HorizontalScrollView chartScroll, RecyclerView recyclerView, WorkoutHeartRateZoneView heartRateZoneView,
            LinearLayoutCompat zoneContainer) {
        super(bindingComponent, root, 0);
        this.dailyChart = dailyChart;
        this.detailsChart = detailsChart;
        this.coordinatorLayout = coordinatorLayout;
        this.snackbarAnchor = coordinatorLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.captionText = captionText;
        this.titleRowIcon = titleRowIcon;
        this.titleRowText = titleRowText;
        this.firstOptionalIcon = firstOptionalIcon;
        this.firstOptionalText = firstOptionalText;
        this.secondOptionalIcon = secondOptionalIcon;
        this.secondOptionalText = secondOptionalText;
        this.thirdOptionalIcon = thirdOptionalIcon;
        this.thirdOptionalText = thirdOptionalText;
        this.firstValueText = firstValueText;
        this.secondValueText = secondValueText;
        this.thirdValueText = thirdValueText;
        this.fourthValueText = fourthValueText;
        this.rootLayout = rootLayout;
        this.chartToggle = chartToggle;
        this.chartScroll = chartScroll;
        this.chartContainer = chartScroll;
        this.recyclerView = recyclerView;
        this.eventList = recyclerView;
        this.heartRateZoneView = heartRateZoneView;
        this.zoneContainer = zoneContainer;
        this.chartView = detailsChart;
        this.scrollView = chartScroll;
    }
}
