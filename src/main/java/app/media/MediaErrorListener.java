/*
 * Receives player errors; returning true tells MediaPlayer it was handled.
 */
package app.media;

public interface MediaErrorListener {
    boolean onError(MediaSource mediaSource, int what, int extra);
}
