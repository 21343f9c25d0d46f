/*
 * Catalogues every kind of watch-face element as an enum constant carrying fixed metadata: a title
 * string resource, a layer order, grouping data for the editor's list, a set of capability flags
 * and an optional SectionGroup. The constructor copies its sixteen arguments into fields, and the
 * getters return them unchanged, some of them under a second name. The static PROPERTY_ constants
 * define the bits of the single properties integer that WatchFaceElement stores. Its getters mask
 * that integer with these constants only when the element type's flags here allow it.
 * isColorRemovable is the only getter that combines more than one field.
 */
package watchface;

import hu.selronia.quatedex.R;

/**
 * Each constant's arguments follow the constructor's order: title, layer order, group start, group
 * id, then uiOnlyNumbers, text, position, color, multiColored, rotate, textAlignment, font,
 * resourceCharacter, resourceIcon, resourceImage and section. Shifting one boolean silently
 * changes a capability, so check the order when adding or editing a constant.
 */
public enum ElementType {
    /**
     * preview sits at layer 0, below every other constant. Of its flags it sets only uiOnlyNumbers
     * and resourceImage, so it has no position, colour or font, and isColorRemovable is false for
     * it.
     */
    preview(R.string.preview, 0, true, "PREVIEW",
            true, false, false, false, false, false,
            false, false, false, false, true, null
            ),
    /**
     * dial has layer 10 and sets colour plus resource image. textAlignment is false here, so
     * getAlignment returns PROPERTY_UNDEFINED for it, and its alignment is read through
     * getDialAlignment instead.
     */
    dial(R.string.dial, 10, true, "DIAL",
            true, false, false, true, false, false,
            false, false, false, false, true, null
    ),
    /**
     * Exactly one constant per uiGroupId has uiGroupStart true, always the first one declared in
     * that group. Layer order is independent of this: hour is declared before timeSeparator but
     * has the higher order, 1010 against 1000.
     */
    hour(R.string.hour, 1010, true, "TIME",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection
    ),
    /**
     * Separator and sign constants pass uiOnlyNumbers false, unlike the numeric constants they sit
     * between, and share characterSection with them.
     */
    timeSeparator(R.string.timeSeparator, 1000, false, "TIME",
            false, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection
    ),
    minute(R.string.minute, 1020, false, "TIME",
            true, false, true , true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection
    ),
    second(R.string.second, 1030, false, "TIME",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection
    ),
    /**
     * The three hands are the only constants with rotate true, so only they get a defined
     * getRotateStyle. They set colour, icon and image, so isColorRemovable is true for them.
     */
    hourHand(R.string.hour_hand, 2000, true, "TIME_HAND",
            true, false, false, true, false, true,
            false, false, false, true, true, null
            ),
    minuteHand(R.string.minute_hand, 2010, false, "TIME_HAND",
            true, false, false, true, false, true,
            false, false, false, true, true, null
    ),
    secondHand(R.string.second_hand, 2020, false, "TIME_HAND",
            true, false, false, true, false, true,
            false, false, false, true, true, null
    ),
    year(R.string.year ,930, true, "DATE",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    yearSeparator(R.string.yearSeparator ,900, false, "DATE",
            false, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    month(R.string.month ,940, false, "DATE",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    dateSeparator(R.string.dateSeparator ,910, false, "DATE",
            false, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    day(R.string.day ,950, false, "DATE",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    /**
     * dayOfWeek is the only constant whose text flag is true, and it is the only one using
     * dayOfWeekSection. Unlike year, month and day, its resourceCharacter flag is false and its
     * resourceImage flag true.
     */
    dayOfWeek(R.string.dayOfWeek ,920, false, "DATE",
            false, true, true, true, false, false,
            true, true, false, false, true,
            SectionGroup.dayOfWeekSection),
    /**
     * The four constants with multiColored true (connectionResource, batteryResource,
     * weatherResource, stepGoalProgressResource) also set resourceIcon. All of them except
     * weatherResource set resourceImage too.
     */
    connectionResource(R.string.connection ,800, true, "CONNECT",
            true, false, true, true, true, false,
            false, false, false, true, true,
            SectionGroup.connectionSection),
    battery(R.string.battery ,720, true, "BATTERY",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    batteryPercentSign(R.string.batteryPercentSign ,700, false, "BATTERY",
            false, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    batteryResource(R.string.batteryResource ,710, false, "BATTERY",
            true, false, true, true, true, false,
            false, false, false, true, true,
            SectionGroup.percentSection),
    weatherTemperature(R.string.weatherTemperature ,620, true, "WEATHER",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    weatherTemperatureUnitSign(R.string.weatherTemperatureUnitSign ,600, false, "WEATHER",
            false, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    weatherResource(R.string.weatherResource ,610, false, "WEATHER",
            true, false, true, true, true, false,
            false, false, false, true, false,
            null),
    step(R.string.step ,510, true, "STEPS",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    /**
     * stepResource, calorieResource, distanceResource and heartRateResource take layer orders 50,
     * 40, 30 and 20. These fall between dial's 10 and every other constant, while their numeric
     * partners use 510, 400, 300 and 200.
     */
    stepResource(R.string.stepResource ,50, false, "STEPS",
            true, false, true, true, false, false,
            false, false, false, true, true,
            null),
    stepGoalProgressResource(R.string.stepGoalProgressResource ,500, false, "STEPS",
            true, false, true, true, true, false,
            false, false, false, true, true,
            SectionGroup.percentSection),
    calorie(R.string.calorie ,400, true, "CALORIES",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    calorieResource(R.string.calorieResource ,40, false, "CALORIES",
            true, false, true, true, false, false,
            false, false, false, true, true,
            null),
    distance(R.string.distance ,300, true, "DISTANCE",
            false, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    distanceResource(R.string.distanceResource ,30, false, "DISTANCE",
            true, false, true, true, false, false,
            false, false, false, true, true,
            null),
    heartRate(R.string.heartRate ,200, true, "HEART_RATE",
            true, false, true, true, false, false,
            true, true, true, false, false,
            SectionGroup.characterSection),
    heartRateResource(R.string.heartRateResource ,20, false, "HEART_RATE",
            true, false, true, true, false, false,
            false, false, false, true, true,
            null)
    ;

    /**
     * Zero also means that no bit is set, so an element whose properties value is 0 reads as
     * undefined through every masked getter.
     */
    public static final int PROPERTY_UNDEFINED = 0;


    //<editor-fold desc="Align">
    public static final int PROPERTY_TEXT_ALIGNMENT_LEFT = 0x10;
    public static final int PROPERTY_TEXT_ALIGNMENT_CENTER = 0x20;
    public static final int PROPERTY_TEXT_ALIGNMENT_RIGHT = 0x40;
    /**
     * Alignment uses bits 0x10 to 0x40, the same bits as the dial alignment mask and the image
     * scale values. One properties integer therefore holds only one of these meanings, chosen by
     * the element type.
     */
    static final int PROPERTY_TEXT_ALIGNMENT_MASK = 0x70;
    //</editor-fold>

    public static final int PROPERTY_TEXT_STYLE_SHORT = 0x1;
    public static final int PROPERTY_TEXT_STYLE_FULL = 0x2;
    public static final int PROPERTY_TEXT_STYLE_NARROW = 0x4;

    /**
     * Text style occupies the low three bits, the same bits as the image rotate styles. For
     * example, properties 0x21 gives text style 0x1 (short) and alignment 0x20 (center).
     */
    static final int PROPERTY_TEXT_STYLE_MASK = 0x7;

    /**
     * Same value as the text alignment mask. getDialAlignment applies it only for dial, and dial
     * has textAlignment false, so getAlignment and getDialAlignment never both return these bits
     * for one element.
     */
    static final int PROPERTY_DIAL_ALIGNMENT_MASK = 0x70;

    //<editor-fold desc="Image">

    //<editor-fold desc="Image Rotate">
    public static final int PROPERTY_IMAGE_ROTATE_STYLE_NO_AXIS_PIVOT = 0x1;
    public static final int PROPERTY_IMAGE_ROTATE_STYLE_PIVOT = 0x2;
    public static final int PROPERTY_IMAGE_ROTATE_STYLE_PIVOT_AND_AXIS = 0x4;
    /**
     * Rotate style shares the low bits with text style. On a hand with properties 0x2,
     * getRotateStyle gives 0x2 (pivot), and getTextStyle, which checks no flag, also gives 0x2.
     */
    static final int PROPERTY_IMAGE_ROTATE_STYLE_MASK = 0x7;
    //</editor-fold>

    //<editor-fold desc="Image Rotate Scale">
    public static final int PROPERTY_IMAGE_SCALE_FIT = 0x10;
    public static final int PROPERTY_IMAGE_SCALE_CROP = 0x20;
    /**
     * No mask is defined for the scale values, and WatchFaceElement has no getter for them; they
     * lie in the alignment bits 0x10 to 0x40.
     */
    public static final int PROPERTY_IMAGE_SCALE_STRETCH = 0x40;
    //</editor-fold>

    //</editor-fold>

    private final int uiResTitle;
    /**
     * Unique across all constants, ranging from 0 (preview) to 2020 (secondHand).
     */
    private final int layerOrder;
    private final boolean uiGroupStart;
    private final String uiGroupId;
    private final boolean uiOnlyNumbers;
    private boolean text;
    private final boolean position;
    private final boolean color;
    private final boolean multiColored;
    private final boolean rotate;
    private final boolean textAlignment;
    private final boolean font;
    private final boolean resourceCharacter;
    private final boolean resourceIcon;
    private final boolean resourceImage;
    /**
     * Null for the constants with no section group: preview, dial, the three hands,
     * weatherResource, stepResource, calorieResource, distanceResource and heartRateResource.
     */
    private final SectionGroup section;

    /**
     * Arguments are stored as given. Nothing checks that each group has one start or that layer
     * orders stay unique, so a new constant must keep those patterns by hand.
     */
    ElementType(int uiResTitle,
                int layerOrder,
                boolean uiGroupStart,
                String uiGroupId,
                boolean uiOnlyNumbers,
                boolean text,
                boolean position,
                boolean color,
                boolean multiColored,
                boolean rotate,
                boolean textAlignment,
                boolean font,
                boolean resourceCharacter,
                boolean resourceIcon,
                boolean resourceImage,
                SectionGroup section) {
        this.uiResTitle = uiResTitle;
        this.layerOrder = layerOrder;
        this.uiGroupStart = uiGroupStart;
        this.uiGroupId = uiGroupId;
        this.uiOnlyNumbers = uiOnlyNumbers;
        this.text = text;
        this.position = position;
        this.color = color;
        this.multiColored = multiColored;
        this.rotate = rotate;
        this.textAlignment = textAlignment;
        this.font = font;
        this.resourceCharacter = resourceCharacter;
        this.resourceIcon = resourceIcon;
        this.resourceImage = resourceImage;
        this.section = section;
    }

    public final boolean isResourceImage() {
        return resourceImage;
    }

    public final boolean isRotate() {
        return rotate;
    }


    public final SectionGroup getSection() {
        return section;
    }

    public final String getUiGroupId() {
        return uiGroupId;
    }

    public final int getUiResTitle() {
        return uiResTitle;
    }

    /** The connection row's names: title, group start, icon and image. */
    public final int getLabelRes() {
        return uiResTitle;
    }

    /**
     * Reads the same field as isUiGroupStart, so only the first constant of each group reports a
     * title.
     */
    public final boolean hasTitle() {
        return uiGroupStart;
    }

    public final boolean hasIcon() {
        return resourceIcon;
    }

    /**
     * Returns resourceImage, the same value as isResourceImage and isFramed, not the resourceIcon
     * flag.
     */
    public final boolean hasOptionalIcon() {
        return resourceImage;
    }

    public final boolean isPosition() {
        return position;
    }

    public final boolean isUiGroupStart() {
        return uiGroupStart;
    }

    public final boolean isResourceCharacter() {
        return resourceCharacter;
    }

    public final boolean isResourceIcon() {
        return resourceIcon;
    }

    public final boolean isUiOnlyNumbers() {
        return uiOnlyNumbers;
    }

    /** Drawn from a strip of resource frames (isResourceImage under the protocol's name). */
    public final boolean isFramed() {
        return isResourceImage();
    }

    public final boolean isText() {
        return text;
    }

    public final boolean isColor() {
        return color;
    }

    public final boolean isFont() {
        return font;
    }

    public final int getLayerOrder() {
        return layerOrder;
    }

    public final boolean isTextAlignment() {
        return textAlignment;
    }

    public final boolean isMultiColored() {
        return multiColored;
    }

    /** An element that can draw an image instead of its colour, so its colour may be removed. */
    public final boolean isColorRemovable() {
        // For example, hourHand (colour, icon and image) gives true, hour (colour but neither
        // resource) gives false, and preview gives false because its colour flag is false.
        return color && (resourceImage || resourceIcon);
    }

    /** The element's layer order: the preview draws and lists elements sorted by it. */
    public int getCode() {
        // Returns the same value as getLayerOrder.
        return layerOrder;
    }
}
