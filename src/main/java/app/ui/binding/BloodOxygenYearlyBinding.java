package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenYearlyChartsView;

/**
 * Abstract binding for the yearly blood-oxygen card: a chart plus title, unit, value and subtitle
 * texts.
 */
public abstract class BloodOxygenYearlyBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID;

    public final BloodOxygenYearlyChartsView chart;
    public final MaterialCardView card;
    public final MaterialTextView title;
    public final MaterialTextView titleUnit;
    public final MaterialTextView titleValue;
    public final MaterialTextView subtitle;
    /** The yearly row's names for the same texts: average, maximum, minimum and caption. */
    public final MaterialTextView avgTitleText;
    public final MaterialTextView maxTitleText;
    public final MaterialTextView minTitleText;
    public final MaterialTextView captionText;
    /**
     * Left null by the constructor until a model is assigned.
     */
    public ChartBloodOxygenData mModel;

    static {
        DEFAULT_ID = 0;
    }

    /** The chart under the period adapter's name, and the row's chart data that the adapter sets. */
    public final BloodOxygenYearlyChartsView chartView;
    public ChartBloodOxygenData data;
    /** A static the adapter reads before inflating (the class's init marker, like DEFAULT_ID). */
    public static final int INIT_MARKER = 0;
    /**
     * The parameter order differs from the field order, because card comes last. Callers must pass
     * the views in this order.
     */
    public BloodOxygenYearlyBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, BloodOxygenYearlyChartsView chart, MaterialTextView title, MaterialTextView titleUnit, MaterialTextView titleValue, MaterialTextView subtitle, MaterialCardView card) {
        super(bindingComponent, root, 0);
        this.chart = chart;
        this.title = title;
        this.titleUnit = titleUnit;
        this.titleValue = titleValue;
        this.subtitle = subtitle;
        this.card = card;
        this.chartView = chart;
        this.avgTitleText = title;
        this.maxTitleText = titleUnit;
        this.minTitleText = titleValue;
        this.captionText = subtitle;
    }
}
