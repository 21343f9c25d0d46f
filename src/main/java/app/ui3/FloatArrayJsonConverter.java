package app.ui3;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Type;

/**
 * A {@link JsonSerializer} that serializes a {@code float[]} (float array)
 * into a {@link JsonArray} by converting each {@code float} element
 * into a {@link Float} wrapper object.
 */
public class FloatArrayJsonConverter implements JsonSerializer {


    /**
     * Serializes a {@code float[]} object into a {@link JsonArray}.
     *
     * @param src     The source {@code float[]} object to serialize.
     * @param context Not used.
     * @return A {@link JsonArray} containing the float elements of the source array.
     */
    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        float[] floatArray = (float[]) src;
        // The array is pre-sized to the source length. A null source throws NullPointerException.
        JsonArray jsonArray = new JsonArray(floatArray.length);
        // Elements are boxed one by one in source order, and an empty array gives an empty result.
        for (float f : floatArray) {
            Float boxed = f;
            jsonArray.add(new JsonPrimitive(boxed));
        }
        return jsonArray;
    }
}
