package app.quatedex.observers;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.chart.source.WeeklyPeriodSourceFactory;
import app.paging.ChartPageConfig;

import java.util.List;

/**
 * Index 0 hands each new list of years of the step model to the summary's adapter and pages the
 * years' charts into it (the page loader's yearly kind); any other index feeds the paged data to
 * the adapter. Nothing happens once the subtab's view, and with it the adapter, is gone.
 */
public final class SummaryObserver implements Observer {
    public final StepSummaryFragment fragment;
    public final int index;

    public SummaryObserver(StepSummaryFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        IntegrityPrefs adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        if (index != 0) {
            adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), (PagingData) value);
            return;
        }
        adapter.items = (List) value;
        adapter.notifyDataSetChanged();
        ChartPageConfig config = new ChartPageConfig(3, 2, 6);
        if (fragment.pagingLiveData != null) {
            fragment.pagingLiveData.removeObservers(fragment.getViewLifecycleOwner());
        }
        fragment.pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(config.toPagingConfig(), new WeeklyPeriodSourceFactory(fragment, 15)));
        fragment.pagingLiveData.observe(fragment.getViewLifecycleOwner(), new SummaryObserver(fragment, 1));
    }
}
