/*
 * Defines a checked exception that carries one ErrorReason. It is created only through static
 * factories, one per reason, and uses the reason's name as its message.
 */
package hu.selronia.quatedex;

public final class WatchException extends Exception {
    private final ErrorReason miBandExceptionEnum;

    public static WatchException newBluetoothDisabled() {
        return new WatchException(ErrorReason.BLUETOOTH_DISABLED);
    }

    public static WatchException newInterrupted() {
        return new WatchException(ErrorReason.INTERRUPTED);
    }

    public static WatchException newStateDisconnected() {
        return new WatchException(ErrorReason.STATE_DISCONNECTED);
    }

    public static WatchException newNotValidWatch() {
        return new WatchException(ErrorReason.NOT_VALID_WATCH);
    }

    public static WatchException newMacAddressNull() {
        return new WatchException(ErrorReason.MAC_ADDRESS_NULL);
    }

    public static WatchException newPermissionDenied() {
        return new WatchException(ErrorReason.PERMISSION_DENIED);
    }

    public static WatchException newOther() {
        return new WatchException(ErrorReason.OTHER);
    }

    /**
     * Private, so the factories are the only way to create one. The constant's name becomes the
     * message; for example, newOther() yields the message OTHER.
     */
    private WatchException(ErrorReason reason) {
        super(reason.name());
        this.miBandExceptionEnum = reason;
    }

    /**
     * The causes a watch operation can fail with; each constant has a matching factory above.
     */
    public enum ErrorReason {
        BLUETOOTH_DISABLED,
        NOT_VALID_WATCH,
        STATE_DISCONNECTED,
        INTERRUPTED,
        MAC_ADDRESS_NULL,

        PERMISSION_DENIED,
        OTHER,
    }
}
