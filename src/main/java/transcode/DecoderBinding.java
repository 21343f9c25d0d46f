/*
 * Pairs a data class with the ResourceTranscoder that handles that class.
 */
package transcode;

import codec.ResourceTranscoder;

public final class DecoderBinding {

    public final Class dataClass;

    public final ResourceTranscoder transcoder;

    public DecoderBinding(Class dataClass, ResourceTranscoder transcoder) {
        this.dataClass = dataClass;
        this.transcoder = transcoder;
    }
}
