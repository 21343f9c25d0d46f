/*
 * Keeps a list of view entries and finds the first one whose wrapped view is the same object as
 * the given view. It compares by identity rather than equals and returns null when nothing
 * matches.
 */
package app.lifecycle;

import android.view.View;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class ViewTracker {

    public static final int DEFAULT_VALUE;

    public final ArrayList views = new ArrayList();

    static {
        DEFAULT_VALUE = 0;
        Pattern.compile("");
    }

    public final ViewEntry findByView(View view) {
        ArrayList views = this.views;
        int size = views.size();
        for (int i = 0; i < size; i++) {
            ViewEntry entry = (ViewEntry) views.get(i);
            if (entry.viewHelper.get() == view) {
                return entry;
            }
        }
        return null;
    }
}
