/*
 * Forwards every change a MediaController reports to DeviceIntentService.throttleAndPost(),
 * ignoring the values passed in. This covers audio info, extras, metadata, playback state, queue,
 * queue title, session end and session events. Each override calls super first and then posts, so
 * any limiting of bursts is left to throttleAndPost.
 */
package app.core2;

import android.media.MediaMetadata;
import android.media.session.MediaController;
import android.media.session.PlaybackState;
import android.os.Bundle;

import hu.selronia.quatedex.DeviceIntentService;

import java.util.List;

/**
 * None of these callbacks run until an instance is registered on a MediaController through
 * registerCallback.
 */
public final class MediaSessionCallback extends MediaController.Callback {
    @Override
    public final void onAudioInfoChanged(final MediaController.PlaybackInfo info) {
        super.onAudioInfoChanged(info);
        DeviceIntentService.throttleAndPost();
    }

    @Override
    public final void onExtrasChanged(final Bundle extras) {
        super.onExtrasChanged(extras);
        DeviceIntentService.throttleAndPost();
    }

    @Override
    public final void onMetadataChanged(final MediaMetadata metadata) {
        super.onMetadataChanged(metadata);
        DeviceIntentService.throttleAndPost();
    }

    @Override
    public final void onPlaybackStateChanged(final PlaybackState state) {
        super.onPlaybackStateChanged(state);
        DeviceIntentService.throttleAndPost();
    }

    @Override
    public final void onQueueChanged(final List queue) {
        super.onQueueChanged(queue);
        DeviceIntentService.throttleAndPost();
    }

    @Override
    public final void onQueueTitleChanged(final CharSequence title) {
        super.onQueueTitleChanged(title);
        DeviceIntentService.throttleAndPost();
    }

    @Override
    public final void onSessionDestroyed() {
        // The end of a session posts as well, like any other change, and nothing here unregisters
        // the callback.
        super.onSessionDestroyed();
        DeviceIntentService.throttleAndPost();
    }

    @Override
    public final void onSessionEvent(final String event, final Bundle extras) {
        super.onSessionEvent(event, extras);
        DeviceIntentService.throttleAndPost();
    }
}
