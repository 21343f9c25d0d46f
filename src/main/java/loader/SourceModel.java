package loader;

/**
 * Model class of the loaders that read a stream from an address.
 */
public final class SourceModel {
    public final String url;

    public SourceModel(String url) {
        this.url = url;
    }
}
