/*
 * Abstract data-binding base for the weekly sleep chart card. It stores the chart, title, card and
 * four value views, plus the summary that a subclass's executeBindings reads. It registers 0
 * observable slots with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.SleepChartData;

import hu.selronia.quatedex.ui.sleep.SleepWeeklyChartsView;

public abstract class SleepWeeklyChartsBindingBase extends ViewDataBinding {
    public static final int layoutId;
    /**
     * A plain field: assigning it sets no pending bit and requests no rebind, so invalidateAll has
     * to follow before the views change.
     */
    public SleepChartData summary;
    public final SleepWeeklyChartsView chart;
    public final MaterialTextView titleText;
    public final MaterialCardView card;
    public final MaterialTextView valueOne;
    public final MaterialTextView valueTwo;
    public final MaterialTextView valueThree;
    public final MaterialTextView valueFour;

    static {
        layoutId = 0;
    }

    public SleepWeeklyChartsBindingBase(DataBindingComponent _bindingComponent, View _root, SleepWeeklyChartsView chart, MaterialTextView titleText, MaterialCardView card, MaterialTextView valueOne, MaterialTextView valueTwo, MaterialTextView valueThree, MaterialTextView valueFour) {
        super(_bindingComponent, _root, 0);
        this.chart = chart;
        this.titleText = titleText;
        this.card = card;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
    }
}
