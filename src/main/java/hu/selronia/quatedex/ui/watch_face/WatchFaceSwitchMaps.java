/*
 * Holds two lookup tables, one for Shape and one for ElementType, that turn an enum constant's
 * ordinal into a small case number. Both are filled once when the class initializes. Code that
 * switches on these enums can index a table with ordinal() and switch on the fixed number, so its
 * cases do not depend on the order in which the constants are declared.
 */
package hu.selronia.quatedex.ui.watch_face;

import watchface.ElementType;
import watchface.Shape;

/** Maps enum ordinals to the case numbers of switch statements on those enums. */
public abstract class WatchFaceSwitchMaps {
    /**
     * Sized to the number of Shape constants; round, square and rectangle map to 1, 2 and 3, and
     * any other constant keeps the default 0.
     */
    public static final int[] $SwitchMap$watchface$WatchFaceShape = new int[Shape.values().length];
    /**
     * Sized to ElementType's constant count in the static block; 13 named constants map to 1
     * through 13, and any others stay 0.
     */
    public static final int[] $SwitchMap$watchface$WatchFaceElementType;

    static {
        // Each store has its own try, so a constant missing at run time raises NoSuchFieldError
        // for its slot only; that slot stays 0 and class initialization still succeeds.
        try {
            $SwitchMap$watchface$WatchFaceShape[Shape.round.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceShape[Shape.square.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceShape[Shape.rectangle.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Created after the Shape entries and before any ElementType store, so the array exists
        // when the first ordinal is written.
        $SwitchMap$watchface$WatchFaceElementType = new int[ElementType.values().length];
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.preview.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.dial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.hourHand.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.minuteHand.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.secondHand.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.batteryResource.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.connectionResource.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.stepResource.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.stepGoalProgressResource.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.weatherResource.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.calorieResource.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.distanceResource.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$watchface$WatchFaceElementType[ElementType.heartRateResource.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
    }
}
