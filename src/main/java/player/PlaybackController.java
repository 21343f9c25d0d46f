package player;

import app.config.PlayerStateQuery;

/**
 * Playback control; the view it drives is reached through getPlayerView.
 */
public interface PlaybackController {
    int getBufferPercent();

    long getBufferedPosition();

    long getDuration();

    long getPosition();

    PlayerStateQuery getStatus();

    int getVolume();

    boolean isBuffering();

    boolean isMuted();

    boolean isPlaying();

    void pause();

    void prepare();

    void reset();

    void seekTo(long position);

    /**
     * Takes a PlayProgressListener, not the ProgressListener interface of this package.
     */
    void setProgressListener(PlayProgressListener listener);

    boolean setPlaybackRate(float rate);

    void showMessage(boolean flag, String message);

    void start();

    // Takes the ad SDK's video model (no registry serves it), kept as it was:
    /*
    boolean setDownloadTask(com.bykv.vk.openvk.IlO.IlO.IlO.EO.Com1_2 downloadTask);
    */

    PlayerView getPlayerView();
}
