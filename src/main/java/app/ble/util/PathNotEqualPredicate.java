package app.ble.util;

import j$.io.FileRetargetClass;
import j$.nio.file.Path;
import j$.util.function.Predicate$_CC;

import java.io.File;
import java.util.function.Predicate;

/**
 * Keeps every Path except the one for the held file. classId does not change the result, because
 * every branch makes the same comparison.
 */
public final class PathNotEqualPredicate implements Predicate {
    public final int classId;
    public final File file;

    public PathNotEqualPredicate(File file, int i) {
        this.classId = i;
        this.file = file;
    }

    public final Predicate and(Predicate predicate) {
        int i = this.classId;
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        switch (this.classId) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    public final Predicate or(Predicate predicate) {
        int i = this.classId;
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        int i = this.classId;
        Path path = (Path) obj;
        // Path.equals compares paths as given, so a relative form and an absolute form of the same
        // file count as different.
        switch (i) {
            case 0:
                return !path.equals(FileRetargetClass.toPath(this.file));
            case 1:
                return !path.equals(FileRetargetClass.toPath(this.file));
            default:
                return !path.equals(FileRetargetClass.toPath(this.file));
        }
    }
}
