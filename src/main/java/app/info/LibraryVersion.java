/*
 * Holds a library's name and version as an immutable pair, with equality, hashing and a text form
 * all built from both fields, so equal pairs count once in hash-based sets such as those
 * LibraryVersions joins.
 */
package app.info;

import text.StringUtils;

public final class LibraryVersion {
    public final String name;
    public final String version;

    /**
     * Rejects a null version with a NullPointerException after name is already assigned; name
     * itself isn't checked, though equals and hashCode call methods on it.
     */
    public LibraryVersion(String name, String version) {
        this.name = name;
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion libraryVersion = (LibraryVersion) obj;
            String str = libraryVersion.name;
            if (this.name.equals(str) && this.version.equals(libraryVersion.version)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return ((this.name.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.name);
        sb.append(", version=");
        return StringUtils.appendField(sb, this.version, "}");
    }
}
