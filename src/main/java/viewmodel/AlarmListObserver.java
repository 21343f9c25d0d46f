package viewmodel;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import java.util.List;

import hu.selronia.quatedex.ui.alarm.AlarmFragment;

/**
 * Hands each alarm list the alarm screen's view model reads to the screen's adapter, under the
 * screen's view lifecycle. A list that arrives after the view is gone is dropped.
 */
public final class AlarmListObserver implements Observer {
    public final AlarmFragment fragment;
    public final int kind;

    public AlarmListObserver(AlarmFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object obj) {
        if (fragment.adapter == null || fragment.getView() == null) {
            return;
        }
        fragment.adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), PagingData.from((List) obj));
    }
}
