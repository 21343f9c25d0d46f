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

    public ChartStyle(String styleName, float strokeWidth, float textScale, String colorName, ActivityDao activityDao) {
        this.styleName = styleName;
        this.strokeWidth = strokeWidth;
        this.textScale = textScale;
        this.colorName = colorName;
    }
}
