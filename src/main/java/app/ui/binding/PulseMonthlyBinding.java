/*
 * Holds a monthly pulse card with its chart, four text labels and a ChartPulseData slot that a
 * subclass fills into the labels.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartPulseData;
import hu.selronia.quatedex.ui.pulse.PulseMonthlyChartsView;

/**
 * Monthly pulse card with a chart and four text labels.
 */
public abstract class PulseMonthlyBinding extends androidx.databinding.ViewDataBinding {

  public final MaterialTextView labelOne;

  public final MaterialTextView labelTwo;

  public final MaterialTextView labelThree;

  public final MaterialTextView labelFour;

  public final PulseMonthlyChartsView chartView;

  public final MaterialCardView card;

  /**
   * The data whose period and min, avg and max titles go into the labels.
   */
  public ChartPulseData viewModel;

  public static final int VIEW_ID_LABEL = 0;

  public PulseMonthlyBinding(androidx.databinding.DataBindingComponent bindingComponent,
                             View root,
                             PulseMonthlyChartsView chartView,
                             MaterialTextView labelOne,
                             MaterialTextView labelTwo, MaterialTextView labelThree, MaterialTextView labelFour, MaterialCardView card) {
    // Zero local observable fields, so changes inside the data are not observed.
    super(bindingComponent, root, 0);
    this.chartView = chartView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.card = card;
  }

}
