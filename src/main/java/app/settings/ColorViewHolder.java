/*
 * Holds one color swatch row. When tapped, it moves the adapter's selection to this row and
 * redraws both the old and the new row. The swatch's content description is the dialog's title
 * string.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import hu.selronia.quatedex.R;

public final class ColorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ColorAdapter adapter;
    public AppCompatImageView swatch;

    public ColorViewHolder(ColorAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        swatch = ((AppCompatImageView) itemView.findViewById(R.id.swatch));
        swatch.setContentDescription(adapter.dialog.getString(adapter.dialog.titleResId));
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The old row is redrawn first, which clears its selected state. The second notify then
        // redraws the newly chosen row as selected.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = getBindingAdapterPosition();
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
