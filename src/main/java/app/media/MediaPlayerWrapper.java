/*
 * Wraps one MediaPlayer and routes all of its callbacks to one MediaPlayerEventDispatcher that is
 * built around this wrapper. The constructor creates the player under a private lock. Below API
 * 28, it tries to attach a SubtitleController with a Handler through reflection, then sets the
 * audio stream type and registers the dispatcher. The public listener fields hold the callbacks;
 * reset clears them without touching the player. The surface field is released explicitly or on
 * finalization, and seekTo maps numeric modes to the seek variants available on the running API
 * level.
 */
package app.media;

import app.config.ConfigManager;
import app.ui2.DeviceApiHelper;

/*
import mediasource.CachedMediaDataSource;
*/

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Surface;

import java.io.IOException;
import java.lang.reflect.Field;

public final class MediaPlayerWrapper implements MediaSource {
    public final MediaPlayer player;

    public VideoSizeListener sizeListener;

    public final MediaPlayerEventDispatcher eventListener;

    /**
     * Monitor held while the MediaPlayer is constructed.
     */
    public final Object lock;
    public PreparedListener preparedListener;

    public InfoListener infoListener;

    public MediaErrorListener errorListener;

    public CompletionListener completionListener;
    public BufferingListener bufferingListener;

    public MediaErrorReceiver seekListener;

    // The ad SDK's video cache source (mediasource.CachedMediaDataSource, whose types no registry serves), kept as it was:
    /*
    public CachedMediaDataSource sourceListener;
    */

    public Surface surface;
    /**
     * Volatile, so a write on one thread is visible to reads on other threads.
     */
    public volatile boolean released;
    public boolean muted = false;

    public MediaPlayerWrapper() {
        MediaPlayer mediaPlayer;
        Object obj = new Object();
        this.lock = obj;
        synchronized (obj) {
            mediaPlayer = new MediaPlayer();
        }
        this.player = mediaPlayer;
        // Before API 28, give the player a SubtitleController whose mHandler is set, via reflection
        if (Build.VERSION.SDK_INT < 28) {
            // Any reflection failure in this block, including a missing class, constructor or
            // method, is swallowed, and the player is used without a subtitle anchor.
            try {
                Class<?> timeProviderClass = Class.forName("android.media.MediaTimeProvider");
                Class<?> controllerClass = Class.forName("android.media.SubtitleController");
                Class<?> anchorClass = Class.forName("android.media.SubtitleController$Anchor");
                Class<?> listenerClass = Class.forName("android.media.SubtitleController$Listener");
                // The controller gets the application context, with null for both the time
                // provider and the listener.
                Object subtitleController = controllerClass.getConstructor(Context.class, timeProviderClass, listenerClass).newInstance(ConfigManager.appContext, null, null);
                Field declaredField = controllerClass.getDeclaredField("mHandler");
                declaredField.setAccessible(true);
                // The anchor is installed only when the Handler was stored; accessibility is reset
                // to false whether or not the store worked.
                boolean handlerSet;
                try {
                    declaredField.set(subtitleController, new Handler());
                    handlerSet = true;
                } catch (Throwable th) {
                    handlerSet = false;
                }
                declaredField.setAccessible(false);
                if (handlerSet) {
                    mediaPlayer.getClass().getMethod("setSubtitleAnchor", controllerClass, anchorClass).invoke(mediaPlayer, subtitleController, null);
                }
            } catch (Throwable th) {
            }
        }
        try {
            // 3 is the value of AudioManager.STREAM_MUSIC; a failure here is ignored so
            // construction still finishes.
            mediaPlayer.setAudioStreamType(3);
        } catch (Throwable th) {
        }
        // The dispatcher must be assigned before registerListeners, which reads this field and
        // would otherwise register null.
        this.eventListener = new MediaPlayerEventDispatcher(this);
        registerListeners();
    }

    public final void setDataSource(String str) throws IOException {
        Uri parse = Uri.parse(str);
        String scheme = parse.getScheme();
        if (!TextUtils.isEmpty(scheme) && scheme.equalsIgnoreCase("file")) {
            this.player.setDataSource(parse.getPath());
        } else {
            this.player.setDataSource(str);
        }
    }

    public final void reset() {
        // Clears only the callback fields; the player, the surface and the released flag keep
        // their state.
        this.preparedListener = null;
        this.bufferingListener = null;
        this.completionListener = null;
        this.seekListener = null;
        this.sizeListener = null;
        this.errorListener = null;
        this.infoListener = null;
    }

    @Override // java.lang.Object
    public final void finalize() throws Throwable {
        super.finalize();
        // Releases the surface once the object is finalized, after the superclass finalizer runs.
        releaseSurface();
    }

    public final void releaseSurface() {
        try {
            Surface surface = this.surface;
            if (surface != null) {
                surface.release();
                // Clearing the field makes later calls no-ops, so releasing more than once is
                // harmless; errors from release are swallowed.
                this.surface = null;
            }
        } catch (Throwable th) {
        }
    }

    public final void registerListeners() {
        MediaPlayer mediaPlayer = this.player;
        MediaPlayerEventDispatcher mediaPlayerEventDispatcher = this.eventListener;
        // One dispatcher serves all seven player callbacks, so all events arrive through the same
        // object.
        mediaPlayer.setOnPreparedListener(mediaPlayerEventDispatcher);
        mediaPlayer.setOnBufferingUpdateListener(mediaPlayerEventDispatcher);
        mediaPlayer.setOnCompletionListener(mediaPlayerEventDispatcher);
        mediaPlayer.setOnSeekCompleteListener(mediaPlayerEventDispatcher);
        mediaPlayer.setOnVideoSizeChangedListener(mediaPlayerEventDispatcher);
        mediaPlayer.setOnErrorListener(mediaPlayerEventDispatcher);
        mediaPlayer.setOnInfoListener(mediaPlayerEventDispatcher);
    }

    /**
     * On API 26 and later, modes 0 to 3 select previous sync, next sync, closest sync or exact
     * frame; other modes and older APIs use the plain seek. Position is truncated to int
     * milliseconds.
     */
    public final void seekTo(long position, int mode) {
        if (Build.VERSION.SDK_INT >= 26) {
            if (mode == 0) {
                DeviceApiHelper.seekToPreviousSync(this.player, (int) position);
                return;
            } else if (mode == 1) {
                DeviceApiHelper.seekToNextSync(this.player, (int) position);
                return;
            } else if (mode == 2) {
                DeviceApiHelper.seekToClosestSync(this.player, (int) position);
                return;
            } else if (mode != 3) {
                this.player.seekTo((int) position);
                return;
            } else {
                MediaNotifications.seekToExact(this.player, (int) position);
                return;
            }
        }
        // The (int) cast keeps the low 32 bits, so 2147483648 ms becomes -2147483648.
        this.player.seekTo((int) position);
    }
}
