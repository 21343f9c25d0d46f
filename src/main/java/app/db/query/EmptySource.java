package app.db.query;

import java.util.Iterator;

import app.collections.EmptyIterator;

/**
 * An empty sequence source.
 */
public final class EmptySource implements SequenceSource {

    /**
     * Returns an empty iterator.
     * @return An empty iterator.
     */
    @Override
    public Iterator iterator() {
        // Returns the shared EmptyIterator instead of allocating one per call.
        EmptyIterator emptyIterator = EmptyIterator.INSTANCE;
        return emptyIterator;
    }

    /**
     * The singleton instance of the empty sequence source.
     */
    public static final EmptySource INSTANCE = new EmptySource();
}
