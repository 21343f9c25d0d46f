/*
 * Single-argument callback; MediaPlayerWrapper's seekListener uses it for seek completion.
 */
package app.media;

public interface MediaErrorReceiver {
    void onMediaEvent(MediaSource mediaSource);
}
