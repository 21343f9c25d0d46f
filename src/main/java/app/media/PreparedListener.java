/*
 * Notified through MediaPlayerEventDispatcher when the wrapped player finishes preparing.
 */
package app.media;

public interface PreparedListener {
    void onPrepared(MediaSource mediaSource);
}
