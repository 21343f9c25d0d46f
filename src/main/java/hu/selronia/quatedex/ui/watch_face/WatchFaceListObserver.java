package hu.selronia.quatedex.ui.watch_face;

import androidx.lifecycle.Observer;
import androidx.paging.LPT2;
import androidx.paging.lPT6;
import androidx.paging.lpt7_2;

import chart.ChartPageConfig;
import source.WeeklyPeriodSourceFactory;

import java.util.List;

/**
 * Kind 0 takes a List, builds a pager and observes its output with a new observer of kind 1. Any
 * other kind submits the paged data to the adapter.
 */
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
                // Every kind 0 emission builds a fresh pager and registers another observer.
                ChartPageConfig config = new ChartPageConfig(6, 4, 12);

                final WeeklyPeriodSourceFactory
                                data = new WeeklyPeriodSourceFactory(fragment, 29);
                final LPT2 pager = new LPT2(new lPT6(data, null), config);

                androidx.paging.Com7_2.extends_(androidx.lifecycle.com8_2.throws_(pager.super_),
                                                fragment.getViewLifecycleOwner().getLifecycle())
                                                .throw_(fragment.getViewLifecycleOwner(),
                                                                new WatchFaceListObserver(fragment, 1));
                return;
            default:
                final lpt7_2 watchFaces = (lpt7_2) p1;
                // Submitting against the view lifecycle ties paged loading to the fragment's view
                // rather than the fragment.
                fragment.adapter.submitData(fragment.getViewLifecycleOwner().getLifecycle(), watchFaces);
                return;
        }
    }
}
