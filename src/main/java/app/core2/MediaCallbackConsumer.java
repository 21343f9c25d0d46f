/*
 * Registers the owning notification listener service's session callback on each media controller
 * it receives. Callbacks are delivered on the service's intent handler, so they run on that
 * handler's looper. Passing an object that is not a MediaController throws a cast exception.
 */
package app.core2;

import android.media.session.MediaController;

import hu.selronia.quatedex.AndroidNotificationListenerService;

import java.util.function.Consumer;

public final class MediaCallbackConsumer implements Consumer
{
    public final AndroidNotificationListenerService service;
    
    @Override
    public final void accept(final Object o) {
        ((MediaController)o).registerCallback(this.service.sessionListener, AndroidNotificationListenerService.getIntentServiceHandler());
    }
    
    public MediaCallbackConsumer(final AndroidNotificationListenerService service) {
        this.service = service;
    }
}
