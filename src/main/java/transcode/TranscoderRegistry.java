/*
 * Looks up transcoders in one list of entries, searched in insertion order under the object's
 * lock. Two lookups treat a resource class that the data class already satisfies as needing no
 * conversion.
 */
package transcode;

import codec.TranscoderWrapper;
import transcoders.TranscoderDefaults;
import transcoders.TranscoderRegistryEntry;
import transcoders.TranscoderResult;

import java.util.ArrayList;

public final class TranscoderRegistry {
    public final ArrayList entries;

    /**
     * Whatever the type value, the list starts empty.
     */
    public TranscoderRegistry(int type) {
        switch (type) {
            case 1:
                entries = new ArrayList<>();
                return;
            case 2:
                entries = new ArrayList<>();
                return;
            default:
                entries = new ArrayList<>();
                return;
        }
    }

    public synchronized ArrayList getTranscodeClasses(Class dataClass, Class resourceClass) {
        ArrayList tCs = new ArrayList();
        // For example, with String data and Object as the resource class, the result is just
        // Object and entries are not searched.
        if (resourceClass.isAssignableFrom(dataClass)) {
            tCs.add(resourceClass);
            return tCs;
        }

        for (Object o : entries) {
            TranscoderRegistryEntry entry = (TranscoderRegistryEntry) o;
            // An entry matches when it accepts the data class and produces a subtype of the
            // resource class; repeated target classes are listed once.
            if (entry.fromClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(entry.toClass)
                    && !tCs.contains(entry.toClass)) {
                tCs.add(entry.toClass);
            }
        }
        return tCs;
    }

    public synchronized TranscoderResult findBinding(Class dataClass, Class resourceClass) {
        if (resourceClass.isAssignableFrom(dataClass)) {
            return TranscoderDefaults.PASS_THROUGH;
        }

        // The first matching entry in list order wins, so earlier entries take precedence.
        for (Object o : entries) {
            TranscoderRegistryEntry entry = (TranscoderRegistryEntry) o;
            if (entry.fromClass.isAssignableFrom(dataClass)
                    && resourceClass.isAssignableFrom(entry.toClass)) {
                return entry.transcoder;
            }
        }
        // Unlike getTranscoder, a failed lookup here throws instead of returning null.
        throw new IllegalArgumentException("No transcoder registered to transcode from "
                + dataClass + " to " + resourceClass);
    }

    /**
     * Returns the first binding whose source class accepts dataClass, or null if none does.
     */
    public synchronized TranscoderWrapper getTranscoder(Class dataClass) {
        for (Object o : entries) {
            TranscoderBinding transcoderBinding = (TranscoderBinding) o;
            if (transcoderBinding.fromClass.isAssignableFrom(dataClass)) {
                return transcoderBinding.transcoder;
            }
        }
        return null;
    }
}
