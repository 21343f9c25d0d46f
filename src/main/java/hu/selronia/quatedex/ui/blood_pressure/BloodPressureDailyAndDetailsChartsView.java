/*
 * Draws one day of blood-pressure readings as two polylines on the chart base class: each
 * reading's systolic and diastolic values get a point, joined to the previous reading's points,
 * and each point sits at its hour plus an offset chosen by normalizeMode. setData supplies the
 * entries and value range, setParameters picks the mode and the two reference lines, and
 * setSelectedEntity marks one reading. onDraw reads all of these, so they should be set before a
 * draw with data. The inherited topPath and pointPath and the local chartPath are reset and
 * rebuilt on every draw.
 */
package hu.selronia.quatedex.ui.blood_pressure;

import app.ui2.ChartValueFunction;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import chart.data.ChartBloodPressureData;
import chart.data.ChartItem;
import chart.data.ChartModel;

import hu.selronia.quatedex.db.BloodPressureEntity;

import java.util.Calendar;

import watchface.ResourceSpec;

public class BloodPressureDailyAndDetailsChartsView extends ChartModel {
    public static final int DEFAULT_INDEX = 0;

    public ChartBloodPressureData chartData;
    /**
     * Compared in onDraw against "HOUR", "HALF_HOUR", "QUARTER_HOUR" and "MINUTE"; any other value
     * gives no minute offset and no selection band. It must be non-null before a fixed-width draw
     * with data, since a switch on a null String throws.
     */
    public String normalizeMode;
    /**
     * Value labels are built only when this is true.
     */
    public boolean hourMode;
    public BloodPressureEntity selectedEntity;
    /**
     * Both are y values passed to drawHorizontalLine; setParameters fixes them at 80 and 120.
     */
    public int topLine;
    public int bottomLine;
    /**
     * Holds the diastolic line; the systolic line goes into the inherited topPath.
     */
    public final Path chartPath = new Path();

    public BloodPressureDailyAndDetailsChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartBloodPressureData getChartBloodPressureData() {
        return chartData;
    }

