/*
 * Draws one day of blood-oxygen readings as a connected line with point markers over an hour-based
 * x axis, on top of the grid and y axis drawn by the ChartModel base. setData and setParameters
 * fill the shared fields that onDraw reads: the entries, the min and max, the normalize mode and
 * the hourly flag. setParameters must run before drawing any data, because switching on a null
 * mode throws. setSelectedEntity adds a vertical marker and, for bucketed modes, a shaded band one
 * bucket wide.
 */
package hu.selronia.quatedex.ui.blood_oxygen;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.ChartValueFunction;

import chart.data.ChartBloodOxygenData;
import chart.data.ChartLabel;
import chart.data.ChartModel;

import hu.selronia.quatedex.db.BloodOxygenEntity;

import java.util.Calendar;

import watchface.ResourceSpec;

public class BloodOxygenDailyAndDetailsChartsView extends ChartModel {

    public static final int DEFAULT_VALUE = 0;
    /** DEFAULT_VALUE under the name the chart labeller reads. */
    public static final int DEFAULT_FLAG = DEFAULT_VALUE;

    public BloodOxygenEntity selectedEntity;
    public ChartBloodOxygenData chartData;
    /**
     * Matched in onDraw against "MINUTE", "HOUR", "HALF_HOUR" and "QUARTER_HOUR". Any other string
     * places each point at the start of its hour, and the selection band is left out.
     */
    public String normalizeMode;
    /**
     * True only for "HOUR". In that mode each nonzero point gets a value label.
     */
    public boolean hourlyMode;
    public int axisWidth;

    public BloodOxygenDailyAndDetailsChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartBloodOxygenData getChartBloodOxygenData() {
        return chartData;
    }

    @Override
    public final boolean hasData() {
        // False for null data, a null list or an empty list. In that case onDraw returns after the
        // base drawing and the spacing step, so no grid is drawn.
        return chartData != null && chartData.bloodOxygenEntries != null && !chartData.bloodOxygenEntries.isEmpty();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // unitX acts as the width of one hour. Every x below is one unitX in from the left, plus
        // (hour + fraction) times unitX, plus legendOffset.
        float unitX = computeSpacing(canvas);

        if (!hasData()) {
            return;
        }

        final long RANGE_MIN = 5L;
        final long RANGE_MAX = 100L;
        final int Y_STEPS = 4;
        // The y range is fixed at 5 to 100 in 4 steps, whatever the data's own min and max are.
        configureRange(Y_STEPS, RANGE_MIN, RANGE_MAX);
        drawGrid(canvas, new ChartValueFunction(this, 8));

        if (scrollable) {

            float bottom = viewHeight - labelHeight - labelPadding;
            drawYAxis(canvas, axisWidth);

            float unitY = getUnitY();

            Calendar c = getCalendar();
            pointPath.reset();
            linePath.reset();

            float cx = -1;
            float cy = -1;
            long max = rangeMax;

            ResourceSpec[] points = null;
            for (int i = 0; i < chartData.bloodOxygenEntries.size(); i++) {
                BloodOxygenEntity record = (BloodOxygenEntity) chartData.bloodOxygenEntries.get(i);
                long value = record.value;

                // Values above rangeMax are clamped so the point stays inside the plot.
                if (value > max) {
                    value = max;
                }

                // For example, value 95 with max 100 and unitY 4 gives topOffset + 20.
                float y = topOffset + (max - value) * unitY;
                c.setTimeInMillis(record.time);

                // midnight is kept slightly off the zero position
                float hour = 0.001F;
                if (c.get(Calendar.HOUR_OF_DAY) != 0) {
                    hour = c.get(Calendar.HOUR_OF_DAY);
                }
                // This is the offset inside the hour. MINUTE uses the real minute. HOUR centres
                // the point at half past. HALF_HOUR and QUARTER_HOUR add 15 and 7 minutes, which
                // puts the point near the middle of the bucket when the minute is the bucket
                // start. For example, 14:30 in HALF_HOUR gives 14 + 45/60 = 14.75.
                float minutes = 0F;
                switch (normalizeMode) {
                    case "MINUTE":
                        minutes = c.get(Calendar.MINUTE) / 60F;
                        break;
                    case "HOUR":
                        minutes = 30F / 60F;
                        break;
                    case "HALF_HOUR":
                        minutes = (c.get(Calendar.MINUTE) + 15) / 60F;
                        break;
                    case "QUARTER_HOUR":
                        minutes = (c.get(Calendar.MINUTE) + 7) / 60F;
                        break;
                }
                // With unitX 40, legendOffset 0 and 14.75 hours, x = 40 + 590 = 630.
                float x = unitX + ((hour + minutes) * unitX) + legendOffset;
                // The oval has a zero-size rectangle, so the marker's visible size comes from the
                // point paint.
                pointPath.addOval(x, y, x, y, Path.Direction.CW);

                // cx == -1 marks the first entry. setLastPoint starts both paths there instead of
                // drawing a line from the origin.
                if (cx == -1) {
                    pointPath.setLastPoint(x, y);
                    linePath.setLastPoint(x, y);
                } else {
                    linePath.lineTo(x, y);
                }

                // The label array is created on first use and indexed like the entries, so skipped
                // entries stay null.
                if (hourlyMode && value != 0L) {

                    if (points == null) {
                        points = new ResourceSpec[chartData.bloodOxygenEntries.size()];
                    }
                    // label goes below the point when it would overlap the previous one
                    if (cy == -1 || (cy > y) || (y > bottom)) {
                        points[i] = new ResourceSpec(UnitFormatter.formatNumber(value), x, y - labelPadding);
                    } else {
                        points[i] = new ResourceSpec(UnitFormatter.formatNumber(value), x, y + labelHeight + labelGap);
                    }
                }
                cx = x;
                cy = y;
            }

            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }
            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }

