package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.DayToggleBinding;

/**
 * Row holder of the reminder list (PagedItemAdapter mode 0): the row's binding and the adapter
 * whose fragment and calendar the bind reads.
 */
public final class ChartAdapterHolder extends RecyclerView.ViewHolder {
    public final DayToggleBinding binding;
    public final PagedItemAdapter adapter;

    public ChartAdapterHolder(PagedItemAdapter adapter, DayToggleBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
