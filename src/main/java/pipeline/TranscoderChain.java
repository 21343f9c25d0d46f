/*
 * Bundles a decode path's three classes, its ordered step list and a pool object into one holder
 * whose final fields only the constructor sets.
 */
package pipeline;

import java.util.List;

/**
 * The decode steps, in order, that lead from dataClass to transcodeClass.
 */
public final class TranscoderChain {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List entries;
    public final Object listPool;

    public TranscoderChain(Class dataClass, Class resourceClass, Class transcodeClass, List entries,
                           Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        // Keeps the caller's list itself, so later changes to that list show through here.
        this.entries = entries;
        this.listPool = listPool;
    }
}
