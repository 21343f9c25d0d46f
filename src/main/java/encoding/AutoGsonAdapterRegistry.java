package encoding;

import java.util.HashMap;
import java.util.Map;

import verification.api.EventSink;

/** The writers registered per class. */
public final class AutoGsonAdapterRegistry {
    private final Map<Class<?>, EventSink> writers = new HashMap<>();

    public AutoGsonAdapterRegistry register(Class<?> type, EventSink writer) {
        writers.put(type, writer);
        return this;
    }
}
