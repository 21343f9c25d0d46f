package core;

import app.core2.DeviceModel;
import app.core2.WatchConstants;

/** The watch model under the name the info dialog walks the models by; app.core2.DeviceModel implements it. */
public interface OptionSource extends WatchConstants {

    static DeviceModel[] values() {
        return DeviceModel.values();
    }

    /** The tag that marks this model's sections in the info texts. */
    String getKey();
}
