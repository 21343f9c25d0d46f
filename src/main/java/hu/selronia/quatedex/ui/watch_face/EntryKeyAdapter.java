package hu.selronia.quatedex.ui.watch_face;

import androidx.recyclerview.widget.ListAdapter;

import java.util.Map;

/**
 * Maps between list positions and the String keys of the Map.Entry items in a
 * WatchFaceColorAdapter. Both kinds behave the same way.
 */
public final class EntryKeyAdapter extends android.support.v4.media.session.COM1_2
{

    public final int kind;

    public final ListAdapter adapter;

    /**
     * adapter must be a WatchFaceColorAdapter, or the casts in j and synchronized_ throw
     * ClassCastException.
     */
    public EntryKeyAdapter(ListAdapter adapter, int i)
    {

        super();
        this.kind = i;
        this.adapter = adapter;
    }

    /**
     * Returns null when the item at position is null.
     */
    public String j(int position) {

        switch (kind) {
            case 0: {
                Map.Entry c = (Map.Entry) ((WatchFaceColorAdapter) adapter).getItem(position);
                return c != null ? (String) c.getKey() : null;
            }
            default: {
                Map.Entry c = (Map.Entry) ((WatchFaceColorAdapter) adapter).getItem(position);
                return c != null ? (String) c.getKey() : null;
            }
        }
    }

    /**
     * Linear scan that returns the first position whose entry key equals o, or -1 when there is
     * none. A null o never matches.
     */
    @Override
    public int synchronized_(Object o)
    {
        final String key = (String) o;

        switch (kind) {
            case 0: {
                final WatchFaceColorAdapter colorAdapter = (WatchFaceColorAdapter) adapter;
                for (int i = 0; i < colorAdapter.getItemCount(); i++) {
                    Map.Entry c = (Map.Entry) colorAdapter.getItem(i);
                    if (c != null && ((String) c.getKey()).equals(key)) {
                        return i;
                    }
                }
                return -1;
            }
            default: {
                final WatchFaceColorAdapter colorAdapter = (WatchFaceColorAdapter) adapter;
                for (int i = 0; i < colorAdapter.getItemCount(); i++) {
                    Map.Entry c = (Map.Entry) colorAdapter.getItem(i);
                    if (c != null && ((String) c.getKey()).equals(key)) {
                        return i;
                    }
                }
                return -1;
            }
        }
    }
}
