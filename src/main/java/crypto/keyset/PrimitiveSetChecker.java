/*
 * Singleton PrimitiveSetWrapper that names StatusSource as both its primitive and key class;
 * checkPrimitiveSet requires a primary entry, casts every entry value in the batch to
 * StatusSource, then returns a new ChartAdapterHolder.
 */
package crypto.keyset;

import hu.selronia.quatedex.db.BatchDao;

import java.util.concurrent.ConcurrentHashMap;

import java.security.GeneralSecurityException;
import java.util.Iterator;
import java.util.List;

import primitive.PrimitiveEntry;
import primitive.PrimitiveSetWrapper;

public final class PrimitiveSetChecker implements PrimitiveSetWrapper {
    public static final PrimitiveSetChecker INSTANCE = new PrimitiveSetChecker();

    @Override
    public final Object checkPrimitiveSet(BatchDao batch) throws GeneralSecurityException {
        // A batch with no primary is rejected before any entry is inspected.
        if (((PrimitiveEntry) batch.primary) == null) {
            throw new GeneralSecurityException("no primary in primitive set");
        } else {
            // The map's values are lists of PrimitiveEntry, one list per key.
            Iterator iterator = ((ConcurrentHashMap) batch.entries).values().iterator();

            while (iterator.hasNext()) {
                List entries = (List) iterator.next();
                Iterator entryIterator = entries.iterator();

                while (entryIterator.hasNext()) {
                    PrimitiveEntry entry = (PrimitiveEntry) entryIterator.next();
                    // A non-null value of another type throws ClassCastException here; null passes
                    // the cast.
                    StatusSource primitive = (StatusSource) entry.value;
                }
            }

            return new ChartAdapterHolder();
        }
    }

    @Override
    public final Class getPrimitiveClass() {
        return StatusSource.class;
    }

    @Override
    public final Class getKeyClass() {
        return StatusSource.class;
    }

}
