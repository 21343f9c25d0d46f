/*
 * A Gson serializer that writes nothing for a null or empty map and otherwise hands the map back
 * to the context, typed as its runtime class.
 */
package app.ui3;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import java.lang.reflect.Type;

import java.util.Map;

public class MapConverter implements JsonSerializer {
    @Override
    public final JsonElement serialize(final Object src, Type typeOfSrc, final JsonSerializationContext bridge) {
        final Map<?, ?> map = (Map<?, ?>) src;
        if (map == null || map.isEmpty()) {
            // Gson writes a null element as JSON null.
            return null;
        }
        Class<?> mapType = map.getClass();
        return bridge.serialize(map, mapType);
    }
}
