package app.ui3;

import app.ui4.TaskBridge;
import json.GsonContext;
import json.JsonSink;

import java.util.Set;

/**
 * Serializes a Set of strings into a Gson array, one element per entry.
 */
public class SetAdapterFactory implements com.google.gson.COM2_2 {
	@Override
	public final com.google.gson.COm2_2 throws_(Object obj, TaskBridge taskBridge) {
		Set set = (Set) obj;
		// Null and empty sets both give null rather than an empty array.
		if (set == null || set.isEmpty()) {
			return null;
		}
		com.google.gson.cOm2_2 array = new com.google.gson.cOm2_2();
		// Entries are cast to String, so a non-String entry throws ClassCastException.
		for (String str : (Set<String>) set) {
			com.google.gson.com2 gson = ((GsonContext) taskBridge.target).gson;
			gson.getClass();
			com.google.gson.COm2_2 element;
			if (str == null) {
				// Null entries use the shared coM2.class_ element instead of going through gson.
				element = com.google.gson.coM2.class_;
			} else {
				Class type = str.getClass();
				JsonSink jsonSink = new JsonSink();
				gson.import_(str, type, jsonSink);
				element = jsonSink.toElement();
			}
			array.throw_(element);
		}
		return array;
	}
}
