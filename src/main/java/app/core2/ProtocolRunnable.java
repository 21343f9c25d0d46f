package app.core2;

/**
 * A step of the watch protocol posted to the main handler, off the Bluetooth callback thread.
 * Selector 0: the watch answered the watch-face storage query with "busy" (253) while the transfer
 * still stands, so the transfer asks for the watch face again.
 */
public final class ProtocolRunnable implements Runnable {
    private final MiBandProtocol protocol;
    private final int selector;

    public ProtocolRunnable(MiBandProtocol protocol, int selector) {
        this.protocol = protocol;
        this.selector = selector;
    }

    @Override
    public void run() {
        switch (selector) {
            case 0:
                ((MainController) App.getController()).notificationState().requestUpdate(UpdateType.WATCH_FACE);
                return;
            default:
                throw new IllegalStateException("ProtocolRunnable selector " + selector + " for " + protocol.getModelName());
        }
    }
}
