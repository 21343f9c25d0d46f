/*
 * Holds one step of a decode path: the decoder list from dataClass to resourceClass, the
 * transcoder onward to transcodeClass, and a pool object, all fixed once by the constructor.
 */
package pipeline;

import transcoders.TranscoderDefaults;

import java.util.List;

/**
 * One decode step: the decoders from dataClass to resourceClass and the transcoder to
 * transcodeClass.
 */
public final class TranscoderEntry {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List decoders;
    public final TranscoderDefaults transcoder;
    public final Object listPool;

    public TranscoderEntry(Class dataClass, Class resourceClass, Class transcodeClass, List decoders,
                           TranscoderDefaults transcoder, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        // The decoder list is stored by reference, not copied.
        this.decoders = decoders;
        this.transcoder = transcoder;
        this.listPool = listPool;
    }
}
