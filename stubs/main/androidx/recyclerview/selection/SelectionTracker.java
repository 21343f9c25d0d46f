// Stand-in for androidx.recyclerview.selection.SelectionTracker (library recyclerview-selection, which no
// registry here serves): keeps the keys a user has selected in a RecyclerView and tells observers of each
// change. The working tracker is DefaultSelectionTracker.
package androidx.recyclerview.selection;

public abstract class SelectionTracker<K> {

    public abstract boolean hasSelection();

    /** The live selection; it changes as the tracker does. */
    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(K key);

    /** Selects key; false if it was selected already. */
    public abstract boolean select(K key);

    /** Deselects key; false if it was not selected. */
    public abstract boolean deselect(K key);

    /** Clears the selection; false if it was empty. */
    public abstract boolean clearSelection();

    public abstract void addObserver(SelectionObserver<K> observer);

    /** Told of every change of a tracker's selection. */
    public abstract static class SelectionObserver<K> {
        public void onItemStateChanged(K key, boolean selected) {
        }

        public void onSelectionRefresh() {
        }

        public void onSelectionChanged() {
        }
    }
}
