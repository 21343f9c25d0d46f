package core;

import app.core2.WatchConstants;

/** The watch model under the name the watch link's callback casts it to; app.core2.DeviceModel implements it. */
public interface DeviceType extends WatchConstants {
}
