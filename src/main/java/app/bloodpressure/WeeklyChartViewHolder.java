package app.bloodpressure;

import androidx.recyclerview.widget.RecyclerView;

import binding.ListItemWeekChartBinding;

/**
 * Holds a weekly chart row binding and its adapter; the binding root becomes the item view.
 */
public final class WeeklyChartViewHolder extends RecyclerView.ViewHolder {
    public final PeriodAdapter owner;
    public final ListItemWeekChartBinding binding;

    public WeeklyChartViewHolder(PeriodAdapter periodAdapter, ListItemWeekChartBinding listItemWeekChartBinding) {
        super(listItemWeekChartBinding.root);
        this.owner = periodAdapter;
        this.binding = listItemWeekChartBinding;
    }
}
