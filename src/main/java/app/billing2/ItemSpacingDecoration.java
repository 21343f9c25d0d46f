package app.billing2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.COM8_2;
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSpacingDecoration extends COM8_2 {
    @Override // androidx.recyclerview.widget.COM8_2
    public final void throw_(Rect rect, View view, RecyclerView recyclerView) {
        RecyclerView.ViewHolder holder = RecyclerView.d(view);
        int position = -1;
        if (holder != null) {
            position = holder.getAbsoluteAdapterPosition();
        }
        if (position != recyclerView.getAdapter().getItemCount() - 1) {
            rect.right = (int) recyclerView.getResources().getDimension(2131166308);
        }
    }
}
