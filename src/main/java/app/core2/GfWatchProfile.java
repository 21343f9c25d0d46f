package app.core2;

/**
 * A watch protocol profile whose fetch uses the newer command set: the ACTIVITY and SLEEP fetch
 * commands and the sleep packet headers, taken from the protocol's own request tables.
 */
public abstract class GfWatchProfile extends MiBandProtocol {

    public final byte[] CMD_FETCH_ACTIVITY;
    public final byte[] CMD_FETCH_SLEEP;
    public final byte[] DATA_SLEEP_VALUE_DATA;
    public final byte[] DATA_SLEEP_VALUE_DATA_DATE;

    public GfWatchProfile(WatchConstants appStateHolder) {
        super(appStateHolder);
        CMD_FETCH_ACTIVITY = findCharacteristic(WatchCommand.FETCH_DATA_START_ACTIVITY);
        CMD_FETCH_SLEEP = findCharacteristic(WatchCommand.FETCH_DATA_START_SLEEP);
        DATA_SLEEP_VALUE_DATA = getRequestBytes(DataFieldType.DATA_SLEEP_VALUE_DATA);
        DATA_SLEEP_VALUE_DATA_DATE = getRequestBytes(DataFieldType.DATA_SLEEP_VALUE_DATA_DATE);
    }
}
