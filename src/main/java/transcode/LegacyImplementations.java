/*
 * Keeps a lock-guarded map from a data, resource and transcode class triple to a TranscoderChain.
 * A shared chain of Object types is stored for any triple registered without a chain.
 */
package transcode;

import pipeline.TranscoderChain;
import pipeline.TranscoderEntry;
import transcoders.TranscoderDefaults;
import keys.TranscoderKey;
import androidx.collection.ArrayMap;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class LegacyImplementations {

    /**
     * Built once with Object for every type slot and a single entry holding TranscoderDefaults(0).
     */
    @SuppressWarnings("rawtypes")
    public static final TranscoderChain defaultTranscoder = new TranscoderChain(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new TranscoderEntry(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.emptyList(),
                            new TranscoderDefaults(0),
                            null
                    )
            ),
            null
    );

    public final ArrayMap registry = new ArrayMap(0);
    @SuppressWarnings("rawtypes")
    public final AtomicReference cacheRef = new AtomicReference();

    // A missing chain is stored as the default pass-through chain.
    @SuppressWarnings("rawtypes")
    public final void register(Class dataClass, Class resourceClass, Class transcodeCLass,
                               TranscoderChain transcoderChain) {
        // ArrayMap is not thread-safe, so writes hold its lock; registering the same triple again
        // replaces the earlier chain.
        synchronized (registry) {
            registry.put(new TranscoderKey(dataClass, resourceClass, transcodeCLass),
                    transcoderChain == null ? defaultTranscoder : transcoderChain);
        }
    }
}
