package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;
import hu.selronia.quatedex.ui.workout.WorkoutHeartRateZoneView;

/**
 * The workout details screen's base under the name WorkoutDetailBinding extends: the screen's binding
 * (databinding.WorkoutDetailsBinding, which holds the views) with the layout's workoutData variable.
 */
public abstract class WorkoutDetailBaseBinding extends databinding.WorkoutDetailsBinding {
    public ChartWorkoutData workoutData;

    public WorkoutDetailBaseBinding(DataBindingComponent component, View root, WorkoutDailyAndDetailsChartsView dailyChart,
            WorkoutDailyAndDetailsChartsView detailsChart, CoordinatorLayout coordinatorLayout,
            MaterialTextView secondValueText, AppCompatImageView firstOptionalIcon, MaterialTextView firstOptionalText,
            AppCompatImageView thirdOptionalIcon, MaterialTextView thirdOptionalText, LinearLayoutCompat rootLayout,
            AppCompatImageView titleRowIcon, MaterialTextView titleRowText, AppCompatImageView iconImage,
            MaterialButton chartToggle, MaterialTextView firstValueText, MaterialTextView fourthValueText,
            MaterialTextView thirdValueText, AppCompatImageView secondOptionalIcon, MaterialTextView secondOptionalText,
            MaterialTextView captionText, MaterialTextView titleText, HorizontalScrollView chartScroll,
            RecyclerView recyclerView, WorkoutHeartRateZoneView heartRateZoneView, LinearLayoutCompat zoneContainer) {
        super(component, root, dailyChart, detailsChart, coordinatorLayout, secondValueText, firstOptionalIcon,
                firstOptionalText, thirdOptionalIcon, thirdOptionalText, rootLayout, titleRowIcon, titleRowText,
                iconImage, chartToggle, firstValueText, fourthValueText, thirdValueText, secondOptionalIcon,
                secondOptionalText, captionText, titleText, chartScroll, recyclerView, heartRateZoneView,
                zoneContainer);
    }
}
