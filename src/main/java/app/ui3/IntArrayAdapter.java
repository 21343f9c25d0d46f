/*
 * A Gson serializer that turns an int[] into a JSON array of number primitives in the same order.
 */
package app.ui3;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Type;

public class IntArrayAdapter implements JsonSerializer {
    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        int[] intArray = (int[]) src;
        // The length is only a capacity hint, and an empty array yields [].
        JsonArray jsonArray = new JsonArray(intArray.length);
        for (int value : intArray) {
            Integer boxed = value;
            jsonArray.add(new JsonPrimitive(boxed));
        }
        return jsonArray;
    }
}
