package app.db.query;

import java.util.Iterator;

/**
 * Represents a sequence source of elements.
 * A sequence source can enumerate its elements by creating an iterator.
 */
public interface SequenceSource {

    /**
     * Returns an iterator that allows sequentially iterating over the elements
     * of the sequence source.
     * @return An iterator over the elements of the sequence source.
     */
    Iterator iterator();
}
