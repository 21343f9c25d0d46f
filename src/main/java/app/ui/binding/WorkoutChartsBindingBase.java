/*
 * Holds typed references to a workout details card's views: the daily-and-details chart view, an
 * action button, four icons, five labels and the card container. It also carries a mutable
 * chartData. WorkoutDetailsBinding reads chartData in executeBindings and turns its titles and
 * calorie count into label text, visibilities and the icon3 drawable. The constructor takes the
 * views in an interleaved order that callers must follow, because several arguments share a type
 * and a swap would still compile.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.ui.workout.WorkoutDailyAndDetailsChartsView;

/**
 * Base for the workout details card. WorkoutDetailsBinding.executeBindings reads chartData and writes it
 * into the icons and labels.
 */
public abstract class WorkoutChartsBindingBase extends ViewDataBinding {
    public final MaterialButton actionButton;

    public final WorkoutDailyAndDetailsChartsView chartsView;

    public final MaterialTextView label5;
    public static final int DEFAULT_VALUE;
    /**
     * Starts null, and a null value makes WorkoutDetailsBinding hide icon1/label1, icon2/label2
     * and icon4/label3 and clear icon3. It is read only when executeBindings runs with bit 1 or 2
     * pending, so assign it before invalidateAll.
     */
    public ChartWorkoutData chartData;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatImageView icon4;
    public final MaterialTextView label1;
    public final MaterialTextView label2;
    public final MaterialTextView label3;
    public final MaterialTextView label4;

    public final MaterialCardView container;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Argument order is icon1, label1, icon2, label2, icon3, icon4, label3, label4, label5, then
     * container, which differs from the field order.
     */
    public WorkoutChartsBindingBase(DataBindingComponent bindingComponent, View root, WorkoutDailyAndDetailsChartsView chartsView, MaterialButton actionButton, AppCompatImageView icon1, MaterialTextView label1, AppCompatImageView icon2, MaterialTextView label2, AppCompatImageView icon3, AppCompatImageView icon4, MaterialTextView label3, MaterialTextView label4, MaterialTextView label5, MaterialCardView container) {
        super(bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.chartsView = chartsView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.container = container;
    }
}
