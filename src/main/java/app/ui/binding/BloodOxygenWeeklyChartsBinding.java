/*
 * Declares the views and data slots of the weekly blood oxygen card's binding: a chart view, four
 * text views and a card, each stored once by the constructor and kept final, plus two mutable
 * ChartBloodOxygenData fields. BloodOxygenWeeklyChartsBindingImpl reads data, not state, when it
 * writes the texts.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartBloodOxygenData;
import hu.selronia.quatedex.ui.blood_oxygen.BloodOxygenWeeklyChartsView;

public abstract class BloodOxygenWeeklyChartsBinding extends androidx.databinding.ViewDataBinding {

    public final BloodOxygenWeeklyChartsView chartView;

    public final MaterialTextView firstText;

    public ChartBloodOxygenData state;

    public final MaterialTextView secondText;

    public static final int defaultIndex = 0;

    public final MaterialTextView thirdText;

    public final MaterialTextView fourthText;

    public final MaterialCardView card;

    /** The row's chart data, which the period adapter sets; the binding reads it. */
    public ChartBloodOxygenData data;
    /** A static the adapter reads before inflating (the class's init marker, like defaultIndex). */
    public static final int INIT_MARKER = 0;
    public BloodOxygenWeeklyChartsBinding(androidx.databinding.DataBindingComponent callback, View view, BloodOxygenWeeklyChartsView chartView, MaterialTextView callbackValue, MaterialTextView isInt, MaterialTextView pinnedCallbackZero, MaterialTextView etc, MaterialCardView cardView) {
        // The 0 is the count of observed local fields given to ViewDataBinding, so this layout
        // tracks no LiveData or observable field. The texts are stored in parameter order:
        // callbackValue, isInt, pinnedCallbackZero and etc become firstText through fourthText.
        super(callback, view, 0);
        this.chartView = chartView;
        this.firstText = callbackValue;
        this.secondText = isInt;
        this.thirdText = pinnedCallbackZero;
        this.fourthText = etc;
        this.card = cardView;
    }
}
