/*
 * Holds one yearly chart row: its data binding, whose root is the row view, and the adapter whose
 * parameter range the bind step reads.
 */
package app.workout.chart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.YearlyChartsBinding;

public final class WeekViewHolder extends RecyclerView.ViewHolder {
    public final WeekPagingAdapter adapter;
    public final YearlyChartsBinding binding;

    public WeekViewHolder(WeekPagingAdapter weekPagingAdapter, YearlyChartsBinding yearlyChartsBinding) {
        super(yearlyChartsBinding.getRoot());
        this.adapter = weekPagingAdapter;
        this.binding = yearlyChartsBinding;
    }
}
