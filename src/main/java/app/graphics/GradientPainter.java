/*
 * Holds paints, a path and alpha-tinted variants of one base color for drawing gradients.
 */
package app.graphics;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public final class GradientPainter
{
    /**
     * The three colors pair with three stops, because gradient shaders need color and position
     * arrays of equal length.
     */
    public static final int[] gradientColors = new int[3];

    public static final float[] gradientStops = new float[] { 0f, .5f, 1f };

    public final static int[] sweepColors = new int[4];

    public static final float[] sweepStops = new float[] { 0f, 0f, .5f, 1f };

    public final Path     path        = new Path();

    public final Paint    clearPaint  = new Paint();

    public final Paint    fillPaint;

    public final Paint    shadowPaint;

    public final Paint    colorPaint  = new Paint();

    public int            color;

    public int            green;

    public int            blue;

    public GradientPainter()
    {
        // Safe before fillPaint is assigned, because colorPaint is already created by its field
        // initializer.
        setArgb(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);
        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // The copy takes over the dither flag and fill style of fillPaint.
        shadowPaint = new Paint(fillPaint);
    }

    public final void setArgb(final int argb)
    {
        // Alpha 68 of 255: with black, color becomes 0x44000000, green 0x14000000, and blue is
        // fully transparent.
        color = ColorUtils.setAlphaComponent(argb, 68);
        green = ColorUtils.setAlphaComponent(argb, 20);
        blue = ColorUtils.setAlphaComponent(argb, 0);
        colorPaint.setColor(color);
    }

}
