package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureDailyAndDetailsChartsView;

/**
 * The blood pressure daily row (row_blood_pressure_daily): its chart, button, card and seven texts.
 * data stays null until the adapter assigns it; the subclass rebinds the texts from it.
 */
public abstract class BloodPressureDailyAndDetailsBinding extends ViewDataBinding {
    /** The same chart under the adapter's name. */
    public final BloodPressureDailyAndDetailsChartsView chart;
    public final MaterialTextView unitLabelText;
    public final MaterialTextView summaryTitleText;
    public final MaterialTextView rangeTitleText;
    public final MaterialTextView avgTitleText;
    public final MaterialTextView maxTitleText;
    public final MaterialTextView minTitleText;
    public final MaterialTextView captionText;
    public ChartBloodPressureData data;

    /** The row's two click targets for its view holder: the card and the button. */
    public final MaterialCardView primaryView;
    public final MaterialButton secondaryView;
    public BloodPressureDailyAndDetailsBinding(DataBindingComponent component, View root,
            BloodPressureDailyAndDetailsChartsView chartsView, MaterialButton button, MaterialTextView unitLabelText,
            MaterialTextView summaryTitleText, MaterialTextView rangeTitleText, MaterialTextView avgTitleText,
            MaterialTextView maxTitleText, MaterialTextView minTitleText, MaterialTextView captionText,
            MaterialCardView card) {
        super(component, root, 0);
        this.chart = chartsView;
        this.unitLabelText = unitLabelText;
        this.summaryTitleText = summaryTitleText;
        this.rangeTitleText = rangeTitleText;
        this.avgTitleText = avgTitleText;
        this.maxTitleText = maxTitleText;
        this.minTitleText = minTitleText;
        this.captionText = captionText;
        this.primaryView = card;
        this.secondaryView = button;
        this.firstText = unitLabelText;
        this.secondText = summaryTitleText;
        this.thirdText = rangeTitleText;
        this.fourthText = avgTitleText;
        this.fifthText = maxTitleText;
        this.sixthText = minTitleText;
        this.titleText = captionText;
        this.cardView = card;
    }

    /** The row's texts and card in the order the mapper clears their binding tags. */
    public MaterialTextView firstText;
    public MaterialTextView secondText;
    public MaterialTextView thirdText;
    public MaterialTextView fourthText;
    public MaterialTextView fifthText;
    public MaterialTextView sixthText;
    public MaterialTextView titleText;
    public MaterialCardView cardView;
}
