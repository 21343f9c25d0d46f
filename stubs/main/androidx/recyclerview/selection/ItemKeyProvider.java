// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (library recyclerview-selection, which no
// registry here serves): maps between adapter positions and the stable keys that a selection holds.
package androidx.recyclerview.selection;

public abstract class ItemKeyProvider<K> {
    /** Keys are available for every item of the adapter, bound or not. */
    public static final int SCOPE_MAPPED = 0;

    /** Takes the scope that the caller asks for; this tracker maps every item alike, so it keeps none. */
    protected ItemKeyProvider(int scope) {
    }

    /** The key of the item at position, or null if there is none. */
    public abstract K getKey(int position);

    /** The position of the item with key, or RecyclerView.NO_POSITION (-1). */
    public abstract int getPosition(K key);
}
