package app.quatedex.observers;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Hands each new chart list of the step model to the subtab's adapter; nothing happens once the
 * subtab's view, and with it the adapter, is gone.
 */
public final class ChartObserver implements Observer {
    public final StepChartMenuFragment fragment;
    public final int index;

    public ChartObserver(StepChartMenuFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        DurationFormatter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.items = (List) value;
            adapter.notifyDataSetChanged();
        }
    }
}
