/*
 * Rebuilds the paged list of a BloodPressureMenuFragment whenever its observed list changes, and
 * passes each page stream to the fragment's adapter. A kind-0 instance receives the list, builds a
 * Pager over a PagingSourceFactory and registers a kind-1 instance on the resulting LiveData. A
 * kind-1 instance submits each PagingData. The LiveData is kept on the fragment, not on the
 * observer, so any kind-0 instance can detach the previous one.
 */
package app.bloodpressure;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;
import pagingsource.PagingSourceFactory;

import java.util.List;

public final class ListObserver implements Observer {
    public final int kind;
    public final BloodPressureMenuFragment fragment;

    public ListObserver(BloodPressureMenuFragment bloodPressureMenuFragment, int kind) {
        this.kind = kind;
        this.fragment = bloodPressureMenuFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                BloodPressureMenuFragment bloodPressureMenuFragment = this.fragment;
                bloodPressureMenuFragment.getClass();
                // Page size 3, prefetch distance 2, no placeholders, and a first load of 6 items.
                PagingConfig vm_pagerConfig = new PagingConfig(3, 2, false, 6);
                PagingSourceFactory pagingSourceFactory = new PagingSourceFactory(bloodPressureMenuFragment,
                        5);
                Object pageEventsFlow = pagingSourceFactory;
                // Each list change builds a new pager and observer bound to the view lifecycle, replacing the previous ones.
                if (bloodPressureMenuFragment.pagingLiveData != null) {
                    bloodPressureMenuFragment.pagingLiveData.removeObservers(bloodPressureMenuFragment.getViewLifecycleOwner());
                }
                // The factory is handed to the Pager as the supplier it calls for each new
                // PagingSource.
                bloodPressureMenuFragment.pagingLiveData = PagingLiveData.getLiveData(new Pager(vm_pagerConfig, (kotlin.jvm.functions.Function0) pageEventsFlow));
                bloodPressureMenuFragment.pagingLiveData.observe(bloodPressureMenuFragment.getViewLifecycleOwner(),
                        new ListObserver(bloodPressureMenuFragment, 1));
                return;
            default:
                PagingData pagingData = (PagingData) obj;
                BloodPressureMenuFragment fragment2 = this.fragment;
                // Submitting with the view lifecycle ties the adapter's collection of this
                // PagingData to the fragment's view.
                fragment2.adapter.submitData(fragment2.getViewLifecycleOwner()
                        .getLifecycle(), pagingData);
        }
    }
}
