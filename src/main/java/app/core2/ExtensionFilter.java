/*
 * Accepts file names whose last extension exactly matches one of the given strings.
 */
package app.core2;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFilter implements FilenameFilter {
    public final String[] extensions;
    public ExtensionFilter(String... extensions) {
        this.extensions = extensions;
    }

    @Override
    public final boolean accept(File file, String str) {
        int lastIndexOf = str.lastIndexOf(".");
        // A name with no dot, or one ending in a dot, is rejected. "a.tar.gz" yields "gz", which
        // is compared case-sensitively. If no extensions are given, nothing passes.
        if (lastIndexOf > -1 && lastIndexOf != str.length() - 1) {
            String substring = str.substring(lastIndexOf + 1);
            for (String equals : extensions) {
                if (substring.equals(equals)) {
                    return true;
                }
            }
        }
        return false;
    }
}
