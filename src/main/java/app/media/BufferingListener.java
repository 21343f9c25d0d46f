/*
 * Receives buffering percentage, with the wrapper passed as source.
 */
package app.media;

public interface BufferingListener {
    void onBufferingUpdate(MediaSource mediaSource, int percent);
}
