package hu.selronia.quatedex.ui.watch_face;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Map;

/**
 * Maps between list positions and the String keys of the Map.Entry items in a
 * FavoritesAdapter (the selection's key provider). Both kinds behave the same way.
 */
public final class EntryKeyAdapter extends androidx.recyclerview.selection.ItemKeyProvider
{

    public final int kind;

    public final ListAdapter adapter;

    /**
     * adapter must be a FavoritesAdapter, or the casts in j and getPosition throw
     * ClassCastException.
     */
    public EntryKeyAdapter(ListAdapter adapter, int i)
    {

        super(SCOPE_MAPPED);
        this.kind = i;
        this.adapter = adapter;
    }

    /**
     * Returns null when the item at position is null.
     */
    public String j(int position) {

        switch (kind) {
            case 0: {
                Map.Entry c = (Map.Entry) ((FavoritesAdapter) adapter).getEntryAt(position);
                return c != null ? (String) c.getKey() : null;
            }
            default: {
                Map.Entry c = (Map.Entry) ((FavoritesAdapter) adapter).getEntryAt(position);
                return c != null ? (String) c.getKey() : null;
            }
        }
    }

    @Override
    public String getKey(int position) {
        return j(position);
    }

    /** The key at a list position, under the adapters' name. */
    public String keyAt(int position) {
        return j(position);
    }

    /**
     * Linear scan that returns the first position whose entry key equals o, or -1 when there is
     * none. A null o never matches.
     */
    @Override
    public int getPosition(Object o)
    {
        final String key = (String) o;

        switch (kind) {
            case 0: {
                final FavoritesAdapter colorAdapter = (FavoritesAdapter) adapter;
                for (int i = 0; i < colorAdapter.getItemCount(); i++) {
                    Map.Entry c = (Map.Entry) colorAdapter.getEntryAt(i);
                    if (c != null && ((String) c.getKey()).equals(key)) {
                        return i;
                    }
                }
                return -1;
            }
            default: {
                final FavoritesAdapter colorAdapter = (FavoritesAdapter) adapter;
                for (int i = 0; i < colorAdapter.getItemCount(); i++) {
                    Map.Entry c = (Map.Entry) colorAdapter.getEntryAt(i);
                    if (c != null && ((String) c.getKey()).equals(key)) {
                        return i;
                    }
                }
                return -1;
            }
        }
    }
}
