/*
 * Holds the weekly chart binding for one row of a PulseListAdapter, uses the binding's root view
 * as the item view, and keeps the owning adapter for callers.
 */
package app.chart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PulseWeeklyChartsBinding;

public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final PulseListAdapter owner;
    public final PulseWeeklyChartsBinding binding;

    public ListItemViewHolder(PulseListAdapter owner, PulseWeeklyChartsBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
