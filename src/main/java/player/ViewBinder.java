/*
 * Attaches a given Android View to a player view.
 */
package player;

import android.view.View;

public interface ViewBinder {
    void bindView(PlayerView playerView, View view);
}
