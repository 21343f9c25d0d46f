package app.core2;

/**
 * The watch model as the protocol classes take it (MiBandProtocol's constructor hands it on to
 * DeviceSupportBase): a WatchConstants under the protocol's name.
 */
public interface AppStateHolder extends WatchConstants {
}
