package source;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingSource;
import androidx.paging.PagingState;

import java.util.Collections;
import java.util.List;

import hu.selronia.quatedex.ui.watch_face.WatchFaceEditNewFragment;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

/**
 * The paging source factory of the new-face screen (kind 29): each source pages the templates
 * that the screen's view model listed (map entries: name and face), a page at a time from the
 * requested position.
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
        return new PagingSource<Integer, Object>() {
            @Nullable
            @Override
            public Integer getRefreshKey(@NonNull PagingState<Integer, Object> state) {
                return null;
            }

            @Nullable
            @Override
            public Object load(@NonNull LoadParams<Integer> params, @NonNull Continuation<? super LoadResult<Integer, Object>> continuation) {
                List<?> items = fragment.viewModel != null ? (List<?>) fragment.viewModel.lifecycleRegistry.getValue() : null;
                if (items == null) {
                    return new LoadResult.Error<Integer, Object>(new IllegalArgumentException("watchFaceList is empty"));
                }
                int start = params.getKey() != null ? Math.max(0, params.getKey()) : 0;
                int end = Math.min(items.size(), start + params.getLoadSize());
                List<Object> page = start < end ? Collections.unmodifiableList(new java.util.ArrayList<Object>(items.subList(start, end))) : Collections.emptyList();
                Integer prevKey = start > 0 ? Math.max(0, start - params.getLoadSize()) : null;
                Integer nextKey = end < items.size() ? end : null;
                return new LoadResult.Page<Integer, Object>(page, prevKey, nextKey);
            }
        };
    }
}
