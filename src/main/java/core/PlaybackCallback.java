package core;

import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;

import java.util.List;

import hu.selronia.quatedex.AndroidNotificationListenerService;
import hu.selronia.quatedex.DeviceIntentService;

/**
 * The notification listener's audio playback callback: a change of what plays sends the music
 * state to the watch, as the media session callbacks do.
 */
public final class PlaybackCallback extends AudioManager.AudioPlaybackCallback {
    public final AndroidNotificationListenerService service;

    public PlaybackCallback(AndroidNotificationListenerService service) {
        this.service = service;
    }

    @Override
    public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
        super.onPlaybackConfigChanged(configs);
        DeviceIntentService.throttleAndPost();
    }
}
