package app.sleep.ui;

import androidx.recyclerview.widget.lpT2;

import app.ui.binding.SleepWeeklyChartsBindingBase;

/**
 * Keeps its adapter so binding can read the adapter's shared chart controller.
 */
public final class WeekBindingViewHolder extends lpT2
{

    public final SleepChartAdapter adapter;
    public final SleepWeeklyChartsBindingBase binding;

    public WeekBindingViewHolder(SleepChartAdapter sleepchartadapter, SleepWeeklyChartsBindingBase sleepweeklychartsbindingbase)
    {
        super(sleepweeklychartsbindingbase.native_);
        adapter = sleepchartadapter;
        binding = sleepweeklychartsbindingbase;
    }
}
