/*
 * Draws a year of sleep durations, one value per month, as a line with a dot and a label at each
 * month. drawMonthAxis lays out the month columns and returns their width. When data exists,
 * setScale and drawAxis set the vertical scale, then each month index from 0 up to the month-name
 * count is looked up in data.entitiesByMonth. Labels alternate above and below their points and
 * are drawn after the line and dots so they stay on top. setData must supply the data and value
 * bounds before drawing.
 */
package hu.selronia.quatedex.ui.sleep;

import app.sleep.ui.YearlyChartFormatter;

import app.ui3.TimeUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.model.SleepEntityWeekMonthYearModel;

import java.util.AbstractCollection;

import watchface.ResourceSpec;

import chart.data.SleepChartData;
import chart.data.ChartModel;
import chart.data.ChartConstants;

public class SleepYearlyChartsView extends ChartModel {

    public static final int defaultValue;
    public SleepChartData data;

    static {
        defaultValue = 0;
    }

    public SleepYearlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xOffset;
        long yInterval;
        long valueInterval;
        float x;

        // The returned width spaces the month points horizontally.
        x = drawMonthAxis(canvas, new YearlyChartFormatter(this, 0));

        if (hasData()) {
            xOffset = 3;
            yInterval = 60 * 60 * 1000L; // 1 hour
            valueInterval = 8 * 60 * 60 * 1000L; // 8 hours
            setScale(xOffset, yInterval, valueInterval);
            drawAxis(canvas, new YearlyChartFormatter(this, 1));

            AbstractCollection monthNames = getMonthNames();
            float scaleY = getUnitY();
            float lastX = -1;
            // The label array is sized to the month-name list, so month indexes beyond it are
            // never looked up.
            ResourceSpec[] subTitles = new ResourceSpec[monthNames.size()];
            for (int n = 0; n < monthNames.size(); n++) {
                // Month keys are zero-based integers matching the loop index.
                SleepEntityWeekMonthYearModel e = (SleepEntityWeekMonthYearModel) data.entitiesByMonth.get(n);
                if (e != null) {
                    long value = e.duration;
                    String valueLabel = TimeUtils.formatDuration(getContext(), value, false);
                    // topValue maps to topY, and lower durations fall by scaleY per unit.
                    float y = topY + (topValue - value) * scaleY;
                    // n + 1 shifts month 0 one column right of leftX.
                    float pointX = leftX + (n + 1) * x;
                    // Points
                    pointPath.addOval(pointX, y, pointX, y, Path.Direction.CW);
                    // The first month found starts the line path, and later months extend it,
                    // bridging months without entries.
                    if (lastX == -1) {
                        pointPath.setLastPoint(pointX, y);
                        linePath.setLastPoint(pointX, y);
                    } else {
                        linePath.lineTo(pointX, y);
                    }
                    // Even months are labelled labelGap above the point and odd months
                    // labelBelowGap below it, so neighbouring labels do not collide.
                    if (n % 2 == 0) {
                        subTitles[n] = new ResourceSpec(valueLabel, pointX, y - labelGap);
                    } else {
                        subTitles[n] = new ResourceSpec(valueLabel, pointX, y + labelBelowGap);
                    }
                    lastX = pointX;
                }
            }

            // Paint line
            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }
            // Paint point
            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }
            // Value labels
            for (int n = 0; n < subTitles.length; n++) {
                if (subTitles[n] != null) {
                    // The stroke pass is drawn before the fill pass at the same spot, so each
                    // label is outlined.
                    canvas.drawText(subTitles[n].name, subTitles[n].scaleX, subTitles[n].scaleY, getPaintValueStroke());
                    canvas.drawText(subTitles[n].name, subTitles[n].scaleX, subTitles[n].scaleY, getPaintValueLabel());
                }
            }
        }
    }

    public void setData(SleepChartData data) {
        this.data = data;
        this.minValue = data.minValue;
        this.maxValue = data.maxValue;
    }

    public void setParameter(@NonNull ChartConstants parameter) {
    }

    @Override
    public final boolean hasData() {
        // Months are plotted only when the data and a non-empty entry map exist, while the month
        // axis is drawn regardless.
        return (data != null && data.entitiesByMonth != null && !data.entitiesByMonth.isEmpty());
    }
}
