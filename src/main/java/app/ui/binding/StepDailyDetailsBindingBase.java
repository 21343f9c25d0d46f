/*
 * Holds the views and the model for the daily step binding. The constructor stores the chart view,
 * an action button, two image views, three text views and a card as finals. The mutable data field
 * holds the ChartStepData that the subclass reads when it rebinds.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartStepData;
import hu.selronia.quatedex.ui.step.StepDailyAndDetailsChartsView;

public abstract class StepDailyDetailsBindingBase extends ViewDataBinding {
    /**
     * Blank final fixed at 0 by the static block.
     */
    public static final int DEFAULT_VALUE;
    public final StepDailyAndDetailsChartsView chartView;
    public final MaterialButton actionButton;
    public final AppCompatImageView primaryIcon;
    public final MaterialCardView card;
    public final AppCompatImageView secondaryIcon;
    /**
     * Not observed, so the subclass only picks up a new value after a rebind is requested.
     */
    public ChartStepData data;
    public final MaterialTextView footerText;
    public final MaterialTextView subtitleText;
    public final MaterialTextView valueText;

    static {
        DEFAULT_VALUE = 0;
    }

    public StepDailyDetailsBindingBase(DataBindingComponent component,
        View root,
        StepDailyAndDetailsChartsView chartView, MaterialButton actionButton, AppCompatImageView primaryIcon, MaterialTextView valueText, MaterialCardView card, MaterialTextView subtitleText, AppCompatImageView secondaryIcon, MaterialTextView footerText) {
        // The 0 tells ViewDataBinding that no local fields are observed. The subclass's
        // onFieldChange returns false to match.
        super(component, root, 0);
        this.chartView = chartView;
        this.actionButton = actionButton;
        this.primaryIcon = primaryIcon;
        this.valueText = valueText;
        this.card = card;
        this.subtitleText = subtitleText;
        this.secondaryIcon = secondaryIcon;
        this.footerText = footerText;
    }
}
