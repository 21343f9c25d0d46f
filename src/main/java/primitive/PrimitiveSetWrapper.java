package primitive;

import hu.selronia.quatedex.db.BatchDao;

import java.security.GeneralSecurityException;

/**
 * Checks a set of primitives (a BatchDao holding the primary entry and the entry lists) and gives
 * back the object that serves it; getPrimitiveClass and getKeyClass name the types it accepts.
 */
public interface PrimitiveSetWrapper {
    Object checkPrimitiveSet(BatchDao batch) throws GeneralSecurityException;

    Class getPrimitiveClass();

    Class getKeyClass();
}
