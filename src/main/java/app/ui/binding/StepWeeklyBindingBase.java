/*
 * Holds the views and the model for a weekly step binding. The constructor stores a
 * StepWeeklyChartsView, an icon view, five text views and a card as finals. The data field holds a
 * ChartStepData that can be reassigned at any time.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartStepData;
import hu.selronia.quatedex.ui.step.StepWeeklyChartsView;

public abstract class StepWeeklyBindingBase extends ViewDataBinding {
    /**
     * Blank final set once to 0 in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final StepWeeklyChartsView chartView;
    public final AppCompatImageView iconView;
    public final MaterialTextView primaryText;
    public final MaterialCardView card;
    /**
     * A plain public field with no change notification, so writing it does not schedule a rebind
     * by itself.
     */
    public ChartStepData data;
    public final MaterialTextView footerText;
    public final MaterialTextView quaternaryText;
    public final MaterialTextView secondaryText;
    public final MaterialTextView tertiaryText;

    static {
        DEFAULT_VALUE = 0;
    }

    public StepWeeklyBindingBase(DataBindingComponent component,
                                    View root,
                                    StepWeeklyChartsView chartView, AppCompatImageView iconView, MaterialTextView primaryText, MaterialCardView card, MaterialTextView secondaryText, MaterialTextView tertiaryText, MaterialTextView quaternaryText, MaterialTextView footerText) {
        // Passes a local field count of 0 to ViewDataBinding, so no observable fields are tracked
        // for this binding.
        super(component, root, 0);
        this.chartView = chartView;
        this.iconView = iconView;
        this.primaryText = primaryText;
        this.card = card;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
        this.footerText = footerText;
    }
}
