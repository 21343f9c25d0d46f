package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureMonthlyChartsView;

/**
 * The blood pressure monthly row (row_blood_pressure_monthly): its chart, card and seven texts.
 * chartData stays null until assigned and is read only by the subclass rebind.
 */
public abstract class BloodPressureMonthlyBinding extends ViewDataBinding {
    public final BloodPressureMonthlyChartsView chartView;
    public final MaterialTextView monthlyAvgDelta;
    public final MaterialTextView monthlyAvgDeltaTitle;
    public final MaterialTextView monthlyAvgRangeValue;
    public final MaterialTextView monthlyAvgRangeValueTitle;
    public final MaterialTextView monthlyMaxRangeValue;
    public final MaterialTextView monthlyMaxRangeValueTitle;
    public final MaterialTextView monthlyMaxValue;
    public ChartBloodPressureData chartData;

    public BloodPressureMonthlyBinding(DataBindingComponent component, View root,
            BloodPressureMonthlyChartsView chartView, MaterialTextView monthlyAvgDelta,
            MaterialTextView monthlyAvgDeltaTitle, MaterialTextView monthlyAvgRangeValue,
            MaterialTextView monthlyAvgRangeValueTitle, MaterialTextView monthlyMaxRangeValue,
            MaterialTextView monthlyMaxRangeValueTitle, MaterialTextView monthlyMaxValue,
            MaterialCardView monthlySummaryData) {
        super(component, root, 0);
        this.chartView = chartView;
        this.monthlyAvgDelta = monthlyAvgDelta;
        this.monthlyAvgDeltaTitle = monthlyAvgDeltaTitle;
        this.monthlyAvgRangeValue = monthlyAvgRangeValue;
        this.monthlyAvgRangeValueTitle = monthlyAvgRangeValueTitle;
        this.monthlyMaxRangeValue = monthlyMaxRangeValue;
        this.monthlyMaxRangeValueTitle = monthlyMaxRangeValueTitle;
        this.monthlyMaxValue = monthlyMaxValue;
        this.firstText = monthlyAvgDelta;
        this.secondText = monthlyAvgDeltaTitle;
        this.thirdText = monthlyAvgRangeValue;
        this.fourthText = monthlyAvgRangeValueTitle;
        this.fifthText = monthlyMaxRangeValue;
        this.sixthText = monthlyMaxRangeValueTitle;
        this.titleText = monthlyMaxValue;
        this.cardView = monthlySummaryData;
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
