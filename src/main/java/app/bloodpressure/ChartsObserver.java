package app.bloodpressure;

import androidx.lifecycle.Observer;
import androidx.lifecycle.com8_2;
import androidx.paging.LPT2;
import androidx.paging.lPT6;
import androidx.paging.lpt7_2;

import pager.ChartPageConfig;
import pagingsource.PagingSourceFactory;

import java.util.List;

/**
 * Kind 0 reacts to the entry list by starting paging; kind 1 forwards each PagingData to the
 * adapter.
 */
public final class ChartsObserver implements Observer {
    public final int kind;
    public final BloodPressureChartFragment fragment;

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
                // Fixed page config, with no calendar switch as in PeriodsObserver.
                ChartPageConfig vm_pagerConfig = new ChartPageConfig(3, 2, 6);
                PagingSourceFactory pagingSourceFactory = new PagingSourceFactory(bloodPressureChartFragment,
                        8);
                lPT6 pageEventsFlow =
                        new lPT6(pagingSourceFactory, null);
                // Each list change builds a new pager and observer bound to the view lifecycle.
                com8_2.throws_(new LPT2(pageEventsFlow, vm_pagerConfig).super_).throw_(bloodPressureChartFragment.getViewLifecycleOwner(),
                        new ChartsObserver(bloodPressureChartFragment, 1));
                return;
            default:
                lpt7_2 pagingData = (lpt7_2) obj;
                BloodPressureChartFragment fragment2 = this.fragment;
                fragment2.adapter.default__2(fragment2.getViewLifecycleOwner()
                        .getLifecycle(), pagingData);
        }
    }
}
