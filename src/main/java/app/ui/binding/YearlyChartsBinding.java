/*
 * Base binding for the yearly workout chart card. It holds final references to the chart view,
 * three icon-label pairs, two further labels and the container card, plus a chartData field. Every
 * icon and label is also published under a second name, and each pair of names holds the same
 * object, so either name changes the same view.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.ui.workout.WorkoutYearlyChartsView;

public abstract class YearlyChartsBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    /**
     * Unlike the icons and labels, the chart view has no second name, and neither does the
     * container.
     */
    public final WorkoutYearlyChartsView chartsView;
    public final AppCompatImageView icon1;
    public final MaterialTextView label1;
    public final AppCompatImageView icon2;
    public final MaterialTextView label2;
    public final AppCompatImageView icon3;
    public final MaterialTextView label3;
    public final MaterialTextView label4;
    public final MaterialTextView label5;
    public final MaterialCardView container;
    /** The workout row's names for the same views. */
    public final AppCompatImageView firstIcon;
    public final MaterialTextView firstText;
    public final AppCompatImageView secondIcon;
    public final MaterialTextView secondText;
    public final AppCompatImageView thirdIcon;
    public final MaterialTextView thirdText;
    public final MaterialTextView metricFourthText;
    public final MaterialTextView metricFifthText;

    public YearlyChartsBinding(
            DataBindingComponent bindingComponent,
            View root,
            WorkoutYearlyChartsView chartsView,
            AppCompatImageView icon1,
            MaterialTextView label1,
            AppCompatImageView icon2,
            MaterialTextView label2,
            AppCompatImageView icon3,
            MaterialTextView label3,
            MaterialTextView label4,
            MaterialTextView label5,
            MaterialCardView container) {
        // Zero observable slots; nothing here watches chartData.
        super(bindingComponent, root, 0);
        this.chartsView = chartsView;
        this.icon1 = icon1;
        this.label1 = label1;
        this.icon2 = icon2;
        this.label2 = label2;
        this.icon3 = icon3;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.container = container;
        // The aliases are assigned from the same parameters as icon1 to label5, never from
        // separate lookups.
        this.firstIcon = icon1;
        this.firstText = label1;
        this.secondIcon = icon2;
        this.secondText = label2;
        this.thirdIcon = icon3;
        this.thirdText = label3;
        this.metricFourthText = label4;
        this.metricFifthText = label5;
    }

    /**
     * Plain public field with no setter here, so assigning it neither flags a change nor schedules
     * a rebind.
     */
    public ChartWorkoutData chartData;

}
