/*
 * Adds a fixed right gap, read from a dimension resource, after every list item except the last.
 */
package app.billing2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
        int position = -1;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        }
        // With three items, positions 0 and 1 get the gap and position 2 does not. An item with no
        // position (-1) gets it unless the list is empty.
        if (position != recyclerView.getAdapter().getItemCount() - 1) {
            rect.right = (int) recyclerView.getResources().getDimension(2131166308);
        }
    }
}
