/*
 * Pairs an owning view entry with a growing message list that starts with the constructor's
 * message, null included.
 */
package app.overlay;

import app.lifecycle.ViewEntry;

import java.util.ArrayList;

public final class OverlayTracker {

    public final ViewEntry owner;
    public final ArrayList<String> messages = new ArrayList<>();


    public OverlayTracker(ViewEntry owner, String message) {
        this.owner = owner;
        messages.add(message);
    }
}
