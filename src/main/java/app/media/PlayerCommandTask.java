package app.media;
// Library code R8 merged in: the ad SDK's video player (its player, video model and cache types are the SDK's own, which no registry serves, and no stand-in rebuilds them); the app never runs it, so the original lines stay unchanged in these comments.

/*
import app.config.MediaEventListener;

import com.bytedance.sdk.component.lEW.IlO.IlO;
import com.bytedance.sdk.component.utils.vSq;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Iterator;

*/
/**
 * commandType selects the action: 0 creates, 1 starts, 2 and 3 post message 101, 4 posts 104, 5
 * drops the handler, any other value pauses.
 */
/*
public final class PlayerCommandTask implements Runnable {
    public final int commandType;
    public final MediaPlayerController playerHolder;

    public PlayerCommandTask(MediaPlayerController controller, int type) {
        this.commandType = type;
        this.playerHolder = controller;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.commandType) {
            case 0: {
                MediaPlayerController controller = this.playerHolder;
                // A player is created only when none exists, so repeating this command keeps the
                // current one.
                if (MediaPlayerController.getMediaSource(controller) == null) {
                    try {
                        MediaPlayerController.setMediaSource(controller, new MediaPlayerWrapper());
                    } catch (Throwable th) {
                        // If construction fails the source stays null and the setup below is
                        // skipped.
                        th.getMessage();
                    }
                    if (MediaPlayerController.getMediaSource(controller) != null) {
                        MediaPlayerController.getMediaSource(controller);
                        // The controller takes every listener role, so all events of the new
                        // wrapper return to it.
                        MediaPlayerController.setPlayerTag(controller, "0");
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).preparedListener = controller;
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).completionListener = controller;
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).errorListener = controller;
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).bufferingListener = controller;
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).seekListener = controller;
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).infoListener = controller;
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).sizeListener = controller;
                        // Looping is turned off so reaching the end is reported as completion
                        // instead of restarting.
                        try {
                            ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).player.setLooping(false);
                        } catch (Throwable th) {
                        }
                        // A new player starts unprepared, and start commands are ignored until
                        // preparation finishes.
                        MediaPlayerController.setPrepared(controller, false);
                        return;
                    }
                    return;
                }
                return;
            }
            case 1: {
                MediaPlayerController controller = this.playerHolder;
                // Start does nothing before preparation finishes or when no source exists.
                if (controller.isPrepared() && MediaPlayerController.getMediaSource(controller) != null) {
                    try {
                        ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).player.start();
                        // Listeners are held weakly; cleared entries are skipped, not removed.
                        Iterator it = MediaPlayerController.getListeners(controller).iterator();
                        while (it.hasNext()) {
                            Reference reference = (WeakReference) it.next();
                            if (!(reference == null || reference.get() == null)) {
                                ((MediaEventListener) reference.get()).onStarted(controller);
                            }
                        }
                        // State 206 is recorded only after start and notifications succeed; if
                        // start throws, state stays unchanged.
                        MediaPlayerController.setState(controller, 206);
                        return;
                    } catch (Throwable th) {
                        th.getMessage();
                        return;
                    }
                } else {
                    return;
                }
            }
            case 2: {
                MediaPlayerController controller = this.playerHolder;
                if (MediaPlayerController.getHandler(controller) != null) {
                    MediaPlayerController.getHandler(controller).sendEmptyMessage(101);
                    return;
                }
                return;
            }
            case 3: {
                MediaPlayerController controller = this.playerHolder;
                if (MediaPlayerController.getHandler(controller) != null) {
                    MediaPlayerController.getHandler(controller).sendEmptyMessage(101);
                    return;
                }
                return;
            }
            case 4: {
                MediaPlayerController controller = this.playerHolder;
                if (MediaPlayerController.getHandler(controller) != null) {
                    MediaPlayerController.getHandler(controller).sendEmptyMessage(104);
                    return;
                }
                return;
            }
            case 5: {
                MediaPlayerController controller = this.playerHolder;
                // Acts only on a handler that has a looper.
                if (MediaPlayerController.getHandler(controller) != null && MediaPlayerController.getHandler(controller).getLooper() != null) {
                    try {
                        IlO.IlO().IlO(MediaPlayerController.getHandler(controller));
                        // With the handler cleared, commands 2, 3 and 4 no longer post anything.
                        MediaPlayerController.setHandler(controller, (vSq) null);
                        return;
                    } catch (Throwable th) {
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                MediaPlayerController controller = this.playerHolder;
                // No null check here: a missing source throws, the error is swallowed, and state
                // and playing flag stay unchanged.
                try {
                    ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).player.pause();
                    // State 207 is set together with playing = false.
                    MediaPlayerController.setState(controller, 207);
                    MediaPlayerController.setPlaying(controller, false);
                    return;
                } catch (Throwable th) {
                    return;
                }
            }
        }
    }
}

*/