/*
 * Draws a horizontal row of markers from values, a comma-separated list of integers. A line links
 * the first and last marker, each marker is a filled and outlined circle, and an icon below each
 * circle is chosen by its number. setValues, or setPattern which delegates to it, stores the text
 * and invalidates the view. onDraw parses the text again on every draw. All sizes and paints are
 * fixed in the constructor, and one colour is shared by the line, the circle outlines and every
 * icon tint.
 */
package hu.selronia.quatedex.ui.touch;

import app.keyset.SnackbarFactory;

import resources.DrawableResolver;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.R;

public class TouchImageView extends AppCompatImageView {
    public final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float lineWidth;
    public final float circleRadius;
    public final Drawable iconLowDrawable;
    public final Drawable iconMediumDrawable;
    public final Drawable iconHighDrawable;
    public final Drawable iconSpecialDrawable;
    public final Drawable iconFlagDrawable;
    public final Drawable iconFirstDrawable;
    public final Drawable iconDefaultDrawable;
    public final float iconHalfSize;
    public final float iconSize;
    /**
     * Used both as the left inset of the row and as the gap between the centre line and the top of
     * each icon.
     */
    public final float startX;
    public String values;
    /**
     * Serves as the y of the line and circle centres, and is also subtracted from the canvas width
     * before the row is divided into slots.
     */
    public final float centerY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // This one colour is used for the connecting line, the circle outlines and all seven icon
        // tints.
        int lineColor = Com1_2.for_(getContext());
        lineWidth = Com1_2.this_(getContext(), 2f);
        circleRadius = Com1_2.this_(getContext(), 6f);
        startX = Com1_2.this_(getContext(), 8f);
        iconHalfSize = Com1_2.this_(getContext(), 9f);
        centerY = Com1_2.this_(getContext(), 16f);
        Com1_2.this_(getContext(), 10f);
        iconSize = Com1_2.this_(getContext(), 28f);

        // Circles are filled with this background colour after the connecting line is drawn, so
        // the line does not show through inside each circle.
        circlePaint.setColor(SnackbarFactory.resolveColorAttr(getContext(), R.attr.quateDexLauncherBackground, 0));
        circlePaint.setStyle(Paint.Style.FILL);

        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

        iconLowDrawable = DrawableResolver.resolve(getContext(), R.drawable.light_low_time_off);
        iconLowDrawable.setTint(lineColor);
        iconMediumDrawable = DrawableResolver.resolve(getContext(), R.drawable.light_medium_time_off);
        iconMediumDrawable.setTint(lineColor);
        iconHighDrawable = DrawableResolver.resolve(getContext(), R.drawable.light_high_time_off);
        iconHighDrawable.setTint(lineColor);
        iconSpecialDrawable = DrawableResolver.resolve(getContext(), R.drawable.star_time_off);
        iconSpecialDrawable.setTint(lineColor);
        iconFlagDrawable = DrawableResolver.resolve(getContext(), R.drawable.online_prediction_time_off);
        iconFlagDrawable.setTint(lineColor);
        iconFirstDrawable = DrawableResolver.resolve(getContext(), R.drawable.exercise);
        iconFirstDrawable.setTint(lineColor);
        iconDefaultDrawable = DrawableResolver.resolve(getContext(), R.drawable.add_circle_time_off);
        iconDefaultDrawable.setTint(lineColor);
    }

    /**
     * Passing null makes onDraw draw nothing. invalidate schedules a redraw with the new list.
     */
    public final void setValues(String values) {
        this.values = values;
        invalidate();
    }

    /** The same, under the touch settings' name (a function's stored pattern). */
    public final void setPattern(String pattern) {
        setValues(pattern);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (values != null) {
            Drawable drawable;
            long value;
            // An empty string splits into one empty entry. Any entry that is not a decimal long
            // makes Long.valueOf throw while drawing.
            final String[] valuesArray = values.split(",");
            // The width minus centerY is split into length + 1 slots. For example, width 300,
            // centerY 16 and three values give unitX = 284 / 4 = 71, so centres fall at startX +
            // 71, startX + 142 and startX + 213.
            float unitX = (canvas.getWidth() - centerY) / (valuesArray.length + 1);
            // A single value has nothing to connect to, so the line is drawn only for two or more
            // values, from the first centre to the last.
            if (valuesArray.length > 1) {
                linePaint.setStrokeWidth(lineWidth);
                canvas.drawLine(
                        startX + unitX,
                        centerY,
                        startX + valuesArray.length * unitX,
                        centerY,
                        linePaint);
            }
            // The stroke width is set again because linePaint also outlines every circle in the
            // loop.
            linePaint.setStrokeWidth(lineWidth);
            float centerX;
            for (int ii = 0; ii < valuesArray.length; ii++) {
                value = Long.valueOf(valuesArray[ii]);
                centerX = startX + (ii + 1) * unitX;

                // draw circles
                canvas.drawCircle(centerX, centerY, circleRadius, circlePaint);
                // The fill comes first so that the outline stays visible on top of it.
                canvas.drawCircle(centerX, centerY, circleRadius, linePaint);

                // select image by the value's flag
                if (value == 32L) {
                    // 32 and 64 share one icon, and so do 128 and 256. Any number not listed here,
                    // including combinations of these flags, gets the default icon.
                    drawable = iconFirstDrawable;
                } else  if (value == 64L) {
                    drawable = iconFirstDrawable;
                } else if (value == 128L) {
                    drawable = iconLowDrawable;
                } else if (value == 256L) {
                    drawable = iconLowDrawable;
                } else if (value == 512L) {
                    drawable = iconMediumDrawable;
                } else if (value == 1024L) {
                    drawable = iconHighDrawable;
                } else if (value == 2048L) {
                    drawable = iconSpecialDrawable;
                } else if (value == 4096L) {
                    drawable = iconFlagDrawable;
                } else {
                    drawable = iconDefaultDrawable;
                }

                //set image bounds and draw
                drawable.setBounds((int) (centerX - iconHalfSize),
                        (int) (centerY + startX),
                        (int) (centerX + iconHalfSize),
                        (int) (centerY + iconSize)
                );
                // The bounds set just above span iconHalfSize on each side of the centre and run
                // vertically from centerY + startX to centerY + iconSize, so the icon sits below
                // the line. For example, with startX 8, centerY 16 and iconSize 28, the icon spans
                // y from 24 to 44.
                drawable.draw(canvas);
            }
        }
    }
}
