package app.bloodpressure;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingLiveData;
import androidx.paging.PagingData;

import androidx.paging.PagingConfig;
import pagingsource.PagingSourceFactory;

import java.util.ArrayList;
import java.util.List;

import hu.selronia.quatedex.model.MonthlyPeriodModel;

/**
 * Kind 0 observes the entry list and builds a paging pipeline. Kind 1 receives each PagingData and
 * submits it to the adapter.
 */
public class PeriodsObserver implements Observer {
    public final int kind;
    public final BloodPressureChartFragment2 fragment;

    public PeriodsObserver(BloodPressureChartFragment2 bloodPressureChartFragment2, int kind) {
        this.kind = kind;
        this.fragment = bloodPressureChartFragment2;
    }

    /** The monthly page's kind-0 observer, which hears each new list of months first (onPeriodReceived). */
    public PeriodsObserver(BloodPressureChartFragment2 bloodPressureChartFragment2) {
        this(bloodPressureChartFragment2, 0);
    }

    /** Called with each list of months the kind-0 observer receives, before its pager is built. */
    public void onPeriodReceived(ArrayList<MonthlyPeriodModel> items) {
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                List list = (List) obj;
                onPeriodReceived(list == null ? null : new ArrayList<MonthlyPeriodModel>(list));
                BloodPressureChartFragment2 bloodPressureChartFragment2 = this.fragment;
                // The fourth config value is 4 when the adapter's monthly type is "CALENDAR" and 6
                // otherwise, as on the other monthly pages. Calling equals on the literal keeps a null type from throwing.
                PagingConfig vm_pagerConfig = new PagingConfig(3, 2, false, "CALENDAR"
                        .equals(bloodPressureChartFragment2.adapter.monthlyType) ? 4 : 6);
                PagingSourceFactory pagingSourceFactory = new PagingSourceFactory(bloodPressureChartFragment2,
                        6);
                Object pageEventsFlow = pagingSourceFactory;
                // Every list change builds a new pager and attaches a new kind-1 observer to the
                // view lifecycle.
                if (bloodPressureChartFragment2.pagingLiveData != null) {
                    bloodPressureChartFragment2.pagingLiveData.removeObservers(bloodPressureChartFragment2.getViewLifecycleOwner());
                }
                bloodPressureChartFragment2.pagingLiveData = PagingLiveData.getLiveData(new Pager(vm_pagerConfig, (kotlin.jvm.functions.Function0) pageEventsFlow));
                bloodPressureChartFragment2.pagingLiveData.observe(bloodPressureChartFragment2.getViewLifecycleOwner(),
                        new PeriodsObserver(bloodPressureChartFragment2, 1));
                return;
            default:
                PagingData pagingData = (PagingData) obj;
                BloodPressureChartFragment2 chartFragment = this.fragment;
                // Submission is tied to the view lifecycle, not the fragment's.
                chartFragment.adapter.submitData(chartFragment.getViewLifecycleOwner()
                        .getLifecycle(), pagingData);
        }
    }
}
