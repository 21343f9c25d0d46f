/*
 * Declares the yearly step card's views, each stored once by the constructor, and a mutable
 * ChartStepData state field that StepYearlyChartsBindingImpl reads on each pass to fill the icon
 * and texts.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartStepData;
import hu.selronia.quatedex.ui.step.StepYearlyChartsView;

public abstract class StepYearlyChartsBinding extends androidx.databinding.ViewDataBinding {

    public final StepYearlyChartsView chartView;

    public final AppCompatImageView iconView;

    public final MaterialTextView firstText;

    public final MaterialCardView card;

    public static final int defaultIndex = 0;

    public ChartStepData state;

    public final MaterialTextView secondText;

    public final MaterialTextView thirdText;

    public final MaterialTextView fourthText;

    public final MaterialTextView fifthText;

    public StepYearlyChartsBinding(androidx.databinding.DataBindingComponent callback, View view, StepYearlyChartsView chartView, AppCompatImageView iconView, MaterialTextView callbackValue, MaterialCardView cardView, MaterialTextView isInt, MaterialTextView pinnedCallbackZero, MaterialTextView etc, MaterialTextView startingViewHolder) {
        // No observed local fields are passed to ViewDataBinding. The texts are stored in
        // parameter order: callbackValue, isInt, pinnedCallbackZero, etc and startingViewHolder
        // become firstText through fifthText.
        super(callback, view, 0);
        this.chartView = chartView;
        this.iconView = iconView;
        this.firstText = callbackValue;
        this.card = cardView;
        this.secondText = isInt;
        this.thirdText = pinnedCallbackZero;
        this.fourthText = etc;
        this.fifthText = startingViewHolder;
    }
}