    @Override
    public final boolean hasData() {
        // onDraw draws axes, lines and points only when this is true, so a null data object, a
        // null list and an empty list all leave just the base drawing.
        return chartData != null && chartData.bloodPressureEntries != null && !chartData.bloodPressureEntries.isEmpty();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With only the width fixed, the view asks for three times the available width so it can
        // scroll sideways. With only the height fixed, it asks for just the coordinate stroke plus
        // leftOffset, for example 2 + 40 = 42 pixels.
        if (fixedWidth && fixedHeight) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (fixedWidth) {
            final int desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec) * 3;
            setMeasuredDimension(
                    resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
                    View.MeasureSpec.getSize(heightMeasureSpec)
            );
        } else if (fixedHeight) {
            final int desiredWidth = (int) Math.floor(getPaintCoordLines().getStrokeWidth() + leftOffset);
            setMeasuredDimension(
                    resolveSizeAndState(desiredWidth, widthMeasureSpec, 0),
                    View.MeasureSpec.getSize(heightMeasureSpec)
            );
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        final float unitX = calculateXScale(canvas);

        if (hasData()) {
            setupGrid(6, 10L, 0L);
            drawAxes(canvas, new ChartValueFunction(this, 10));
            if (fixedWidth) {
                final float axisLength = plotHeight - topMargin - bottomMargin;

                drawHorizontalLine(canvas, bottomLine);
                drawHorizontalLine(canvas, topLine);

                final float unitY = getUnitY();
                final Calendar calendar = getCalendar();
                topPath.reset();
                pointPath.reset();
                chartPath.reset();

                ResourceSpec[] rs = null;

                float x, topY, bottomY, lastX = -1f, lastTopY = -1f, lastBottomY = -1f;
                for (int i = 0; i < chartData.bloodPressureEntries.size(); i++) {
                    BloodPressureEntity bpe = (BloodPressureEntity) chartData.bloodPressureEntries.get(i);
                    // Values are capped at maxTime, so a reading above the range plots at plotTop
                    // instead of above it.
                    long topValue = bpe.valueSystolic > maxTime ? maxTime : bpe.valueSystolic;
                    long bottomValue = bpe.valueDiastolic > maxTime ? maxTime : bpe.valueDiastolic;

                    // Larger values sit higher: with maxTime 200, a value of 120 and unitY 2, the
                    // point is 160 pixels below plotTop.
                    topY = plotTop + (maxTime - topValue) * unitY;
                    bottomY = plotTop + (maxTime - bottomValue) * unitY;

                    // time
                    calendar.setTimeInMillis(bpe.time);
                    // Hour 0 is replaced by 0.001 rather than 0.
                    float curTimeDouble = calendar.get(Calendar.HOUR_OF_DAY) == 0 ? 0.001f : calendar.get(Calendar.HOUR_OF_DAY);

                    float timeLoc = 0f;
                    // timeLoc is the fraction of an hour added to the hour. HOUR centres the point
                    // at half past, HALF_HOUR adds 15 minutes and QUARTER_HOUR adds 7 to the
                    // minute. At 14:30 in HALF_HOUR this gives (15 + 30) / 60 = 0.75.
                    switch (normalizeMode) {
                        case "HOUR": {
                            timeLoc = 0.5f;
                            break;
                        }
                        case "HALF_HOUR": {
                            timeLoc = (15 + calendar.get(Calendar.MINUTE)) / (float) 60;
                            break;
                        }
                        case "QUARTER_HOUR": {
                            timeLoc = (7 + calendar.get(Calendar.MINUTE)) / (float) 60;
                            break;
                        }
                        case "MINUTE": {
                            timeLoc = calendar.get(Calendar.MINUTE) / (float) 60;
                            break;
                        }
                    }

                    // One extra unitX shifts every point right by one slot. At 14:30 in MINUTE
                    // mode, with unitX 10 and leftOffset 40, x = 14.5 * 10 + 10 + 40 = 195.
                    x = (curTimeDouble + timeLoc) * unitX + unitX + leftOffset;

                    // Each oval is zero-sized and marks a point that the point paint draws.
                    pointPath.addOval(x, topY, x, topY, Path.Direction.CW);
                    pointPath.addOval(x, bottomY, x, bottomY, Path.Direction.CW);

                    // The first entry starts each path with setLastPoint and later entries add
                    // segments, so the lines join readings in list order, not time order.
                    if (lastX == -1f) {
                        pointPath.setLastPoint(x, bottomY);
                        topPath.setLastPoint(x, topY);
                        chartPath.setLastPoint(x, bottomY);

                    } else {
                        topPath.lineTo(x, topY);
                        chartPath.lineTo(x, bottomY);
                    }
                    if (hourMode && topValue != 0) {
                        if (rs == null) {
                            // The first half holds systolic labels at index i and the second half
                            // holds diastolic labels at size + i. Slots stay null when topValue is
                            // 0, and the drawing loop skips them.
                            rs = new ResourceSpec[chartData.bloodPressureEntries.size() * 2];
                        }

                        // label goes above the point unless the line keeps falling within the plot area
                        if (lastTopY == -1f || lastTopY > topY || topY > axisLength) {
                            rs[i] = new ResourceSpec(UnitFormatter.formatNumber(topValue), x, topY - bottomMargin);
                        } else {
                            rs[i] = new ResourceSpec(UnitFormatter.formatNumber(topValue), x, topY + topMargin + labelOffset);
                        }

                        if (lastBottomY == -1f || lastBottomY > bottomY || bottomY > axisLength) {
                            rs[chartData.bloodPressureEntries.size() + i] = new ResourceSpec(UnitFormatter.formatNumber(bottomValue), x, bottomY - bottomMargin);
                        } else {
                            rs[chartData.bloodPressureEntries.size() + i] = new ResourceSpec(UnitFormatter.formatNumber(bottomValue), x, bottomY + topMargin + labelOffset);
                        }
                    }

                    lastTopY = topY;
                    lastX = x;
                    lastBottomY = bottomY;
                }

                // Lines are drawn first, then points, then labels, then the selection marker, so
                // each layer covers the one before it.
                if (!topPath.isEmpty()) {
                    canvas.drawPath(topPath, getPaintValueLine());
                }

                if (!chartPath.isEmpty()) {
                    canvas.drawPath(chartPath, getPaintValueLine());
                }

                if (!pointPath.isEmpty()) {
                    canvas.drawPath(pointPath, getPaintValuePoint());
                }

                if (rs != null) {
                    ResourceSpec r2;
                    for (ResourceSpec resourceSpec : rs) {
                        r2 = resourceSpec;
                        if (r2 != null) {
                            // Each label is drawn twice, first with the stroke paint and then with
                            // the label paint over it, which gives the text an outline.
                            canvas.drawText(r2.name, r2.scaleX, r2.scaleY, getPaintValueStroke());
                            canvas.drawText(r2.name, r2.scaleX, r2.scaleY, getPaintValueLabel());
                        }
                    }
                }
                final BloodPressureEntity bpe = this.selectedEntity;
                if (bpe != null) {
                    calendar.setTimeInMillis(bpe.time);
                    float curTimeDouble = calendar.get(Calendar.HOUR_OF_DAY) == 0 ? 0.001f : calendar.get(Calendar.HOUR_OF_DAY);
                    // The selection uses the exact minute in every mode, unlike the data points.
                    x = (curTimeDouble + (calendar.get(Calendar.MINUTE) / (float) 60)) * unitX + unitX + leftOffset;

                    pointPath.reset();
                    pointPath.moveTo(x, lineTop);
                    pointPath.lineTo(x, (plotHeight + labelOffset));

                    int durationInMinutes = 0;
                    switch (normalizeMode) {
                        case "HOUR": {
                            durationInMinutes = 60;
                            break;
                        }
                        case "HALF_HOUR": {
                            durationInMinutes = 30;
                            break;
                        }
                        case "QUARTER_HOUR": {
                            durationInMinutes = 15;
                            break;
                        }
                    }

                    // In MINUTE mode the duration stays 0, so only one line is drawn. Other modes
                    // add a second line one interval later and shade the space between them; a
                    // reading at 14:10 in HALF_HOUR shades 14:10 to 14:40.
                    if (durationInMinutes != 0) {
                        final float rx = (curTimeDouble + ((calendar.get(Calendar.MINUTE) + durationInMinutes) / (float) 60)) * unitX + unitX + leftOffset;

                        pointPath.moveTo(rx, lineTop);
                        pointPath.lineTo(rx, (plotHeight + labelOffset));
                        canvas.drawRect(x, 0, rx, plotHeight + labelOffset, getPaintSelectedOverlay());
                    }
                    canvas.drawPath(pointPath, getPaintSelectedLine());
                }
            }
        }
    }

    public void setData(ChartBloodPressureData _data) {
        // _data must be non-null. Unlike setSelectedEntity, this does not call invalidate.
        final ChartBloodPressureData chartData = this.chartData = _data;
        this.minValue = chartData.minValue;
        this.maxValue = chartData.maxValue;
    }

    public void setParameters(@NonNull final ChartItem item) {
        // The item's label is used directly as the mode string, and hourMode is true only for
        // exactly "HOUR".
        normalizeMode = item.itemLabel;
        hourMode = "HOUR".equals(normalizeMode);

        topLine = 80;
        bottomLine = 120;
    }

    public void setSelectedEntity(final BloodPressureEntity bpe) {
        selectedEntity = bpe;
        // Passing null clears the marker, because onDraw skips the selection when it is null.
        invalidate();
    }
}
