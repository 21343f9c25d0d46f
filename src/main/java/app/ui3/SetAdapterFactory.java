/*
 * Gson serializer that writes a set of strings as a JSON array, passing each element through the
 * serialization context.
 */
package app.ui3;

import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import java.lang.reflect.Type;

import java.util.Set;

public class SetAdapterFactory implements JsonSerializer {
	@Override
	public final JsonElement serialize(Object obj, Type typeOfSrc, JsonSerializationContext taskBridge) {
		Set set = (Set) obj;
		// A null or empty set yields null rather than an empty array.
		if (set == null || set.isEmpty()) {
			return null;
		}
		JsonArray array = new JsonArray();
		// Each element is cast to String here, so any other element type throws
		// ClassCastException. Each string is serialized with its runtime class.
		for (String str : (Set<String>) set) {
			JsonElement element;
			if (str == null) {
				// Null entries use the shared JsonNull element instead of going through gson.
				element = JsonNull.INSTANCE;
			} else {
				Class type = str.getClass();
				element = taskBridge.serialize(str, type);
			}
			array.add(element);
		}
		return array;
	}
}
