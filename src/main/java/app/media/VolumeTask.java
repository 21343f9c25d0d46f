package app.media;
// Library code R8 merged in: the ad SDK's video player (its player, video model and cache types are the SDK's own, which no registry serves, and no stand-in rebuilds them); the app never runs it, so the original lines stay unchanged in these comments.

/*
import android.media.MediaPlayer;

*/
/**
 * taskType 0 applies the mute flag to the live player's volume; any other value only records the
 * flag on the wrapper.
 */
/*
public final class VolumeTask implements Runnable {
    public final MediaPlayerController playerHolder;
    public final int taskType;
    public final boolean volumeMuted;

    public VolumeTask(MediaPlayerController controller, boolean muted, int type) {
        this.taskType = type;
        this.playerHolder = controller;
        this.volumeMuted = muted;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.taskType) {
            case 0: {
                boolean muted = this.volumeMuted;
                MediaPlayerController controller = this.playerHolder;
                // Skipped after release or before a source exists, so a late task never touches a
                // released player.
                if (!controller.isReleased() && MediaPlayerController.getMediaSource(controller) != null) {
                    try {
                        MediaPlayerController.setMuted(controller, muted);
                        MediaPlayer mediaPlayer = ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).player;
                        if (mediaPlayer != null) {
                            // Mute is volume 0 on both channels; unmuting restores full volume
                            // 1.0, not an earlier level.
                            if (muted) {
                                mediaPlayer.setVolume(0.0f, 0.0f);
                                return;
                            } else {
                                mediaPlayer.setVolume(1.0f, 1.0f);
                                return;
                            }
                        }
                        return;
                    } catch (Throwable th) {
                        // Errors from a player in an illegal state are ignored.
                        return;
                    }
                } else {
                    return;
                }
            }
            // Records the flag without changing the player's volume.
            default: {
                MediaPlayerController controller = this.playerHolder;
                if (MediaPlayerController.getMediaSource(controller) != null) {
                    ((MediaPlayerWrapper) MediaPlayerController.getMediaSource(controller)).muted = this.volumeMuted;
                    return;
                }
                return;
            }
        }
    }
}

*/