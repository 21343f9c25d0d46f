/*
 * Holds one theme row's label and check image. When tapped, it moves the adapter's selection to
 * this row and redraws both the old and the new row. The holder is itself the click listener on
 * the row view.
 */
package app.settings;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;

public final class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ThemeAdapter adapter;
    public MaterialTextView label;
    public AppCompatImageView check;

    public ThemeViewHolder(ThemeAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        label = v.findViewById(android.R.id.title);
        check = v.findViewById(R.id.check);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The old row is redrawn first, so it loses its selected state. The new row is then
        // redrawn as selected.
        adapter.notifyItemChanged(adapter.selectedPosition);
        adapter.selectedPosition = getBindingAdapterPosition();
        adapter.notifyItemChanged(adapter.selectedPosition);
    }
}
