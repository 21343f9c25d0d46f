/*
 * Holds the binding for one monthly sleep row together with the MonthlyChartAdapter that created
 * it, and adds no behavior beyond keeping both references.
 */
package app.sleep.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.chart.MonthlyChartAdapter;
import app.ui.binding.SleepMonthlyBinding;

public final class PeriodViewHolder extends RecyclerView.ViewHolder {
    public final MonthlyChartAdapter adapter;
    public final SleepMonthlyBinding binding;

    public PeriodViewHolder(MonthlyChartAdapter adapter, SleepMonthlyBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
