package viewcompat;

import android.view.ViewGroup;

/** Suppresses or resumes a view group's layout passes. */
public final class SuppressLayoutCompat {
    private SuppressLayoutCompat() {
    }

    public static void suppressLayout(ViewGroup view, boolean suppressed) {
        view.suppressLayout(suppressed);
    }
}
