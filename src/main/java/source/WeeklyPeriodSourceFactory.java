package source;

import androidx.paging.PagingSource;

import app.chart.AsyncPageLoader;
import hu.selronia.quatedex.ui.watch_face.WatchFaceEditNewFragment;
import kotlin.jvm.functions.Function0;

/**
 * The paging source factory of the new-face screen (kind 29): each source pages the templates
 * that the screen's view model listed (map entries: asset path and face) through the screen's
 * adapter, with the PeriodPageLoader kind (17) that reads each face of a page from its asset.
 */
public final class WeeklyPeriodSourceFactory implements Function0<PagingSource<Integer, Object>> {
    public final WatchFaceEditNewFragment fragment;
    public final int kind;

    public WeeklyPeriodSourceFactory(WatchFaceEditNewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public PagingSource<Integer, Object> invoke() {
        return new AsyncPageLoader(fragment.adapter, 17);
    }
}
