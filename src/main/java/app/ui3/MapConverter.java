package app.ui3;

import app.ui4.TaskBridge;
import com.google.gson.COM2_2;
import com.google.gson.COm2_2;
import com.google.gson.com2;
import jsontree.GsonContext;
import jsontree.JsonSink;

import java.util.Map;

public class MapConverter implements COM2_2 {
    @Override
    public final COm2_2 throws_(final Object src, final TaskBridge bridge) {
        final Map<?, ?> map = (Map<?, ?>) src;
        // A null map and an empty map both yield null, not an empty JSON object.
        if (map == null || map.isEmpty()) {
            return null;
        }
        // bridge.target must be a GsonContext, or the cast throws.
        final GsonContext context = (GsonContext)bridge.target;
        final com2 gson = context.gson;
        // The map's runtime class, not a declared type, is passed to the serializer.
        Class<?> mapType = map.getClass();
        final JsonSink sink = new JsonSink();
        gson.import_(map, mapType, sink);
        return sink.build();
    }
}
