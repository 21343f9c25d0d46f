package app.media;
// Library code R8 merged in: the ad SDK's video player (its player, video model and cache types are the SDK's own, which no registry serves, and no stand-in rebuilds them); the app never runs it, so the original lines stay unchanged in these comments.

/*
import com.bytedance.sdk.openadsdk.core.rp.tV.EO;

*/
/**
 * Progress tick that stores the current position, notifies progress, then reposts message 100 with
 * no delay.
 */
/*
public final class PositionSaveTask implements Runnable {

    public boolean positionSaved;

    public long savedPosition;
    public final EO playerRef;

    public PositionSaveTask(EO player) {
        this.playerRef = player;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EO player = this.playerRef;
        if (MediaPlayerController.getMediaSource(player) != null) {
            try {
                // Once positionSaved is set, the stored position is kept as is, but progress is
                // still reported.
                if (!this.positionSaved) {
                    MediaPlayerWrapper wrapper = (MediaPlayerWrapper) MediaPlayerController.getMediaSource(player);
                    long position = 0;
                    try {
                        position = wrapper.player.getCurrentPosition();
                    } catch (Throwable th) {
                    }
                    // A failed position read counts as 0; max ensures the stored position never
                    // falls below savedPosition.
                    MediaPlayerController.setCurrentPosition(player, Math.max(this.savedPosition, position));
                }
                MediaPlayerController.notifyProgress(player);
            } catch (Throwable th) {
                th.toString();
            }
        }
        // Rescheduling happens even when no source exists.
        if (MediaPlayerController.getHandler(player) != null) {
            MediaPlayerController.getHandler(player).sendEmptyMessageDelayed(100, 0L);
        }
    }
}

*/