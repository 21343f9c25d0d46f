/*
 * Player component that exposes its Android View, plays, releases, mutes, shows a poster drawable
 * and binds to a target.
 */
package player;

import android.graphics.drawable.Drawable;
import android.view.View;

import component.PlayerComponent;

import java.lang.ref.WeakReference;

public interface PlayerView extends PlayerComponent {
    void bindTarget(Object target, WeakReference reference, boolean flag);

    View getView();

    void play();

    void release();

    void setMuted(boolean muted);

    void setPoster(Drawable drawable);
}
