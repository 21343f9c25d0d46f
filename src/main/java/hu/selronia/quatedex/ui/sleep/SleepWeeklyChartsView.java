/*
 * Draws one week of sleep durations as a line with a dot and a duration label at each day.
 * drawGrid lays out the columns and returns their width. When data exists, setScale and drawAxis
 * set the vertical scale, then the seven days are visited in the order given by
 * getDayOfWeekAndDayName and looked up in data.entitiesByMonth by their day code. Labels are
 * collected during that walk and drawn after the line and points, so the text lies on top. setData
 * must supply the data and value bounds before the view draws.
 */
package hu.selronia.quatedex.ui.sleep;

import app.sleep.ui.ChartIndexFunction;

import app.ui3.TimeUtils;
import app.ui3.CodeLabelPair;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.model.SleepEntityWeekMonthYearModel;

import java.util.List;

import watchface.ResourceSpec;

import chart.data.SleepChartData;
import chart.data.ChartModel;
import chart.data.ChartConstants;

public class SleepWeeklyChartsView extends ChartModel {

    public static final int defaultValue;
    public SleepChartData data;

    static {
        defaultValue = 0;
    }

    public SleepWeeklyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int xOffset;
        long yInterval;
        long valueInterval;
        float x;

        // The returned column width places each day below.
        x = drawGrid(canvas, new ChartIndexFunction(this, 0));

        if (hasData()) {
            xOffset = 3;
            yInterval = 60 * 60 * 1000L; // 1 hour
            valueInterval = 8 * 60 * 60 * 1000L; // 8 hours
            setScale(xOffset, yInterval, valueInterval);
            drawAxis(canvas, new ChartIndexFunction(this, 1));

            // The list order fixes the column order, and each pair's code is the key into the day
            // entries.
            List weekDays = getDayOfWeekAndDayName();
            float scaleY = getUnitY();
            float lastX = -1;
            // One slot per weekday. A day without an entry leaves its slot null and gets no label.
            ResourceSpec[] subTitles = new ResourceSpec[7];
            for (int n = 1; n <= 7; n++) {
                int weekDay = ((CodeLabelPair) weekDays.get(n - 1)).code;
                SleepEntityWeekMonthYearModel e = (SleepEntityWeekMonthYearModel) data.entitiesByMonth.get(weekDay);
                if (e != null) {
                    long value = e.duration;
                    String valueLabel = TimeUtils.formatDuration(getContext(), value, false);
                    // topValue sits at topY. For example, with topValue 10 h, a 7 h night lands 3
                    // h × scaleY lower.
                    float y = topY + (topValue - value) * scaleY;
                    // n starts at 1, so the first day sits one column right of leftX.
                    float pointX = leftX + n * x;
                    // Points
                    pointPath.addOval(pointX, y, pointX, y, Path.Direction.CW);
                    // The first point found starts the line path, and each later point extends it,
                    // so days without entries are bridged.
                    if (lastX == -1) {
                        pointPath.setLastPoint(pointX, y);
                        linePath.setLastPoint(pointX, y);
                    } else {
                        linePath.lineTo(pointX, y);
                    }
                    // Each label is placed labelGap above its point.
                    subTitles[n - 1] = new ResourceSpec(valueLabel, pointX, y - labelGap);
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
                    // Each label is drawn twice with the same text and position, first with the
                    // stroke paint and then with the fill paint.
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
        // Drawing of points needs the data and a non-empty entry map, while the grid is drawn
        // regardless.
        return (data != null && data.entitiesByMonth != null && !data.entitiesByMonth.isEmpty());
    }
}
