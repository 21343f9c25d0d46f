/*
 * Abstract data-binding base for a daily pulse card: a chart view, title, value, unit and note
 * texts, an action button and the enclosing card, plus a ChartPulseData model field. The
 * constructor stores the views and declares no observable local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import chart.data.ChartPulseData;
import hu.selronia.quatedex.ui.pulse.PulseDailyAndDetailsChartsView;

public abstract class PulseDailyBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE;
  static {
    DEFAULT_VALUE = 0;
  }
  /**
   * A public field with no setter here, so assigning it neither marks bindings dirty nor schedules
   * a pass.
   */
  public ChartPulseData viewModel;
  public final @NonNull PulseDailyAndDetailsChartsView chartView;
  public final @NonNull MaterialTextView titleText;
  public final @NonNull MaterialButton actionButton;
  public final @NonNull MaterialTextView valueText;
  public final @NonNull MaterialTextView unitText;
  public final @NonNull MaterialTextView noteText;
  public final @NonNull MaterialCardView cardView;

  public PulseDailyBinding(DataBindingComponent _bindingComponent, @NonNull View _root,
                              @NonNull PulseDailyAndDetailsChartsView chartView, @NonNull MaterialTextView titleContainer,
                              @NonNull MaterialButton actionContainer, @NonNull MaterialTextView valueText,
                              @NonNull MaterialTextView unitText, @NonNull MaterialTextView noteText, @NonNull MaterialCardView cardView) {
    super(_bindingComponent, _root, 0);
    this.chartView = chartView;
    // The parameters titleContainer and actionContainer land in titleText and actionButton, so
    // callers must pass a text view and a button in those positions.
    this.titleText = titleContainer;
    this.actionButton = actionContainer;
    this.valueText = valueText;
    this.unitText = unitText;
    this.noteText = noteText;
    this.cardView = cardView;
  }
}
