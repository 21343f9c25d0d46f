/*
 * Reacts to LiveData changes in one of two modes. In kind 0, any change rebuilds the fragment's
 * paging pipeline: a fresh Pager, its LiveData stored on the fragment, and a kind 1 observer
 * attached. In kind 1, the observer receives each PagingData emitted and hands it to the
 * fragment's adapter.
 */
package app.chart;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import app.paging.ChartPageConfig;
import app.pulse.WeeklyPeriodSourceFactory;

public final class ChartDataObserver implements Observer {
    /**
     * Zero selects the rebuild branch, and any other value selects the submit branch.
     */
    public final int kind;
    public final PulseNormalizeFragment owner;

    public ChartDataObserver(PulseNormalizeFragment owner) {
        this(owner, 0);
    }

    public ChartDataObserver(PulseNormalizeFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object result) {
        switch (kind) {
            case 0: {
                PulseNormalizeFragment local_owner = this.owner;
                final ChartPageConfig config = new ChartPageConfig(
                        3, 2, 6);
                final WeeklyPeriodSourceFactory sourceFactory = new WeeklyPeriodSourceFactory(
                        local_owner, 3);
                final Pager pager = new Pager(config.toPagingConfig(), sourceFactory);
                // Observers on the previous LiveData are removed, so an old pipeline stops feeding
                // the adapter once it is replaced.
                if (local_owner.pagingLiveData != null) {
                    local_owner.pagingLiveData.removeObservers(local_owner.getViewLifecycleOwner());
                }
                local_owner.pagingLiveData = PagingLiveData.getLiveData(pager);
                local_owner.pagingLiveData.observe(local_owner.getViewLifecycleOwner(), new ChartDataObserver(local_owner, 1));
            }
            break;
            default: {
                // The default branch expects PagingData, and any other value fails this cast.
                final PagingData paged = (PagingData) result;
                this.owner.adapter.submitData(this.owner.getViewLifecycleOwner().getLifecycle(), paged);
            }
            break;
        }
    }
}
