package trace;

import android.os.Trace;

/** Opens a named systrace section; the caller closes it with Trace.endSection(). */
public final class SectionTracer {
    private SectionTracer() {
    }

    public static void beginSection(String name) {
        Trace.beginSection(name);
    }
}
