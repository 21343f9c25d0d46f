/*
 * Keeps a monthly chart row's data binding, whose root becomes the item view, together with the
 * MonthlyChartAdapter passed in, so bind code can reach both from the holder.
 */
package app.workout.chart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.MonthlyChartsBindingBase;

import app.adapters.MonthlyChartAdapter;

public final class ChartViewHolder extends RecyclerView.ViewHolder {
    public final MonthlyChartsBindingBase binding;
    public final MonthlyChartAdapter parent;


    public ChartViewHolder(MonthlyChartAdapter adapter, MonthlyChartsBindingBase monthlyChartsBindingBase) {
        super(monthlyChartsBindingBase.getRoot());
        this.parent = adapter;
        this.binding = monthlyChartsBindingBase;
    }
}
