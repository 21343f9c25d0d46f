/*
 * Connects the blood oxygen chart fragment to paged data in two roles: kind 0 reacts to a list
 * change by building a fresh Pager and observing its LiveData, and that observer, kind 1, submits
 * each PagingData to the fragment's adapter. Only the kind 0 instance uses its pagingLiveData
 * field.
 */
package app.bloodoxygen;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;
import pagingsource.PagingSourceFactory;

import java.util.List;

public final class PeriodListObserver implements Observer {
    public final int kind;

    public PeriodListObserver(BloodOxygenChartFragment fragment2, int kind2) {
        this.kind = kind2;
        this.fragment = fragment2;
    }

    public final BloodOxygenChartFragment fragment;
    private LiveData pagingLiveData;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BloodOxygenChartFragment bloodOxygenChartFragment = this.fragment;
        switch (i) {
            case 0:
                List list = (List) obj;
                bloodOxygenChartFragment.getClass();
                // Pages of 3 items, prefetch distance 2, no placeholders, first load of 6.
                PagingConfig pageConfig = new PagingConfig(3, 2, false, 6);
                PagingSourceFactory sourceFactory = new PagingSourceFactory(bloodOxygenChartFragment, 4);
                // Observers of the previous pager are removed first so old pages stop reaching the
                // adapter after a new list arrives.
                if (pagingLiveData != null) {
                    pagingLiveData.removeObservers(bloodOxygenChartFragment.getViewLifecycleOwner());
                }
                pagingLiveData = PagingLiveData.getLiveData(new Pager(pageConfig, sourceFactory));
                pagingLiveData.observe(bloodOxygenChartFragment.getViewLifecycleOwner(), new PeriodListObserver(bloodOxygenChartFragment, 1));
                return;
            default:
                bloodOxygenChartFragment.adapter.submitData(bloodOxygenChartFragment.getViewLifecycleOwner().getLifecycle(), (PagingData) obj);
                return;
        }
    }
}
