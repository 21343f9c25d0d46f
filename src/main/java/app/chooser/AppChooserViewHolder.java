/*
 * Finds one chooser row's icon and two text views. On a click it makes the row's entry the
 * adapter's selectedEntry and refreshes the old and new rows, so onBindViewHolder redraws their
 * selected state.
 */
package app.chooser;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import hu.selronia.quatedex.R;

public final class AppChooserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public AppCompatImageView iconView;
    public final AppChooserAdapter adapter;
    public MaterialTextView packageNameView;
    public MaterialTextView titleView;

    public AppChooserViewHolder(AppChooserAdapter appChooserAdapter, View view) {
        super(view);
        this.adapter = appChooserAdapter;
        this.iconView = (AppCompatImageView) view.findViewById(R.id.icon);
        this.titleView = view.findViewById(R.id.primary_text);
        this.packageNameView = view.findViewById(R.id.secondary_text);
        MaterialCardView cardView = (MaterialCardView) view.findViewById(R.id.card);
        view.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        AppEntry appEntry;
        // Clicks are ignored when the holder has no adapter position (-1) or when its entry is
        // unpickable.
        if (getBindingAdapterPosition() > -1 && (appEntry = (AppEntry) this.adapter.getItem(getBindingAdapterPosition())).selected) {
            AppEntry selectedEntry = this.adapter.selectedEntry;
            if (selectedEntry != null) {
                // The previous pick's row is found in the current list with indexOf and refreshed
                // only if it is still there. The rebind runs later, by which time selectedEntry
                // already points at the new pick, so the old row shows as unselected.
                int indexOf = this.adapter.getCurrentList().indexOf(selectedEntry);
                if (indexOf > -1) {
                    this.adapter.notifyItemChanged(indexOf);
                }
            }
            AppChooserAdapter appChooserAdapter = this.adapter;
            appChooserAdapter.selectedEntry = appEntry;
            appChooserAdapter.notifyItemChanged(getBindingAdapterPosition());
        }
    }
}
