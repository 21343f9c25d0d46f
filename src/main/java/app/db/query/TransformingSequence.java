package app.db.query;

import java.util.Iterator;

/**
 * A source whose elements are those of another source passed through a transformer.
 */
public final class TransformingSequence implements SequenceSource {
    public final Object source;

    public final Object transformer;

    public TransformingSequence(Object source, Object transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public Iterator iterator() {
        return new TransformingIterator(this);
    }
}
