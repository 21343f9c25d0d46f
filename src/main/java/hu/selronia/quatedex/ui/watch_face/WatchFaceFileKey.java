/*
 * Identity for a watch-face file that changes when the file changes: the hash mixes the File, its
 * name, its length and its last-modified time, read once at construction. Two keys are equal only
 * when both the File and this snapshot hash match, so a key made before a file was rewritten
 * differs from one made after. A null file gives hash 0 and empty strings.
 */
package hu.selronia.quatedex.ui.watch_face;

import java.util.Objects;

import java.io.File;

public final class WatchFaceFileKey {
    public final File mData;
    public final int mHash;
    /** The file and its snapshot hash under the names the watch-face lists read them by. */
    public final File file;
    public final int hash;

    public WatchFaceFileKey(File data) {
        this.mData = data;
        if (this.mData != null) {
            this.mHash = Objects.hash(this.mData, this.mData.getName(), Long.valueOf(this.mData.length()), Long.valueOf(this.mData.lastModified()));
        } else {
            this.mHash = 0;
        }
        this.file = this.mData;
        this.hash = this.mHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || WatchFaceFileKey.class != other.getClass()) {
            return false;
        }
        WatchFaceFileKey that = (WatchFaceFileKey) other;
        return this.mHash == that.mHash && Objects.equals(this.mData, that.mData);
    }

    @Override
    public final int hashCode() {
        int result = this.mData != null ? this.mData.hashCode() : 0;
        return (result * 31) + this.mHash;
    }

    public final String getKey() {
        // For a file "a.zip" with hash 42, toString gives "a.zip:42" and the key is "a.zip:42:42".
        return this.mData != null ? toString() + ":" + this.mHash : "";
    }

    @Override
    public final String toString() {
        return this.mData != null ? this.mData.getName() + ":" + this.mHash : "";
    }
}
