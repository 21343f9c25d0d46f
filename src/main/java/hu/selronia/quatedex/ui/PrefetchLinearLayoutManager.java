package hu.selronia.quatedex.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PrefetchLinearLayoutManager extends LinearLayoutManager {
    public int extraLayoutSpace;

    public PrefetchLinearLayoutManager(final int orientation) {
        super(null, orientation, false);
    }

    // Without a scroll target, the configured extra space is laid out so more items are prefetched.
    @Override
    public final int getExtraLayoutSpace(final RecyclerView.State state) {
        if (state.hasTargetScrollPosition()) {
            return super.getExtraLayoutSpace(state);
        }

        return extraLayoutSpace;
    }

}
