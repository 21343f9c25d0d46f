package hu.selronia.quatedex.ui.watch_face;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ImageCardBinding;

/**
 * Grid cell of the phone's watch faces (FavoritesAdapter kind 0): the card binding that the adapter
 * fills and the adapter it belongs to.
 */
public final class ImageCardViewHolder extends RecyclerView.ViewHolder {
    @NonNull
    public final FavoritesAdapter adapter;

    @NonNull
    public final ImageCardBinding binding;

    public ImageCardViewHolder(@NonNull FavoritesAdapter adapter, @NonNull ImageCardBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
        // In the page's selection mode a tap selects the face, or deselects it
        binding.cardView.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (adapter.selection != null && position > -1) {
                String key = ((EntryKeyAdapter) adapter.adapter).keyAt(position);
                if (!adapter.selection.deselect(key)) {
                    adapter.selection.select(key);
                }
            }
        });
    }
}
