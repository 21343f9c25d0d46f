package common;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** String helpers of the bindings and the touch screen. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** Whether any of the ids (by its text) is one of the parts: {"128", "512"} and [512L] gives true. */
    public static boolean containsAny(String[] parts, List<?> ids) {
        List<String> list = Arrays.asList(parts);
        for (Object id : ids) {
            if (list.contains(String.valueOf(id))) {
                return true;
            }
        }
        return false;
    }

    /** The bytes as text; the shift of the code's hidden names is not undone. */
    public static String decode(int shift, byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
