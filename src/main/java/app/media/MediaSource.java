/*
 * Empty marker type; MediaPlayerWrapper implements it, and listeners receive it as event source.
 */
package app.media;

public interface MediaSource {
}
