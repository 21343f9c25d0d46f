/*
 * Recycler row holder for a chart item, keeping the item binding, whose root is the row view, and
 * the PeriodAdapter passed in.
 */
package app.bloodpressure;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BloodPressureWeeklyBindingBase;

public final class ChartViewHolder extends RecyclerView.ViewHolder {
    public final PeriodAdapter owner;
    public final BloodPressureWeeklyBindingBase binding;

    public ChartViewHolder(PeriodAdapter periodAdapter, BloodPressureWeeklyBindingBase listItemChartBinding) {
        super(listItemChartBinding.getRoot());
        this.owner = periodAdapter;
        this.binding = listItemChartBinding;
    }
}
