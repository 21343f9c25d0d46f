package alarm;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapters.PagedItemAdapter;
import app.ui.binding.ToggleChartBindingBase;

/**
 * Row holder of the alarm list (PagedItemAdapter mode 1): the row's binding and the adapter whose
 * fragment and calendar the bind reads.
 */
public final class AlarmViewHolder extends RecyclerView.ViewHolder {
    public final ToggleChartBindingBase binding;
    public final PagedItemAdapter adapter;

    public AlarmViewHolder(PagedItemAdapter adapter, ToggleChartBindingBase binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
