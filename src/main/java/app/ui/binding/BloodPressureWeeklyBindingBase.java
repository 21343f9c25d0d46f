package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureWeeklyChartsView;

/**
 * The blood pressure weekly row (row_blood_pressure_weekly): its chart, card and seven texts.
 * data stays null until the adapter assigns it; the subclass rebinds the texts from it.
 */
public abstract class BloodPressureWeeklyBindingBase extends ViewDataBinding {
    /** The same chart under the adapter's name. */
    public final BloodPressureWeeklyChartsView chart;
    public final MaterialTextView weeklyAvgDelta;
    public final MaterialTextView weeklyAvgDeltaTitle;
    public final MaterialTextView weeklyAvgRangeValue;
    public final MaterialTextView weeklyAvgRangeValueTitle;
    public final MaterialTextView weeklyMaxRangeValue;
    public final MaterialTextView weeklyMaxRangeValueTitle;
    public final MaterialTextView weeklyMaxValue;
    public ChartBloodPressureData data;

    public BloodPressureWeeklyBindingBase(DataBindingComponent component, View root, BloodPressureWeeklyChartsView bpChart,
            MaterialTextView weeklyAvgDelta, MaterialTextView weeklyAvgDeltaTitle, MaterialTextView weeklyAvgRangeValue,
            MaterialTextView weeklyAvgRangeValueTitle, MaterialTextView weeklyMaxRangeValue,
            MaterialTextView weeklyMaxRangeValueTitle, MaterialTextView weeklyMaxValue, MaterialCardView weeklySummaryData) {
        super(component, root, 0);
        this.chart = bpChart;
        this.weeklyAvgDelta = weeklyAvgDelta;
        this.weeklyAvgDeltaTitle = weeklyAvgDeltaTitle;
        this.weeklyAvgRangeValue = weeklyAvgRangeValue;
        this.weeklyAvgRangeValueTitle = weeklyAvgRangeValueTitle;
        this.weeklyMaxRangeValue = weeklyMaxRangeValue;
        this.weeklyMaxRangeValueTitle = weeklyMaxRangeValueTitle;
        this.weeklyMaxValue = weeklyMaxValue;
        this.firstText = weeklyAvgDelta;
        this.secondText = weeklyAvgDeltaTitle;
        this.thirdText = weeklyAvgRangeValue;
        this.fourthText = weeklyAvgRangeValueTitle;
        this.fifthText = weeklyMaxRangeValue;
        this.sixthText = weeklyMaxRangeValueTitle;
        this.titleText = weeklyMaxValue;
        this.cardView = weeklySummaryData;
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
