package transcoders;

/**
 * One registration of TranscoderRegistry: the transcoder from fromClass to toClass.
 */
public final class TranscoderRegistryEntry {
    public final Class fromClass;
    public final Class toClass;
    public final TranscoderResult transcoder;

    public TranscoderRegistryEntry(Class fromClass, Class toClass, TranscoderResult transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
