/*
 * Recycler row holder for the weekly chart item, keeping its YearlyChartCardBinding, whose root
 * becomes the item view, and the PeriodAdapter passed in.
 */
package app.bloodpressure;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.YearlyChartCardBinding;

public final class WeeklyChartViewHolder extends RecyclerView.ViewHolder {
    public final PeriodAdapter owner;
    public final YearlyChartCardBinding binding;

    public WeeklyChartViewHolder(PeriodAdapter periodAdapter, YearlyChartCardBinding listItemWeekChartBinding) {
        super(listItemWeekChartBinding.getRoot());
        this.owner = periodAdapter;
        this.binding = listItemWeekChartBinding;
    }
}
