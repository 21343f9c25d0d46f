package app.quatedex.observers;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Hands each new summary list of the step model to the subtab's adapter; nothing happens once the
 * subtab's view, and with it the adapter, is gone.
 */
public final class SummaryObserver implements Observer {
    public final StepSummaryFragment fragment;
    public final int index;

    public SummaryObserver(StepSummaryFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        IntegrityPrefs adapter = fragment.adapter;
        if (adapter != null) {
            adapter.items = (List) value;
            adapter.notifyDataSetChanged();
        }
    }
}
