package files;

/** File name parts. */
public final class FileNameUtils {

    private FileNameUtils() {
    }

    /** "Clock.TTF" -> "TTF"; "" when the name has no extension. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot >= 0 && dot < name.length() - 1 ? name.substring(dot + 1) : "";
    }
}
