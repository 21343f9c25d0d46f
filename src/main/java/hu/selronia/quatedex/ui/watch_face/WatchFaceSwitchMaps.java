package hu.selronia.quatedex.ui.watch_face;

import watchface.WatchFaceElementType;
import watchface.WatchFaceShape;

/** Maps enum ordinals to the case numbers of switch statements on those enums. */
public abstract class WatchFaceSwitchMaps {
    public static final int[] $SwitchMap$watchface$WatchFaceShape = new int[WatchFaceShape.values().length];
    public static final int[] $SwitchMap$watchface$WatchFaceElementType;

    static {
        try {
            $SwitchMap$watchface$WatchFaceShape[WatchFaceShape.round.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceShape[WatchFaceShape.square.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceShape[WatchFaceShape.rectangle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$watchface$WatchFaceElementType = new int[WatchFaceElementType.values().length];
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.preview.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.dial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.hourHand.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.minuteHand.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.secondHand.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.batteryResource.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.connectionResource.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.stepResource.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.stepGoalProgressResource.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.weatherResource.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.calorieResource.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.distanceResource.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[WatchFaceElementType.heartRateResource.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
