/*
 * Row holder for the monthly chart list, keeping the binding whose root is the item view and its
 * owning adapter.
 */
package app.chart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PulseMonthlyBinding;

public final class ChartHolder extends RecyclerView.ViewHolder {
    public final MonthlyChartAdapter adapter;
    public final PulseMonthlyBinding binding;

    public ChartHolder(MonthlyChartAdapter adapter, PulseMonthlyBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
