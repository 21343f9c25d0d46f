/*
 * Reacts to a change in the set of active media sessions by passing each session in the new list
 * to a MediaCallbackConsumer built around the stored notification listener service.
 */
package app.core2;

import android.media.session.MediaSessionManager;

import hu.selronia.quatedex.AndroidNotificationListenerService;


import java.util.List;

final public class NotificationSessionListener implements MediaSessionManager.OnActiveSessionsChangedListener {

    public final AndroidNotificationListenerService service;

    public NotificationSessionListener(AndroidNotificationListenerService service) {
        this.service = service;
    }

    @Override
    public void onActiveSessionsChanged(List list) {
        AndroidNotificationListenerService s = AndroidNotificationListenerService.instance;
        // getClass() on a null service throws NullPointerException here, before any session is
        // handled.
        service.getClass();
        list.stream().forEach(new MediaCallbackConsumer(service));
    }
}
