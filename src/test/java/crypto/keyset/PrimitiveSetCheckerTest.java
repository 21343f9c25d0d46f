/*
 * Checks PrimitiveSetChecker.INSTANCE against primitive sets built as BatchDao objects, whose
 * primary field and entries map under a single prefix key are set directly. A set whose entries
 * wrap the two status-constant objects comes back wrapped in a ChartAdapterHolder. A set without a
 * primary fails with a GeneralSecurityException. An entry of another type fails with a
 * ClassCastException.
 */
package crypto.keyset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import crypto.fips.BoringCryptoStatusConstants;
import crypto.fips.FipsStatusConstants;
import hu.selronia.quatedex.db.BatchDao;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.Test;
import primitive.PrimitiveEntry;

public class PrimitiveSetCheckerTest {
    private static BatchDao set(PrimitiveEntry primary, PrimitiveEntry... entries) {
        // No database is passed; the tests fill in only the primary and entries fields.
        BatchDao batch = new BatchDao((androidx.room.RoomDatabase) null);
        batch.primary = primary;
        ConcurrentHashMap<String, Object> map = new ConcurrentHashMap<>();
        map.put("prefix", Arrays.asList(entries));
        batch.entries = map;
        return batch;
    }

    @Test
    public void setOfStatusSourcesIsAccepted() throws Exception {
        // The primary is also listed among the entries.
        PrimitiveEntry fips = new PrimitiveEntry(new FipsStatusConstants());
        Object wrapped = PrimitiveSetChecker.INSTANCE.checkPrimitiveSet(
                set(fips, fips, new PrimitiveEntry(new BoringCryptoStatusConstants())));
        assertTrue(wrapped instanceof ChartAdapterHolder);
        // StatusSource is the checker's primitive class, and both status-constant entries are
        // accepted as it, while a String entry is not.
        assertEquals(StatusSource.class, PrimitiveSetChecker.INSTANCE.getPrimitiveClass());
    }

    @Test
    public void setWithoutPrimaryIsRefused() {
        try {
            PrimitiveSetChecker.INSTANCE.checkPrimitiveSet(set(null, new PrimitiveEntry(new FipsStatusConstants())));
            fail();
        } catch (GeneralSecurityException e) {
            // The message is matched exactly, so changing its wording breaks this test.
            assertEquals("no primary in primitive set", e.getMessage());
        }
    }

    @Test(expected = ClassCastException.class)
    public void entryOfAnotherTypeIsRefused() throws Exception {
        PrimitiveEntry fips = new PrimitiveEntry(new FipsStatusConstants());
        PrimitiveSetChecker.INSTANCE.checkPrimitiveSet(set(fips, fips, new PrimitiveEntry("not a primitive")));
    }
}
