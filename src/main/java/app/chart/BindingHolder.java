/*
 * Row holder for the yearly pulse chart list; it keeps the binding, whose root is the item view,
 * and the adapter whose parameter binding reads.
 */
package app.chart;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.PulseYearlyChartsBinding;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final PulseListAdapter adapter;
    public final PulseYearlyChartsBinding binding;

    public BindingHolder(PulseListAdapter adapter, PulseYearlyChartsBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
