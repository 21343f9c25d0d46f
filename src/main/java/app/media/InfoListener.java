/*
 * Receives info codes; its boolean result goes back to MediaPlayer.
 */
package app.media;

public interface InfoListener {
    boolean onInfo(MediaSource mediaSource, int what, int extra);
}
