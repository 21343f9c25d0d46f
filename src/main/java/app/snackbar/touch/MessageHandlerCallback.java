package app.snackbar.touch;
// Library code R8 merged in: an ad session's timeout handler and an image library's frame-loader handler (their types are not in the tree; the served image library has its own); the app never builds it, so the original lines stay unchanged in these comments.

/*
import android.os.Handler;
import android.os.Message;

import frames.FrameLoader;
import frames.FrameTarget;

*/
/**
 * Kind 0 handles timeout messages for an AdSessionConfig. Any other kind dispatches frame-loader
 * messages.
 */
/*
public final class MessageHandlerCallback implements Handler.Callback {
    public final int kind;
    public final Object owner;

    public MessageHandlerCallback(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        int i = this.kind;
        boolean z = false;
        Object obj = this.owner;
        switch (i) {
            case 0:
                if (message.what == 0) {
                    AdSessionConfig adSessionParam = (AdSessionConfig) obj;
                    AnimatorHolder callback = (AnimatorHolder) message.obj;
                    // The check and the cancel share the lock. A message whose callback is neither
                    // current nor next is stale and is ignored.
                    synchronized (adSessionParam.lock) {
                        if (((AnimatorHolder) adSessionParam.current) == callback || ((AnimatorHolder) adSessionParam.next) == callback) {
                            adSessionParam.cancelLocked(callback, 2);
                        }
                    }
                    // what 0 is reported as handled even when the message was stale.
                    z = true;
                    return z;
                }
                return z;
            default:
                FrameLoader callback2 = (FrameLoader) obj;
                int i2 = message.what;
                if (i2 == 1) {
                    callback2.onFrameReady((FrameTarget) message.obj);
                    return true;
                } else if (i2 == 2) {
                    FrameTarget target = (FrameTarget) message.obj;
                    // what 2 clears the target but returns false, so the Handler still sees the
                    // message.
                    callback2.manager.clear(target);
                }
                return false;
        }
    }
}

*/