package util;

/** String-building helpers that the compiler outlined from string concatenations. */
public final class StringUtils {

    private StringUtils() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    /** prefix + text ("\0" + "abc" gives "\0abc"). */
    public static String prependTo(String prefix, String text) {
        return prefix + text;
    }

    public static String appendExtension(String name, String extension) {
        return name + extension;
    }

    public static String appendAndBuild(StringBuilder builder, String value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}
