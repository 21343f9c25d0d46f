/*
 * A Predicate that accepts a Path only when it differs from the stored file's path, so filtering a
 * stream of paths with it drops that single file. Every classId tests the same way, and the and,
 * or and negate methods defer to the interface defaults.
 */
package app.ble.util;


import java.io.File;
import java.nio.file.Path;
import java.util.function.Predicate;

public final class PathNotEqualPredicate implements Predicate {
    public final int classId;
    public final File file;

    public PathNotEqualPredicate(File file, int i) {
        this.classId = i;
        this.file = file;
    }

    public final Predicate and(Predicate predicate) {
        int i = this.classId;
        return Predicate.super.and(predicate);
    }

    public final Predicate negate() {
        switch (this.classId) {
            case 0:
                return Predicate.super.negate();
            case 1:
                return Predicate.super.negate();
            default:
                return Predicate.super.negate();
        }
    }

    public final Predicate or(Predicate predicate) {
        int i = this.classId;
        return Predicate.super.or(predicate);
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.classId;
        Path path = (Path) obj;
        switch (i) {
            case 0:
                // Path.equals compares paths as they are written, without resolving them, so a
                // relative and an absolute path to the same file count as different.
                return !path.equals(this.file.toPath());
            case 1:
                return !path.equals(this.file.toPath());
            default:
                return !path.equals(this.file.toPath());
        }
    }
}
