package chart.data;

import watchface.ActivityDao;

/**
 * All fields are final and set once, so a different style needs a new instance.
 */
public final class ChartStyle {
    public final float strokeWidth;
    public final float textScale;
    public final String colorName;
    public final String styleName;
    /** What the step charts show: "STEP", "DISTANCE" or "CALORIE" (the style's name). */
    public final String type;

    public ChartStyle(String styleName, float strokeWidth, float textScale, String colorName, ActivityDao activityDao) {
        this.styleName = styleName;
        this.type = styleName;
        this.strokeWidth = strokeWidth;
        this.textScale = textScale;
        this.colorName = colorName;
    }
}
