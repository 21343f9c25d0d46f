/*
 * Receives new video dimensions; MediaPlayerEventDispatcher passes 1 and 1 as aspect ratio.
 */
package app.media;

public interface VideoSizeListener {
    void onVideoSizeChanged(MediaSource mediaSource, int width, int height, int sarNum, int sarDen);
}
