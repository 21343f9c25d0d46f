/*
 * Holds typed references to a monthly workout chart card's views: a WorkoutMonthlyChartsView,
 * three icons, five labels and the enclosing card. It also carries a chartData slot for subclasses
 * to read when they bind. The constructor only stores the views it is given. It passes 0 to
 * ViewDataBinding as the count of locally observed fields, so this base observes nothing by
 * itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartWorkoutData;
import hu.selronia.quatedex.ui.workout.WorkoutMonthlyChartsView;

public abstract class MonthlyChartsBindingBase extends ViewDataBinding {
    public final MaterialCardView container;

    public final AppCompatImageView icon1;
    public static final int DEFAULT_VALUE;
    /**
     * Not final and never assigned in this class, so it stays null until something sets it.
     */
    public ChartWorkoutData chartData;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final MaterialTextView label1;
    public final MaterialTextView label2;
    public final MaterialTextView label3;
    public final MaterialTextView label4;

    public final MaterialTextView label5;

    public final WorkoutMonthlyChartsView weeklyChartsView;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The arguments interleave icons and labels (icon1, label1, icon2, label2, icon3, label3),
     * then take label4, label5 and container. Several arguments share a type, so a swapped pair
     * still compiles but stores the wrong view.
     */
    public MonthlyChartsBindingBase(DataBindingComponent bindingComponent, View root, WorkoutMonthlyChartsView weeklyChartsView, AppCompatImageView icon1, MaterialTextView label1, AppCompatImageView icon2, MaterialTextView label2, AppCompatImageView icon3, MaterialTextView label3, MaterialTextView label4, MaterialTextView label5, MaterialCardView container) {
        super(bindingComponent, root, 0);
        this.weeklyChartsView = weeklyChartsView;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.container = container;
    }
}
