package app.decode;

import app.load.BitmapFormat;
import app.load.ColorSpacePreference;
import app.load.DecodeOption;

/** The decode options an image request may set: bitmap format, hardware bitmaps, colour space. */
public final class DurationFormatter {
    public static final DecodeOption<BitmapFormat> FORMAT_OPTION = new DecodeOption<>("decode.format", BitmapFormat.PREFER_ARGB_8888);
    public static final DecodeOption<Boolean> HARDWARE_CONFIG_OPTION = new DecodeOption<>("decode.hardware", Boolean.FALSE);
    public static final DecodeOption<ColorSpacePreference> COLOR_SPACE_OPTION = new DecodeOption<>("decode.colorSpace", null);

    private DurationFormatter() {
    }
}
