/*
 * Holds the yearly row's chart, card and texts as final fields, filled once from the generated
 * subclass, plus data as a plain field. Zero observable slots are reserved, so the binding watches
 * nothing itself. New values reach the row only when data is set and a rebind runs.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodPressureData;
import hu.selronia.quatedex.ui.blood_pressure.BloodPressureYearlyChartsView;

/**
 * The blood pressure yearly row (row_blood_pressure_yearly): its chart, card and seven texts.
 * data stays null until the adapter assigns it; the subclass rebinds the texts from it.
 */
public abstract class YearlyChartCardBinding extends ViewDataBinding {
    public final BloodPressureYearlyChartsView chart;
    public final MaterialTextView descriptionTextView;
    public final MaterialTextView yearTextView;
    /**
     * Min, max and the three period texts (three months, one month, six months) follow the
     * constructor's order, which is not by period length. All are MaterialTextView, so a reordered
     * argument compiles.
     */
    public final MaterialTextView minTextView;
    public final MaterialTextView maxTextView;
    public final MaterialTextView lastThreeMonthsTextView;
    public final MaterialTextView lastMonthTextView;
    public final MaterialTextView lastSixMonthsTextView;
    public final MaterialCardView cardView;
    public ChartBloodPressureData data;

    public YearlyChartCardBinding(DataBindingComponent component, View root, BloodPressureYearlyChartsView chart,
            MaterialTextView descriptionTextView, MaterialTextView yearTextView, MaterialTextView minTextView,
            MaterialTextView maxTextView, MaterialTextView lastThreeMonthsTextView, MaterialTextView lastMonthTextView,
            MaterialTextView lastSixMonthsTextView, MaterialCardView cardView) {
        super(component, root, 0);
        this.chart = chart;
        this.descriptionTextView = descriptionTextView;
        this.yearTextView = yearTextView;
        this.minTextView = minTextView;
        this.maxTextView = maxTextView;
        this.lastThreeMonthsTextView = lastThreeMonthsTextView;
        this.lastMonthTextView = lastMonthTextView;
        this.lastSixMonthsTextView = lastSixMonthsTextView;
        this.cardView = cardView;
    }
}
