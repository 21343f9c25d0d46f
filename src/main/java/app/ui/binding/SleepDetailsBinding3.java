/*
 * Holds the sleep details card's views for data binding: a SleepDailyAndDetailsChartsView, an
 * action button, a card and six text views, plus a SleepChartData field. The constructor stores
 * each view once and then stores all six texts again under second names. value is titleText, icon
 * is startText, mainText is endText, secondaryIcon is qualityText, secondaryText is noteText and
 * duration is durationText.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.SleepChartData;
import hu.selronia.quatedex.ui.sleep.SleepDailyAndDetailsChartsView;

public abstract class SleepDetailsBinding3 extends androidx.databinding.ViewDataBinding {
    /**
     * Always 0, assigned once in the static block.
     */
    public static final int DEFAULT_ID;

    public final SleepDailyAndDetailsChartsView sleepChart;

    public final MaterialButton actionButton;

    public final MaterialTextView titleText;

    public final MaterialCardView card;

    public final MaterialTextView durationText;

    public final MaterialTextView startText;

    public final MaterialTextView endText;

    public final MaterialTextView qualityText;

    public final MaterialTextView noteText;

    /**
     * Not final; null until it is assigned.
     */
    public SleepChartData viewModel;

    /** The daily binding's names for its texts: total, awake, deep, quality and optional stage. */
    public final MaterialTextView value;
    public final MaterialTextView icon;
    public final MaterialTextView mainText;
    public final MaterialTextView secondaryIcon;
    public final MaterialTextView secondaryText;
    public final MaterialTextView duration;

    static {
        DEFAULT_ID = 0;
    }

    public SleepDetailsBinding3(androidx.databinding.DataBindingComponent bindingComponent, View view, SleepDailyAndDetailsChartsView sleepDailyAndDetailsChartsView, MaterialButton materialButton, MaterialTextView titleText,
                                MaterialCardView card, MaterialTextView materialTextView, MaterialTextView startText, MaterialTextView endText, MaterialTextView qualityText, MaterialTextView noteText) {
        // 0 observable local fields, so the base class tracks nothing.
        super(bindingComponent, view, 0);
        this.sleepChart = sleepDailyAndDetailsChartsView;
        this.actionButton = materialButton;
        this.titleText = titleText;
        this.card = card;
        this.durationText = materialTextView;
        this.startText = startText;
        this.endText = endText;
        this.qualityText = qualityText;
        this.noteText = noteText;
        // The aliases point at the same objects, so text set through either name lands in one
        // view; they read parameters rather than fields, so their order here does not matter.
        this.value = titleText;
        this.icon = startText;
        this.mainText = endText;
        this.secondaryIcon = qualityText;
        this.secondaryText = noteText;
        this.duration = materialTextView;
    }


}
