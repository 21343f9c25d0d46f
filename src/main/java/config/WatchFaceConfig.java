package config;

/** The settings of a watch face being packed for upload (DeviceSupportBase.buildWatchFaceCompact). */
public final class WatchFaceConfig {
}
