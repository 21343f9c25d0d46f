/*
 * Rebuilds the paged chart data of a BloodPressureChartFragment whenever its observed list
 * changes, and passes each page stream to the fragment's adapter. The kind field picks the role: a
 * kind-0 instance receives the list, builds a Pager and registers a kind-1 instance on its
 * LiveData, and kind-1 instances submit each PagingData. Both steps use the fragment's view
 * lifecycle owner.
 */
package app.bloodpressure;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;
import pagingsource.PagingSourceFactory;

import java.util.List;

public final class ChartsObserver implements Observer {
    public final int kind;
    public final BloodPressureChartFragment fragment;
    /**
     * Held by each kind-0 instance, so a change detaches only the LiveData that this same instance
     * built last time.
     */
    private LiveData pagingLiveData;

    public ChartsObserver(BloodPressureChartFragment bloodPressureChartFragment, int kind) {
        this.kind = kind;
        this.fragment = bloodPressureChartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                BloodPressureChartFragment bloodPressureChartFragment = this.fragment;
                bloodPressureChartFragment.getClass();
                // Page size 3, prefetch distance 2, no placeholders, and a first load of 6 items.
                PagingConfig vm_pagerConfig = new PagingConfig(3, 2, false, 6);
                PagingSourceFactory pagingSourceFactory = new PagingSourceFactory(bloodPressureChartFragment,
                        8);
                Object pageEventsFlow = pagingSourceFactory;
                if (this.pagingLiveData != null) {
                    this.pagingLiveData.removeObservers(bloodPressureChartFragment.getViewLifecycleOwner());
                }
                this.pagingLiveData = PagingLiveData.getLiveData(new Pager(vm_pagerConfig, (kotlin.jvm.functions.Function0) pageEventsFlow));
                this.pagingLiveData.observe(bloodPressureChartFragment.getViewLifecycleOwner(), new ChartsObserver(bloodPressureChartFragment, 1));
                return;
            default:
                PagingData pagingData = (PagingData) obj;
                BloodPressureChartFragment fragment2 = this.fragment;
                // Submitting with the view lifecycle ties the adapter's collection of this
                // PagingData to the fragment's view.
                fragment2.adapter.submitData(fragment2.getViewLifecycleOwner()
                        .getLifecycle(), pagingData);
        }
    }
}
