/*
 * Checks the lookup rules of TranscoderRegistry and LegacyImplementations, using entry lists
 * filled by hand in a fixed order so a test can pin which registration a lookup returns. The tests
 * cover first-match ordering, pass-through when the source already is the target class, an
 * exception when nothing matches, binding lookup through a superclass, and storing the default
 * when no chain is given.
 */
package transcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import keys.TranscoderKey;
import org.junit.Test;
import pipeline.TranscoderChain;
import transcoders.TranscoderDefaults;
import transcoders.TranscoderRegistryEntry;
import transcoders.TranscoderResult;

public class TranscoderRegistryTest {
    /**
     * Two empty TranscoderResult objects that the tests tell apart only by identity, with
     * assertSame.
     */
    private final TranscoderResult toString = new TranscoderResult() {};
    private final TranscoderResult toCharSeq = new TranscoderResult() {};

    private TranscoderRegistry registry() {
        TranscoderRegistry registry = new TranscoderRegistry(0);
        // The order is what the tests pin: Number to String comes before the exact Integer to
        // CharSequence entry. For findBinding(Integer, CharSequence) the first entry already
        // matches, since Integer is a Number and String a CharSequence, so toString wins over
        // toCharSeq.
        registry.entries.add(new TranscoderRegistryEntry(Number.class, String.class, toString));
        registry.entries.add(new TranscoderRegistryEntry(Integer.class, CharSequence.class, toCharSeq));
        registry.entries.add(new TranscoderRegistryEntry(Integer.class, String.class, toCharSeq));
        return registry;
    }

    @Test
    public void firstMatchingRegistrationWins() {
        TranscoderRegistry registry = registry();
        assertSame(toString, registry.findBinding(Integer.class, CharSequence.class));
        // A resource that already is of the class asked for passes through.
        assertSame(TranscoderDefaults.PASS_THROUGH, registry.findBinding(Integer.class, Number.class));
        // For Integer to CharSequence the matching targets are String (first entry), CharSequence
        // (second) and String again (third); the list holds String once, in order of first match.
        assertEquals(Arrays.asList(String.class, CharSequence.class),
                registry.getTranscodeClasses(Integer.class, CharSequence.class));
        // No entry matches Integer to Number, and the list holds just Number, the class asked for.
        assertEquals(Arrays.asList(Number.class), registry.getTranscodeClasses(Integer.class, Number.class));
    }

    @Test(expected = IllegalArgumentException.class)
    public void noRegistrationThrows() {
        // Long is a Number, but Boolean is neither a String nor a CharSequence, so no entry
        // matches.
        registry().findBinding(Long.class, Boolean.class);
    }

    @Test
    public void bindingLookupBySourceClass() {
        TranscoderRegistry registry = new TranscoderRegistry(1);
        codec.TranscoderWrapper wrapper = new codec.TranscoderWrapper() {};
        registry.entries.add(new TranscoderBinding(Number.class, wrapper));
        // Double is found through the binding for its superclass Number; String has no binding and
        // gives null rather than an exception.
        assertSame(wrapper, registry.getTranscoder(Double.class));
        assertNull(registry.getTranscoder(String.class));
    }

    @Test
    public void registeringWithoutChainStoresTheDefault() {
        LegacyImplementations cache = new LegacyImplementations();
        TranscoderChain chain = new TranscoderChain(String.class, Object.class, Object.class, Arrays.asList(), null);
        cache.register(String.class, Integer.class, Long.class, null);
        cache.register(String.class, Integer.class, Double.class, chain);
        // A new TranscoderKey with the same three classes finds the stored value, so keys are
        // compared by their classes, not by identity; the registration with a null chain holds
        // defaultTranscoder.
        assertSame(LegacyImplementations.defaultTranscoder,
                cache.registry.get(new TranscoderKey(String.class, Integer.class, Long.class)));
        assertSame(chain, cache.registry.get(new TranscoderKey(String.class, Integer.class, Double.class)));
    }
}
