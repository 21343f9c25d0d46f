/*
 * Iterates a TransformingSequence lazily: each element that the sequence's source iterator yields
 * is passed through the sequence's transformer when next is called. Removal is always refused.
 */
package app.db.query;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;

import java.util.Iterator;

public final class TransformingIterator implements Iterator, KMappedMarker {
    public final Iterator sequence;
    public final TransformingSequence transformingSequence;

    public TransformingIterator(TransformingSequence transformingSequence) {
        this.transformingSequence = transformingSequence;
        // The source iterator is created once here, and hasNext and next both read this same
        // cursor.
        this.sequence = ((SequenceSource) transformingSequence.source).iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.sequence.hasNext();
    }

    @Override
    public final Object next() {
        // Nothing is cached, so the transformer runs again on every next call; an exhausted source
        // fails in the way its own iterator does.
        return ((Function1) this.transformingSequence.transformer).invoke(this.sequence.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
