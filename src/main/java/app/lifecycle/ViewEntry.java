/*
 * Pairs a view wrapped in a WeakValue with two other values: its class's canonical name, read once
 * at construction (null for anonymous classes), and a FriendlyObstruction.
 */
package app.lifecycle;

import android.view.View;

import app.detection.model.FriendlyObstruction;
import app.weakref.WeakValue;

public final class ViewEntry {

    public final WeakValue viewHelper;

    public final String viewClassName;

    public final FriendlyObstruction obstruction;

    public ViewEntry(View view, FriendlyObstruction listener) {
        viewHelper = new WeakValue(view);
        viewClassName = view.getClass().getCanonicalName();
        obstruction = listener;
    }
}
