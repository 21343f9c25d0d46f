/*
 * Turns reminder list changes into paged data for the reminder fragment's adapter, with the
 * behavior chosen by mode. In mode 0 each new list builds a fresh Pager over a
 * ReminderSourceProvider and observes its LiveData with a second instance in mode 1. Any other
 * mode takes each PagingData and submits it to the fragment's adapter. Only the mode 0 instance
 * keeps pagingLiveData, so it can drop its old observer before the next pager replaces it.
 */
package app.ui.adapters;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import sources.ReminderSourceProvider;

import hu.selronia.quatedex.ui.reminder.ReminderFragment;

import java.util.List;

public final class FragmentObserver implements Observer {
    public final int mode;
    public final ReminderFragment fragment;
    private LiveData pagingLiveData;

    public FragmentObserver(ReminderFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.mode) {
            case 0: {
                List list = (List) value;
                ReminderFragment frag = this.fragment;
                // Each change builds a new pager and replaces the previous pager's observer; it is
                // tied to the view lifecycle and removed when the view is destroyed.
                PagingConfig pagingConfig = new PagingConfig(3, 2, false, 6);
                ReminderSourceProvider sourceProvider = new ReminderSourceProvider(frag, 7);
                // pagingLiveData is null on the first change, so there is no earlier observer to
                // remove then.
                if (this.pagingLiveData != null) {
                    this.pagingLiveData.removeObservers(frag.getViewLifecycleOwner());
                }
                this.pagingLiveData = PagingLiveData.getLiveData(new Pager(pagingConfig, sourceProvider));
                this.pagingLiveData.observe(frag.getViewLifecycleOwner(), new FragmentObserver(frag, 1));
                break;
            }
            default: {
                PagingData data = (PagingData) value;
                ReminderFragment frag = this.fragment;
                // submitData is given the view lifecycle, so the adapter's loading stops when the
                // fragment's view is destroyed.
                frag.adapter.submitData(frag.getViewLifecycleOwner().getLifecycle(), data);
            }
        }
    }
}
