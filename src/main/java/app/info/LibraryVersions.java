/*
 * Builds a space-separated "name/version" summary of libraries: the constructor's set is joined
 * once and kept, while the TypedDelegate's set is reread on each describe call, so later additions
 * show up.
 */
package app.info;

import java.util.Collections;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {
    public final String summary;
    public final TypedDelegate holder;

    public LibraryVersions(Set set, TypedDelegate typedDelegate) {
            this.summary = joinLibraries(set);
            this.holder = typedDelegate;
    }

    /**
     * Returns the fixed summary when the holder's set is empty, else appends a space and its
     * entries: summary "a/v" plus entry b/w gives "a/v b/w".
     */
    public final String describe() {
            TypedDelegate holder = this.holder;
            Set unmodifiableSet;
            synchronized ((HashSet) holder.delegate) {
                    unmodifiableSet = Collections.unmodifiableSet((HashSet) holder.delegate);
            }
            if (unmodifiableSet.isEmpty()) {
                    return this.summary;
            }
            return this.summary + " " + joinLibraries(holder.getUnmodifiableSet());
    }

    /**
     * Separators go only between entries, and the order follows the set's iterator.
     */
    public static String joinLibraries(Set set) {
            StringBuilder sb = new StringBuilder();
            Iterator it = set.iterator();
            while (it.hasNext()) {
                    LibraryVersion libraryVersion = (LibraryVersion) it.next();
                    sb.append(libraryVersion.name);
                    sb.append('/');
                    sb.append(libraryVersion.version);
                    if (it.hasNext()) {
                            sb.append(' ');
                    }
            }
            return sb.toString();
    }
}
