package core;

import java.io.File;

/** Names inside the resource keys of a custom watch face ("/resourceCharacter/digits/_0"). */
public final class PathUtils {

    private PathUtils() {
    }

    /** "Clock.TTF" -> "Clock"; a name without a dot stays as it is. */
    public static String removeExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The folder a resource key lies in: "/resourceCharacter/digits/_0" -> "digits". */
    public static String sanitize(String resourceKey) {
        File parent = new File(resourceKey).getParentFile();
        return parent != null ? parent.getName() : "";
    }
}
