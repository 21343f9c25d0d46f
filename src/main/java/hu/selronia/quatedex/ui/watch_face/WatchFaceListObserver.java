/*
 * Observes data for the new-watch-face list, with kind choosing the role. Kind 0 treats any list
 * change as a signal to build a Pager over a WeeklyPeriodSourceFactory. It then observes that
 * pager's cached LiveData with a new kind-1 observer. Kind 1 passes each PagingData to
 * fragment.adapter under the view lifecycle.
 */
package hu.selronia.quatedex.ui.watch_face;

import androidx.lifecycle.Observer;
import androidx.paging.Pager;
import androidx.paging.PagingData;
import androidx.paging.PagingLiveData;

import app.paging.ChartPageConfig;
import source.WeeklyPeriodSourceFactory;

import java.util.List;

public final class WatchFaceListObserver implements Observer
{
    public final int kind;
    public final WatchFaceEditNewFragment fragment;

    public WatchFaceListObserver(WatchFaceEditNewFragment fragment,int kind)
    {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object p1)
    {

        switch (kind) {
            case 0:
                final List list = (List) p1;
                ChartPageConfig config = new ChartPageConfig(6, 4, 12);

                final WeeklyPeriodSourceFactory
                                data = new WeeklyPeriodSourceFactory(fragment, 29);
                final Pager pager = new Pager(config.toPagingConfig(), data);

                // cachedIn keeps the paged data within the view lifecycle. Each kind-0 change
                // builds a new Pager and adds one more kind-1 observer.
                PagingLiveData.cachedIn(PagingLiveData.getLiveData(pager),
                                                fragment.getViewLifecycleOwner().getLifecycle())
                                                .observe(fragment.getViewLifecycleOwner(),
                                                                new WatchFaceListObserver(fragment, 1));
                return;
            default:
                final PagingData watchFaces = (PagingData) p1;
                // submitData with a Lifecycle ties the adapter's collection of this PagingData to
                // the fragment's view.
                fragment.adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), watchFaces);
                return;
        }
    }
}
