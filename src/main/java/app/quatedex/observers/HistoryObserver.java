package app.quatedex.observers;

import androidx.lifecycle.Observer;

import java.util.List;

/**
 * Hands each new history list of the step model to the subtab's adapter; nothing happens once the
 * subtab's view, and with it the adapter, is gone.
 */
public final class HistoryObserver implements Observer {
    public final StepHistoryFragment fragment;
    public final int index;

    public HistoryObserver(StepHistoryFragment fragment, int index) {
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
