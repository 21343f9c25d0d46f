/*
 * Names the three kinds of watch face resource, each mapped to a directory segment built from the
 * constant's own name.
 */
package watchface;

import java.io.File;

public enum ResourceKind {
    resourceCharacter,
    resourceIcon,
    resourceImage
    ;
    private final String directoryName;

    ResourceKind() {
        // For example, resourceIcon gives "/resourceIcon/" when the separator is "/".
        this.directoryName = File.separator + this.name() + File.separator;
    }

    // Methods
    public final String getDirectoryName() { return directoryName; }
}
