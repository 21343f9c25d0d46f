package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import java.util.Map;

/** Static helpers that the app's code shares (merged into one class by the release build). */
public final class com7_2 {
    private com7_2() {
    }

    /** Puts two layout tags with their layout ids into the map. */
    @SuppressWarnings("unchecked")
    public static void const_(int firstId, Map map, String firstTag, int secondId, String secondTag) {
        map.put(firstTag, firstId);
        map.put(secondTag, secondId);
    }

    /** A one-entry argument map (the companion-device screen's macAddress argument). */
    public static java.util.HashMap synchronized_(String key, Object value) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(key, value);
        return map;
    }

    /** An explicit intent for the component with the given action. */
    public static Intent default__2(Context context, Class<?> component, String action) {
        Intent intent = new Intent(context, component);
        intent.setAction(action);
        return intent;
    }

    /** The builder's text with the flag and the closing character appended. */
    public static String interface_(StringBuilder builder, boolean flag, char last) {
        return builder.append(flag).append(last).toString();
    }

    /** The number followed by the text. */
    public static String while_(int number, String text) {
        return number + text;
    }
}
