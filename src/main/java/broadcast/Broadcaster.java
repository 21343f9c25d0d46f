package broadcast;

import android.content.Context;
import android.content.Intent;

/**
 * Sends the app's reply broadcasts (the *_RESULT actions) to the receivers that its screens
 * register at run time. Each intent is limited to this package.
 */
public final class Broadcaster {
    private static volatile Broadcaster instance;
    private final Context context;

    private Broadcaster(Context context) {
        this.context = context;
    }

    public static Broadcaster getInstance(Context context) {
        Broadcaster b = instance;
        if (b == null) {
            synchronized (Broadcaster.class) {
                b = instance;
                if (b == null) {
                    b = new Broadcaster(context.getApplicationContext());
                    instance = b;
                }
            }
        }
        return b;
    }

    public void send(Intent intent) {
        if (intent.getPackage() == null) {
            intent.setPackage(context.getPackageName());
        }
        context.sendBroadcast(intent);
    }

    /**
     * Passes a connection event (ACL connected or disconnected) on to the screens' receivers, the
     * run-time ones only: the manifest's receivers, the sender among them, take the same actions.
     */
    public void handle(Intent intent) {
        send(new Intent(intent).setComponent(null).addFlags(Intent.FLAG_RECEIVER_REGISTERED_ONLY));
    }

    public void sendBroadcast(Intent intent) {
        send(intent);
    }
}
