package app.paging;

import androidx.paging.PagingConfig;

/**
 * Paging settings of the chart and list pages: page size, prefetch distance and initial load size.
 */
public final class ChartPageConfig {
    public final int pageSize;
    public final int prefetchDistance;
    public final int initialLoadSize;

    public ChartPageConfig(int pageSize, int prefetchDistance, int initialLoadSize) {
        this.pageSize = pageSize;
        this.prefetchDistance = prefetchDistance;
        this.initialLoadSize = initialLoadSize;
    }

    public PagingConfig toPagingConfig() {
        return new PagingConfig(pageSize, prefetchDistance, true, initialLoadSize);
    }
}
