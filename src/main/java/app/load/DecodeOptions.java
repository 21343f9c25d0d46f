package app.load;

import java.util.HashMap;
import java.util.Map;

/** The decode settings of one image request: each option's value, or its default when unset. */
public final class DecodeOptions {
    private final Map<DecodeOption<?>, Object> values = new HashMap<>();

    public <T> DecodeOptions set(DecodeOption<T> option, T value) {
        values.put(option, value);
        return this;
    }

    public Object get(DecodeOption<?> option) {
        return values.containsKey(option) ? values.get(option) : option.defaultValue;
    }
}
