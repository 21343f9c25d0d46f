package app.ui3;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import java.lang.reflect.Type;

/**
 * A {@link JsonSerializer} that serializes an {@link Integer} value.
 * {@code null} and zero values are serialized to {@code null}.
 */
public class IntegerJsonConverter implements JsonSerializer {

    /**
     * Serializes an {@link Integer} value into a {@link JsonElement} value.
     * Serialization only occurs if the integer is non-null and not zero.
     *
     * @param src     The source {@link Integer} object to serialize.
     * @param context Not used.
     * @return A {@link JsonPrimitive} wrapping the integer value, or {@code null} if the input is {@code null} or {@code 0}.
     */
    @Override
    public final JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
        Integer integer = (Integer) src;
        // Zero is treated like null. Both produce a null result, so a zero value cannot be told
        // apart from a missing one.
        if (integer == null || integer.intValue() == 0) {
            return null;
        }
        return new JsonPrimitive(integer);
    }
}
