/*
 * A bare RecyclerView holder whose container field is filled in by the code that creates it.
 */
package app.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ViewGroup container;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
