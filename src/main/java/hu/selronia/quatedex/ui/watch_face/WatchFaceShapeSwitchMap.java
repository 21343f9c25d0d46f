package hu.selronia.quatedex.ui.watch_face;

import watchface.WatchShape;

/**
 * Maps each WatchShape ordinal to a fixed case number starting at 1. A constant missing at runtime
 * leaves its slot at 0, matching no case.
 */
public abstract class WatchFaceShapeSwitchMap {
    public static final int[] $SwitchMap$watchface$WatchShape = new int[WatchShape.values().length];

    static {
        try {
            $SwitchMap$watchface$WatchShape[WatchShape.round.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchShape[WatchShape.square.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchShape[WatchShape.rectangle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
