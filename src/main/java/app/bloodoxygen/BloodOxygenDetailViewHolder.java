/*
 * Row holder for yearly blood oxygen charts, built by the period adapter's non-weekly branch; it
 * keeps that adapter, whose parameter the bind step reads, and the yearly binding.
 */
package app.bloodoxygen;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BloodOxygenYearlyBinding;

public final class BloodOxygenDetailViewHolder extends RecyclerView.ViewHolder {
    public final BloodOxygenPeriodAdapter adapter;
    public final BloodOxygenYearlyBinding binding;

    public BloodOxygenDetailViewHolder(BloodOxygenPeriodAdapter adapter, BloodOxygenYearlyBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
