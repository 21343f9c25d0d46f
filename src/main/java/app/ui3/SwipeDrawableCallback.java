/*
 * Extends ItemTouchHelper's swipe callback so list rows can be swiped either way and, during a
 * swipe, shows a menu icon in the gap the row leaves. The swipeMode chosen at construction decides
 * whether rows may also be dragged, whether rows of view type -9999 refuse drags, and whether the
 * row is marked selected while it is handled. onSelectedChanged sets that selection and clearView
 * removes it. Subclasses supply the swipe result itself.
 */
package app.ui3;

import hu.selronia.quatedex.R;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core2.SharedHolder;

public abstract class SwipeDrawableCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Loaded once and reused for every frame of every row; only its bounds change from frame to
     * frame.
     */
    public final Drawable icon;
    /**
     * Mode 0 adds the -9999 drag exclusion and selection highlighting, mode 1 disables dragging,
     * and any other value gets the parent's plain behaviour.
     */
    public final int swipeMode;

    public SwipeDrawableCallback(int swipeMode) {
        // In ItemTouchHelper's flags, 3 is UP|DOWN for dragging and 48 is START|END for swiping,
        // so mode 1 keeps swiping both ways but gets no drag directions.
        super(swipeMode == 1 ? 0 : 3, 48);
        this.swipeMode = swipeMode;
        // Throws a NullPointerException here if the call returns null, because getDrawable is
        // called on the result directly.
        icon = SharedHolder.getFirstAsCom3OrNull().getDrawable(R.drawable.sasprot_rc_menu);
        // Gives the drawable the enabled state before its first draw, so a state-list resource
        // shows its enabled look.
        icon.setState(new int[]{android.R.attr.state_enabled});
    }

    @Override
    public int getDragDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Only mode 0 excludes -9999 rows from dragging; in mode 1 the parent already returns no
        // drag directions.
        switch (this.swipeMode) {
            default:
                return super.getDragDirs(recyclerView, viewHolder);
            case 0:
                // 类型为 -9999 的条目不响应
                return viewHolder.getItemViewType() == -9999
                        ? 0
                        : super.getDragDirs(recyclerView, viewHolder);
        }
    }

    @Override
    public int getSwipeDirs(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Unlike getDragDirs, this check applies in every mode.
        return viewHolder.getItemViewType() == -9999
                ? 0
                : super.getSwipeDirs(recyclerView, viewHolder);
    }

    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // In mode 0 the row stays selected for the whole interaction, and clearView clears it again.
        // A null holder is skipped.
        switch (this.swipeMode) {
            default:
                break;
            case 0:
                if (viewHolder != null)
                    viewHolder.itemView.setSelected(true);
                break;
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder dragViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {
        // Reporting no move means a drag never reorders the adapter, even in modes that allow
        // dragging.
        return false;
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        switch (this.swipeMode) {
            default:
                super.clearView(recyclerView, viewHolder);
                break;
            case 0:
                // Selection is cleared after the parent's cleanup, which undoes the flag set in
                // onSelectedChanged.
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setSelected(false);
                break;
        }
    }

    @Override
    final public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        switch (this.swipeMode) {
            default:
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // 滑动状态
                if (actionState == 1) {
                    View itemView = viewHolder.itemView;
                    // Example: a 24×24 icon on a 120-pixel row at dX = -100 gives 100 - 72 = 28,
                    // capped to 24 by the icon width, and 24 is under 120/4 = 30, so the icon
                    // grows to 48×48.
                    int currentDis = (int) Math.abs(dX);
                    int ll = icon.getIntrinsicWidth();
                    int currentBetweenDis = 0;
                    if (currentDis > 3 * ll) {
                        // 滑过三个图标宽度后放大图标
                        currentBetweenDis = currentDis - 3 * ll;
                        // 不超过图标宽度
                        if (currentBetweenDis > ll) {
                            currentBetweenDis = ll;
                        }
                        // 不超过条目高度的四分之一
                        if (currentBetweenDis > itemView.getHeight() / 4) {
                            currentBetweenDis = itemView.getHeight() / 4;
                        }
                    }
                    // The icon's height is also used as the horizontal gap from the row's edge.
                    int iconMargin = icon.getIntrinsicHeight();
                    // Centres the enlarged icon vertically; in the example above the top is 36
                    // pixels into the row and the bottom 84.
                    int iconTop = itemView.getTop() + (itemView.getHeight() - (icon.getIntrinsicHeight() + currentBetweenDis)) / 2;
                    int iconBottom = iconTop + icon.getIntrinsicHeight() + currentBetweenDis;
                    // A positive dX puts the icon by the left edge and a negative one by the right
                    // edge; at dX = 0 no new bounds are set, so the icon is drawn with its last
                    // bounds.
                    if (dX > 0) {
                        icon.setBounds(itemView.getLeft() + iconMargin, iconTop, itemView.getLeft() + iconMargin + icon.getIntrinsicWidth() + currentBetweenDis, iconBottom);
                    } else if (dX < 0) {
                        icon.setBounds(itemView.getRight() - iconMargin - (icon.getIntrinsicWidth() + currentBetweenDis), iconTop, itemView.getRight() - iconMargin, iconBottom);
                    }
                    icon.draw(c);
                }
                break;
            case 0:
                // Mode 0 draws the swipe icon the same way as the other modes; its extra behaviour
                // lies only in the drag and selection methods.
                super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                // 滑动状态
                if (actionState == 1) {
                    View itemView = viewHolder.itemView;
                    int currentDis = (int) Math.abs(dX);
                    int ll = icon.getIntrinsicWidth();
                    int currentBetweenDis = 0;
                    if (currentDis > 3 * ll) {
                        // 滑过三个图标宽度后放大图标
                        currentBetweenDis = currentDis - 3 * ll;
                        // 不超过图标宽度
                        if (currentBetweenDis > ll) {
                            currentBetweenDis = ll;
                        }
                        // 不超过条目高度的四分之一
                        if (currentBetweenDis > itemView.getHeight() / 4) {
                            currentBetweenDis = itemView.getHeight() / 4;
                        }
                    }
                    int iconMargin = icon.getIntrinsicHeight();
                    int iconTop = itemView.getTop() + (itemView.getHeight() - (icon.getIntrinsicHeight() + currentBetweenDis)) / 2;
                    int iconBottom = iconTop + icon.getIntrinsicHeight() + currentBetweenDis;
                    if (dX > 0) {
                        icon.setBounds(itemView.getLeft() + iconMargin, iconTop, itemView.getLeft() + iconMargin + icon.getIntrinsicWidth() + currentBetweenDis, iconBottom);
                    } else if (dX < 0) {
                        icon.setBounds(itemView.getRight() - iconMargin - (icon.getIntrinsicWidth() + currentBetweenDis), iconTop, itemView.getRight() - iconMargin, iconBottom);
                    }
                    icon.draw(c);
                }
                break;
        }
    }
}
