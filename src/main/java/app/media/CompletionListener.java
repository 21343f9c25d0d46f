/*
 * Notified through MediaPlayerEventDispatcher when playback reaches its end.
 */
package app.media;

public interface CompletionListener {
    void onCompletion(MediaSource mediaSource);
}