            if (points != null) {
                for (ResourceSpec point : points) {
                    if (point != null) {
                        // The stroke pass is drawn first and the label paint over it, which
                        // outlines the text.
                        Paint stroke = getPaintValueStroke();
                        canvas.drawText(point.name, point.scaleX, point.scaleY, stroke);
                        canvas.drawText(point.name, point.scaleX, point.scaleY, getPaintValueLabel());
                    }
                }
            }

            // The marker uses the exact hour and minute, not the normalized offset. pointPath is
            // reused here because the points were already drawn.
            if (selectedEntity != null) {
                c.setTimeInMillis(selectedEntity.time);
                float hour = 0.001F;
                if (c.get(Calendar.HOUR_OF_DAY) != 0) {
                    hour = c.get(Calendar.HOUR_OF_DAY);
                }
                float rawPoint = hour;
                float minutes = (rawPoint + (c.get(Calendar.MINUTE) / 60F)) * unitX;
                float x = unitX + minutes + legendOffset;
                pointPath.reset();
                pointPath.moveTo(x, lineTop);
                pointPath.lineTo(x, viewHeight + labelGap);

                // The labelled block lets MINUTE and unknown modes skip the band with a single
                // break.
                through: {
                    int indicatorHourGap = 0;
                    switch (normalizeMode) {
                        case "HOUR":
                            indicatorHourGap = 60;
                            break;
                        case "HALF_HOUR":
                            indicatorHourGap = 30;
                            break;
                        case "QUARTER_HOUR":
                            indicatorHourGap = 15;
                            break;
                    }
                    if (indicatorHourGap == 0)
                        break through;

                    // The band ends one bucket after the selected time. For example, 14:30 in
                    // HALF_HOUR gives 14 + 60/60 = 15.0, so the band spans 14.5 to 15 hours.
                    float selectedHourX = rawPoint + ((c.get(Calendar.MINUTE) + indicatorHourGap) / 60F);
                    float endX = unitX + (selectedHourX * unitX) + legendOffset;
                    pointPath.moveTo(endX, lineTop);
                    pointPath.lineTo(endX, viewHeight + labelGap);
                    canvas.drawRect(x, 0, endX, viewHeight + labelGap, getPaintSelectedOverlay());
                }

                canvas.drawPath(pointPath, getPaintSelectedLine());
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With both scrolling and the legend on, the base measurement applies unchanged.
        if (scrollable && showLegend) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        if (scrollable) {
            // A scrolling chart without a legend is three times the offered width, so it extends
            // beyond the visible area.
            int width = MeasureSpec.getSize(widthMeasureSpec) * 3;
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), height);
        } else if (showLegend) {
            // Legend-only mode is just wide enough for the axis line stroke plus legendOffset,
            // rounded down.
            int width = (int) Math.floor(getPaintCoordLines().getStrokeWidth() + legendOffset);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setSelectedEntity(BloodOxygenEntity record) {
        this.selectedEntity = record;
        // invalidate makes the marker and band appear on the next draw.
        invalidate();
    }

    /**
     * data must be non-null because its fields are read at once. No redraw is requested, so the
     * caller has to trigger one.
     */
    public void setData(ChartBloodOxygenData data) {
        chartData = data;
        maxValue = chartData.oxygenMaxValue;
        minValue = chartData.oxygenMinValue;
    }

    public void setParameters(@NonNull ChartLabel chartParametersModel) {
        normalizeMode = chartParametersModel.labelText;
        hourlyMode = "HOUR".equals(normalizeMode);
        axisWidth = 90;
    }

    @Override
    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;

        if (showLegend) {
            // legendOffset shifts every x position in onDraw by legendHeight while the legend
            // shows.
            legendOffset = legendHeight;
        } else {
            legendOffset = 0;
        }
    }

    @Override
    public final void resetLegendOffset() {
        // After the base reset, the offset is forced to legendHeight whatever showLegend is.
        super.resetLegendOffset();
        legendOffset = legendHeight;
    }
}
