package app.quatedex.observers;

import androidx.lifecycle.Observer;
import androidx.paging.PagingData;

import app.chart.source.WeeklyPeriodSourceFactory;
import app.paging.ChartPageConfig;

import java.util.List;

/**
 * Index 0 hands each new list of days of the step model to the monthly subtab's adapter and pages
 * the days' charts into it; any other index feeds the paged data to the adapter. Nothing happens
 * once the subtab's view, and with it the adapter, is gone.
 */
public final class MonthlyObserver implements Observer {
    public final StepMonthlyFragment fragment;
    public final int index;

    public MonthlyObserver(StepMonthlyFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onChanged(Object value) {
        TaskHolder adapter = fragment.adapter;
        if (adapter == null) {
            return;
        }
        if (index != 0) {
            adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), (PagingData) value);
            return;
        }
        adapter.items = (List) value;
        adapter.notifyDataSetChanged();
        // The days' charts are paged in through the loader's daily kind.
        ChartPageConfig config = new ChartPageConfig(3, 2, 6);
        if (fragment.pagingLiveData != null) {
            fragment.pagingLiveData.removeObservers(fragment.getViewLifecycleOwner());
        }
        fragment.pagingLiveData = androidx.paging.PagingLiveData.getLiveData(new androidx.paging.Pager(config.toPagingConfig(), new WeeklyPeriodSourceFactory(fragment, 13)));
        fragment.pagingLiveData.observe(fragment.getViewLifecycleOwner(), new MonthlyObserver(fragment, 1));
    }
}
