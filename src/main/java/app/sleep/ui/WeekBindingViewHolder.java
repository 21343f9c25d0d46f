/*
 * Keeps one row's data-binding object and the adapter that created it, so the adapter's bind step
 * can reach the binding's chart and the adapter's shared controller.
 */
package app.sleep.ui;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SleepWeeklyChartsBindingBase;

public final class WeekBindingViewHolder extends RecyclerView.ViewHolder
{

    public final SleepChartAdapter adapter;
    public final SleepWeeklyChartsBindingBase binding;

    public WeekBindingViewHolder(SleepChartAdapter sleepchartadapter, SleepWeeklyChartsBindingBase sleepweeklychartsbindingbase)
    {
        // The holder's item view is the binding's root, so the row and its binding are inflated
        // together.
        super(sleepweeklychartsbindingbase.getRoot());
        adapter = sleepchartadapter;
        binding = sleepweeklychartsbindingbase;
    }
}
