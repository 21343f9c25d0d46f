package app.bloodpressure;

import androidx.recyclerview.widget.RecyclerView;

import binding.ListItemChartBinding;

/**
 * Holds a chart row binding and its adapter; the binding root becomes the item view.
 */
public final class ChartViewHolder extends RecyclerView.ViewHolder {
    public final PeriodAdapter owner;
    public final ListItemChartBinding binding;

    public ChartViewHolder(PeriodAdapter periodAdapter, ListItemChartBinding listItemChartBinding) {
        super(listItemChartBinding.root);
        this.owner = periodAdapter;
        this.binding = listItemChartBinding;
    }
}
