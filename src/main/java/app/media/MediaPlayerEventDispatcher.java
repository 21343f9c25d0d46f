/*
 * Receives all seven MediaPlayer callbacks and forwards each to the matching listener field of a
 * MediaPlayerWrapper, passing the wrapper rather than the raw MediaPlayer. Listener fields are
 * read when each event fires, so assigning or clearing them later takes effect without
 * re-registering. The wrapper is held through a WeakReference, so the player's reference to this
 * dispatcher does not by itself keep the wrapper alive; once it is collected, events are dropped.
 * Every callback catches any Throwable, so a listener failure never propagates into the player's
 * callback thread.
 */
package app.media;

import android.media.MediaPlayer;

import java.lang.ref.WeakReference;

public final class MediaPlayerEventDispatcher implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {
    public final WeakReference wrapperRef;

    public MediaPlayerEventDispatcher(MediaPlayerWrapper wrapper) {
        this.wrapperRef = new WeakReference(wrapper);
    }

    @Override // android.media.MediaPlayer.OnBufferingUpdateListener
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        BufferingListener bufferingListener;
        try {
            MediaPlayerWrapper wrapper = (MediaPlayerWrapper) this.wrapperRef.get();
            // A collected wrapper or an unset listener drops the event silently; the other void
            // callbacks follow the same rule.
            if (wrapper != null && (bufferingListener = wrapper.bufferingListener) != null) {
                bufferingListener.onBufferingUpdate(wrapper, percent);
            }
        } catch (Throwable th) {
        }
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        CompletionListener completionListener;
        try {
            MediaPlayerWrapper wrapper = (MediaPlayerWrapper) this.wrapperRef.get();
            if (wrapper != null && (completionListener = wrapper.completionListener) != null) {
                completionListener.onCompletion(wrapper);
            }
        } catch (Throwable th) {
        }
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        MediaPlayerWrapper wrapper;
        try {
            wrapper = (MediaPlayerWrapper) this.wrapperRef.get();
            if (wrapper == null) {
                return false;
            }
        } catch (Throwable th) {
            return false;
        }
        // Fetching the wrapper and running the listener are guarded separately, but both failure
        // paths end in false.
        try {
            MediaErrorListener mediaErrorListener = wrapper.errorListener;
            return mediaErrorListener != null && mediaErrorListener.onError(wrapper, what, extra);
        } catch (Throwable th) {
            return false;
        }
    }

    @Override // android.media.MediaPlayer.OnInfoListener
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        MediaPlayerWrapper wrapper;
        try {
            wrapper = (MediaPlayerWrapper) this.wrapperRef.get();
            if (wrapper == null) {
                return false;
            }
        } catch (Throwable th) {
            return false;
        }
        try {
            InfoListener infoListener = wrapper.infoListener;
            return infoListener != null && infoListener.onInfo(wrapper, what, extra);
        } catch (Throwable th) {
            return false;
        }
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PreparedListener preparedListener;
        try {
            MediaPlayerWrapper wrapper = (MediaPlayerWrapper) this.wrapperRef.get();
            if (wrapper != null && (preparedListener = wrapper.preparedListener) != null) {
                preparedListener.onPrepared(wrapper);
            }
        } catch (Throwable th) {
        }
    }

    @Override // android.media.MediaPlayer.OnSeekCompleteListener
    public final void onSeekComplete(MediaPlayer mediaPlayer) {
        MediaErrorReceiver mediaErrorReceiver;
        try {
            MediaPlayerWrapper wrapper = (MediaPlayerWrapper) this.wrapperRef.get();
            // Seek completion is delivered through the MediaErrorReceiver held in seekListener.
            if (wrapper != null && (mediaErrorReceiver = wrapper.seekListener) != null) {
                mediaErrorReceiver.onMediaEvent(wrapper);
            }
        } catch (Throwable th) {
        }
    }

    @Override // android.media.MediaPlayer.OnVideoSizeChangedListener
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        VideoSizeListener videoSizeListener;
        try {
            MediaPlayerWrapper wrapper = (MediaPlayerWrapper) this.wrapperRef.get();
            if (wrapper != null && (videoSizeListener = wrapper.sizeListener) != null) {
                // The platform callback carries no sample aspect ratio, so 1 and 1 are passed as
                // numerator and denominator.
                videoSizeListener.onVideoSizeChanged(wrapper, width, height, 1, 1);
            }
        } catch (Throwable th) {
        }
    }
}
