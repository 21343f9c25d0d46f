/*
 * Process-wide singleton holding a mutable Context field that other code sets and reads.
 */
package app.lifecycle;

import android.content.Context;

public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();

    public Context context;
}
