package app.bloodoxygen;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingConfig;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import pagingsource.PagingSourceFactory;

/**
 * The blood oxygen monthly page's observer: kind 0 takes the month list and pages it (paging
 * source kind 2, the monthly loader) into a kind 1 observer, which hands each PagingData to the
 * page's adapter. A calendar layout keeps fewer months in memory, as the pulse monthly page does.
 */
public final class ChartAdapter implements Observer {
    public final int kind;
    public final BloodOxygenMonthlyTypeFragment fragment;

    public ChartAdapter(BloodOxygenMonthlyTypeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        BloodOxygenMonthlyTypeFragment page = this.fragment;
        if (kind == 0) {
            int maxSize = "CALENDAR".equals(page.getAdapter().monthlyType) ? 4 : 6;
            PagingConfig config = new PagingConfig(3, 2, false, maxSize);
            if (page.pagingLiveData != null) {
                page.pagingLiveData.removeObservers(page.getViewLifecycleOwner());
            }
            page.pagingLiveData = PagingLiveData.getLiveData(new Pager(config, new PagingSourceFactory(page, 2)));
            page.pagingLiveData.observe(page.getViewLifecycleOwner(), new ChartAdapter(page, 1));
            return;
        }
        page.getAdapter().submitData(page.getViewLifecycleOwner().getLifecycle(), (PagingData) value);
    }
}
