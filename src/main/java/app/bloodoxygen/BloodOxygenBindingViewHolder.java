/*
 * Wraps an inflated monthly oxygen binding in a RecyclerView row holder rooted at the binding's
 * root view, keeping both the binding and the owning monthly chart adapter.
 */
package app.bloodoxygen;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.MonthlyChartAdapter;
import app.ui.binding.OxygenMonthlyBindingBase;

public final class BloodOxygenBindingViewHolder extends RecyclerView.ViewHolder {
  public final MonthlyChartAdapter owner;
  public final OxygenMonthlyBindingBase binding;

  public BloodOxygenBindingViewHolder(MonthlyChartAdapter owner, OxygenMonthlyBindingBase binding) {
    super(binding.getRoot());
    this.owner = owner;
    this.binding = binding;
  }
}
