/*
 * Extends RecyclerView so that a grid layout animation can run. When an adapter is set and the
 * layout manager is a GridLayoutManager, each child gets grid animation parameters whose row and
 * column come from its index and the span count. In every other case the parent class's default
 * parameters apply.
 */
package hu.selronia.quatedex.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that supplies grid positions to a GridLayoutAnimationController
 * when it is laid out by a GridLayoutManager.
 */
public class GridRecyclerView extends RecyclerView {

    public GridRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void attachLayoutAnimationParameters(final View child, final ViewGroup.LayoutParams params, final int index, final int count) {
        final RecyclerView.LayoutManager layoutManager = getLayoutManager();
        if (getAdapter() != null && layoutManager instanceof GridLayoutManager) {
            GridLayoutAnimationController.AnimationParameters animationParams = (GridLayoutAnimationController.AnimationParameters) params.layoutAnimationParameters;
            if (animationParams == null) {
                animationParams = new GridLayoutAnimationController.AnimationParameters();
                params.layoutAnimationParameters = animationParams;
            }

            animationParams.count = count;
            animationParams.index = index;

            final int columns = ((GridLayoutManager) layoutManager).getSpanCount();
            animationParams.columnsCount = columns;
            // Integer division drops a partial row, so 7 items in 3 columns give 2 rows.
            animationParams.rowsCount = count / columns;

            // positions are counted from the last item backwards
            final int invertedIndex = count - 1 - index;
            // With count 6 and 3 columns, index 4 gives inverted 1, column 1 and row 1, and index
            // 0 gives inverted 5, column 0 and row 0, so the last item lands in the bottom-right
            // cell.
            animationParams.column = columns - 1 - invertedIndex % columns;
            animationParams.row = animationParams.rowsCount - 1 - invertedIndex / columns;
        } else {
            super.attachLayoutAnimationParameters(child, params, index, count);
        }
    }
}
