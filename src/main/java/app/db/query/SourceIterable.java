/*
 * Adapts one of three kinds of source to SequenceSource, chosen by the kind code given at
 * construction: an existing iterator, a string walked by StringIterator, or a collection.
 */
package app.db.query;

import app.privacy.base.StringIterator;

import java.util.Collection;
import java.util.Iterator;

public final class SourceIterable implements SequenceSource {
    public final int kind;
    public final Object source;

    public SourceIterable(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 returns the stored iterator itself, so repeated calls share one cursor; any kind
        // other than 0 or 1 is cast to Collection.
        switch (this.kind) {
            case 0:
                return (Iterator) this.source;
            case 1:
                return new StringIterator((String) this.source);
            default:
                return ((Collection) this.source).iterator();
        }
    }
}
