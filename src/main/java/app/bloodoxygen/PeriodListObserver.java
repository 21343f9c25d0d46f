package app.bloodoxygen;

import androidx.lifecycle.Observer;
import androidx.lifecycle.com8_2;
import androidx.paging.LPT2;
import androidx.paging.lPT6;
import androidx.paging.lpt7_2;

import pagingconfig.ChartPageConfig;
import pagingsource.PagingSourceFactory;

import java.util.List;

public final class PeriodListObserver implements Observer {
    public final int kind;

    public PeriodListObserver(BloodOxygenChartFragment fragment2, int kind2) {
        this.kind = kind2;
        this.fragment = fragment2;
    }

    public final BloodOxygenChartFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        BloodOxygenChartFragment bloodOxygenChartFragment = this.fragment;
        switch (i) {
            case 0:
                List list = (List) obj;
                bloodOxygenChartFragment.getClass();
                ChartPageConfig pageConfig = new ChartPageConfig(3, 2, 6);
                PagingSourceFactory sourceFactory = new PagingSourceFactory(bloodOxygenChartFragment, 4);
                com8_2.throws_(new LPT2(new lPT6(sourceFactory, null), pageConfig).super_).throw_(bloodOxygenChartFragment.getViewLifecycleOwner(), new PeriodListObserver(bloodOxygenChartFragment, 1));
                return;
            default:
                bloodOxygenChartFragment.adapter.submitData(bloodOxygenChartFragment.getViewLifecycleOwner().getLifecycle(), (lpt7_2) obj);
                return;
        }
    }
}
