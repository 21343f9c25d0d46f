/*
 * Holds one weekly-charts row for the period adapter: the binding's root view becomes the item
 * view, and the adapter and binding are kept for binding code.
 */
package app.bloodoxygen;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BloodOxygenWeeklyChartsBinding;

public final class BindingHolder extends RecyclerView.ViewHolder {
    public final BloodOxygenPeriodAdapter adapter;
    public final BloodOxygenWeeklyChartsBinding binding;

    public BindingHolder(BloodOxygenPeriodAdapter bloodOxygenPeriodAdapter, BloodOxygenWeeklyChartsBinding binding2) {
        super(binding2.getRoot());
        this.adapter = bloodOxygenPeriodAdapter;
        this.binding = binding2;
    }
}
