/*
 * Pairs a source class with the TranscoderWrapper that handles data of that class.
 */
package transcode;

import codec.TranscoderWrapper;

public final class TranscoderBinding {

    public final Class fromClass;

    public final TranscoderWrapper transcoder;

    public TranscoderBinding(Class fromClass, TranscoderWrapper transcoder) {
        this.fromClass = fromClass;
        this.transcoder = transcoder;
    }
}
