/*
 * Holds the inflated monthly blood-pressure binding for one RecyclerView row, giving its root view
 * to the base holder, and keeps the MonthlyChartAdapter passed in so bind code can reach that
 * adapter's state.
 */
package app.bloodpressure;

import app.chart.MonthlyChartAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BloodPressureMonthlyBinding;

public final class BindingViewHolder
        extends  RecyclerView.ViewHolder {

    public final BloodPressureMonthlyBinding binding;
    public final MonthlyChartAdapter owner ;
    
    public BindingViewHolder(MonthlyChartAdapter owner, BloodPressureMonthlyBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
