package app.decode;

import app.load.DecodeOption;

/**
 * How a decoded image is scaled to the requested size: the factor both axes are multiplied by.
 * The default fits the whole source inside the requested size.
 */
public abstract class AppContainer {
    public static final AppContainer FIT_INSIDE = new AppContainer() {
        @Override
        public float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
            return Math.min((float) requestedWidth / sourceWidth, (float) requestedHeight / sourceHeight);
        }
    };

    public static final DecodeOption<AppContainer> SCALE_OPTION = new DecodeOption<>("decode.scale", FIT_INSIDE);

    public abstract float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight);
}
