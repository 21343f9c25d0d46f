package queries;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function1;

/**
 * Whether a notification group already lists the package (kind 1): true when hh_notification has a
 * row with that package name. Run through DBUtil.performBlocking, read-only.
 */
public final class PackageExistsQuery implements Function1 {
    public final String packageName;
    public final int kind;

    public PackageExistsQuery(String packageName, int kind) {
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object connection) {
        SQLiteStatement statement = ((SQLiteConnection) connection)
                .prepare("SELECT EXISTS(SELECT 1 FROM hh_notification WHERE `package_name` = ?)");
        try {
            statement.bindText(1, packageName);
            return statement.step() && statement.getLong(0) != 0L;
        } finally {
            statement.close();
        }
    }
}
