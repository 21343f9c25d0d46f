package hu.selronia.quatedex.uimanager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui3.CenteringSmoothScroller;

/**
 * Layout managers of the app's lists.
 */
public final class ViewManager {

    /**
     * A linear list whose smooth scroll brings the target row to the middle of the list.
     */
    public static class LinearLayoutManagerSmoothScrollCenter extends LinearLayoutManager {

        public LinearLayoutManagerSmoothScrollCenter(int orientation) {
            super(null, orientation, false);
        }

        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
            CenteringSmoothScroller scroller = new CenteringSmoothScroller(recyclerView.getContext(), 0);
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }
}
