package app.ui.binding;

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

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutHeartRateZoneView;

/**
 * The workout details screen (fragment_workout_details): the two charts, the summary card's icons and
 * texts, the chart toggle, the heart-rate zones and the workout list. workoutData stays null until
 * assigned; the subclass rebinds the texts from it. Which tag slot feeds which text field is a guess
 * (icons paired with the text that follows them in the layout).
 */
public abstract class WorkoutDetailBaseBinding extends ViewDataBinding {
    public final WorkoutDailyAndDetailsChartsView dailyChart;
    public final WorkoutDailyAndDetailsChartsView detailsChart;
    public final CoordinatorLayout coordinatorLayout;
    /** The root under the screen's name, where its snackbars anchor. */
    public final CoordinatorLayout snackbarAnchor;
    public final MaterialTextView secondValueText;
    public final AppCompatImageView firstOptionalIcon;
    public final MaterialTextView firstOptionalText;
    public final AppCompatImageView thirdOptionalIcon;
    public final MaterialTextView thirdOptionalText;
    /** The layout that animates its changes (the screen enables CHANGING transitions on it). */
    public final LinearLayoutCompat rootLayout;
    public final AppCompatImageView titleRowIcon;
    public final MaterialTextView titleRowText;
    public final AppCompatImageView iconImage;
    public final MaterialButton chartToggle;
    public final MaterialTextView firstValueText;
    public final MaterialTextView fourthValueText;
    public final MaterialTextView thirdValueText;
    public final AppCompatImageView secondOptionalIcon;
    public final MaterialTextView secondOptionalText;
    public final MaterialTextView captionText;
    public final MaterialTextView titleText;
    public final HorizontalScrollView chartScroll;
    public final RecyclerView recyclerView;
    public final WorkoutHeartRateZoneView heartRateZoneView;
    public final LinearLayoutCompat chartContainer;
    public ChartWorkoutData workoutData;

    public WorkoutDetailBaseBinding(DataBindingComponent component, View root, WorkoutDailyAndDetailsChartsView dailyChart,
            WorkoutDailyAndDetailsChartsView detailsChart, CoordinatorLayout coordinatorLayout,
            MaterialTextView secondValueText, AppCompatImageView firstOptionalIcon, MaterialTextView firstOptionalText,
            AppCompatImageView thirdOptionalIcon, MaterialTextView thirdOptionalText, LinearLayoutCompat rootLayout,
            AppCompatImageView titleRowIcon, MaterialTextView titleRowText, AppCompatImageView iconImage,
            MaterialButton chartToggle, MaterialTextView firstValueText, MaterialTextView fourthValueText,
            MaterialTextView thirdValueText, AppCompatImageView secondOptionalIcon, MaterialTextView secondOptionalText,
            MaterialTextView captionText, MaterialTextView titleText, HorizontalScrollView chartScroll,
            RecyclerView recyclerView, WorkoutHeartRateZoneView heartRateZoneView, LinearLayoutCompat chartContainer) {
        super(component, root, 0);
        this.dailyChart = dailyChart;
        this.detailsChart = detailsChart;
        this.coordinatorLayout = coordinatorLayout;
        this.snackbarAnchor = coordinatorLayout;
        this.secondValueText = secondValueText;
        this.firstOptionalIcon = firstOptionalIcon;
        this.firstOptionalText = firstOptionalText;
        this.thirdOptionalIcon = thirdOptionalIcon;
        this.thirdOptionalText = thirdOptionalText;
        this.rootLayout = rootLayout;
        this.titleRowIcon = titleRowIcon;
        this.titleRowText = titleRowText;
        this.iconImage = iconImage;
        this.chartToggle = chartToggle;
        this.firstValueText = firstValueText;
        this.fourthValueText = fourthValueText;
        this.thirdValueText = thirdValueText;
        this.secondOptionalIcon = secondOptionalIcon;
        this.secondOptionalText = secondOptionalText;
        this.captionText = captionText;
        this.titleText = titleText;
        this.chartScroll = chartScroll;
        this.recyclerView = recyclerView;
        this.heartRateZoneView = heartRateZoneView;
        this.chartContainer = chartContainer;
    }
}
