package app.quatedex.observers;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Hands each new monthly list of the step model to the subtab's adapter; nothing happens once the
 * subtab's view, and with it the adapter, is gone.
 */
public final class MonthlyObserver implements Observer {
    public final StepMonthlyFragment fragment;
    public final int index;

    public MonthlyObserver(StepMonthlyFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        TaskHolder adapter = fragment.adapter;
        if (adapter != null) {
            adapter.items = (List) value;
            adapter.notifyDataSetChanged();
        }
    }
}
