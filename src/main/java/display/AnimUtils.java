package display;

import watchface.Shape;

/** Static helpers that the release build merged into one class under this name; only the members its callers use. */
public final class AnimUtils {
    private AnimUtils() {
    }

    /**
     * The screen shape of the watch's lcd code in its dial push info (DialPushInfo.parse): the
     * code counts the shapes in their order (0 round, 1 square, 2 rectangle); null for an unknown code.
     */
    public static Shape shapeFor(int lcd) {
        Shape[] shapes = Shape.values();
        return lcd >= 0 && lcd < shapes.length ? shapes[lcd] : null;
    }
}
