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
        // In the page's selection mode a tap selects the face, or deselects it; else the face becomes the page's
        // open one (as on the custom faces page): its card shows its name, and its favourite toggle shows and acts on it
        binding.cardView.setOnClickListener(v -> {
            int position = getBindingAdapterPosition();
            if (adapter.selection != null && position > -1) {
                String key = ((EntryKeyAdapter) adapter.adapter).keyAt(position);
                if (!adapter.selection.deselect(key)) {
                    adapter.selection.select(key);
                }
            } else if (position > -1 && adapter.fragmentRef != null && adapter.fragmentRef.get() != null) {
                adapter.holder = this;
                adapter.entry = (java.util.Map.Entry) adapter.getEntryAt(position);
                WatchFaceSettingsFragment page = (WatchFaceSettingsFragment) adapter.fragmentRef.get();
                java.util.Set<String> favorites = page.getPrefs().getStringSet("pref_key_watch_face_favorites", null);
                page.binding.favoriteCheck.setChecked(favorites != null && favorites.contains(adapter.entry.getKey()));
                page.binding.titleView.setText(app.core2.AppGuardNames.resolveTitle((String) adapter.entry.getKey()));
                page.binding.transitionView.setVisibility(android.view.View.VISIBLE);
            }
        });
    }
}
