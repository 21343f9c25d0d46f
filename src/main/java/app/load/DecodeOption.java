package app.load;

/** One named decode setting and the value it takes when a request leaves it unset. */
public final class DecodeOption<T> {
    public final String key;
    public final T defaultValue;

    public DecodeOption(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
