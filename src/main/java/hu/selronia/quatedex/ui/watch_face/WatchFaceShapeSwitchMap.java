/*
 * Maps each Shape constant's ordinal to a fixed case number, 1 for round, 2 for square and 3 for
 * rectangle, leaving 0 for any other constant.
 */
package hu.selronia.quatedex.ui.watch_face;

import watchface.Shape;

public abstract class WatchFaceShapeSwitchMap {
    public static final int[] $SwitchMap$watchface$WatchShape = new int[Shape.values().length];

    static {
        // A constant missing at run time is skipped, leaving its slot 0.
        try {
            $SwitchMap$watchface$WatchShape[Shape.round.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchShape[Shape.square.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchShape[Shape.rectangle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
