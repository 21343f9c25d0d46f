/*
 * Draws a month of blood pressure readings on a canvas in one of two layouts chosen by mode.
 * setData must supply the period and the reading maps before anything beyond the base chart
 * appears, and loadResources prepares the icon and label spacing that the calendar layout relies
 * on. The calendar layout first draws one row per week, newest week at the top, plotting each
 * day's values inside the row; it records which row each week got and uses that in a second pass
 * to write every day's date and reading. The compact layout plots the daily systolic and diastolic
 * values as two polylines with points across a time axis.
 */
package hu.selronia.quatedex.ui.blood_pressure;

import app.ui2.ChartValueFunction;
import app.ui3.UnitFormatter;
import app.chart.MonthlyChartKeyCheck;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chart.data.ChartBloodPressureData;
import chart.data.ChartModel;

import com.google.common.collect.ImmutableMap;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.db.BloodPressureEntity;
import hu.selronia.quatedex.model.MonthlyPeriodModel;

import java.util.Calendar;
import java.util.HashMap;

import resources.DrawableResolver;

public class BloodPressureMonthlyChartsView extends ChartModel {

    public static final int DEFAULT_MODE = 0;

    public MonthlyPeriodModel period;
    /**
     * Daily readings keyed by the exact millisecond timestamp of each day; a lookup only hits when
     * a walked Calendar lands on the same instant as a key.
     */
    public HashMap recordsByTime;
    /**
     * Per-week summary record keyed by Calendar.WEEK_OF_YEAR, shown as the two stacked labels left
     * of each calendar row.
     */
    public SparseArray recordsByWeek;
    /**
     * A timestamp inside each week, keyed like recordsByWeek; the calendar layout walks that
     * week's seven days from it, and a stored or missing value of 0 skips the per-day plot.
     */
    public SparseLongArray timestampsByWeek;

    /**
     * Selects the layout in onDraw: "CALENDAR" gives the week grid, and any other string gives the
     * compact chart.
     */
    public String mode;

    public Drawable icon;
    /**
     * Height of the shaded band at the bottom of each calendar row and the vertical step between
     * stacked labels; set in loadResources.
     */
    public float labelPadding;
    public float labelOffset;
    /**
     * Diastolic polyline of the compact layout; the inherited curvePath holds the systolic one.
     */
    public final Path linePath = new Path();

    public BloodPressureMonthlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until setData has supplied a period, only the base chart is drawn.
        if (period != null) {
            Calendar calendar = getCalendar();
            Calendar calendarWeek = getCalendarWeek();

            switch (mode) {
                case "CALENDAR": {
                    float rowHeight;
                    float max;
                    float scaleY;
                    float labelScaleY;
                    long timeCell;
                    float bottom = chartBottom;

                    // One row per week; e.g. weekCounter 4 and a chart height of 500 give 5 rows
                    // of 100 each.
                    float rowsTotal = period.weekCounter + 1;
                    rowHeight = (bottom - chartTop) / rowsTotal;
                    // The room for the daily plot is the row minus two label bands and
                    // VALUE_PADDING; scaleY turns one value unit into pixels of that room, and a
                    // zero range falls back to 1 to avoid dividing by zero.
                    labelScaleY = rowHeight - labelPadding - labelPadding - VALUE_PADDING;
                    max = maxValue - minValue;
                    scaleY = labelScaleY / (max != 0 ? max : 1);
                    float cellWidth = drawColumns(canvas, null);

                    getPaintValueLabel().setTextAlign(Paint.Align.RIGHT);
                    getPaintTickLabel().setTextAlign(Paint.Align.RIGHT);

                    // Rows are filled from the end of the period backwards, so the top row holds
                    // the last week and each lower row the week before.
                    calendarWeek.setTimeInMillis(period.timeEnd);
                    // Maps WEEK_OF_YEAR to a zero-based row index, so the day-label pass can place
                    // each day in its week's row.
                    SparseIntArray weekRowMapper = new SparseIntArray((int) rowsTotal);
                    int weekRow = 0;
                    int firstDayOfWeek = calendar.getFirstDayOfWeek();

                    ImmutableMap dayOfWeekAndColumn = getDayOfWeekAndColumn();

                    while (weekRow < rowsTotal) {
                        float scaleX, scaleY2;
                        float scaleYMax, scaleYMin;

                        float prevX = -1;
                        float prevYMax = -1;
                        float prevYMin = -1;

                        // scaleY2 is the bottom edge of the current row; the pre-increment makes
                        // the first row end at chartTop + rowHeight.
                        scaleY2 = chartTop + (rowHeight * ++weekRow);
                        int weekOfYear = calendarWeek.get(Calendar.WEEK_OF_YEAR);


                        if (hasData()) {
                            // The shaded band of height labelPadding at the row's bottom is where
                            // the second pass writes dates and readings.
                            canvas.drawRect(chartLeft, scaleY2 - labelPadding, chartRight, scaleY2, getPaintCalendarOverlay());
                            canvas.drawLine(chartLeft - MARGIN, scaleY2, chartRight, scaleY2, getPaintCoordLines());
                            canvas.drawLine(chartLeft - MARGIN, scaleY2 - labelPadding, chartRight, scaleY2 - labelPadding, getPaintCoordLines());

                            weekRowMapper.put(weekOfYear, (weekRow - 1));
                            BloodPressureEntity valueCell = (BloodPressureEntity) recordsByWeek.get(weekOfYear);

                            if (valueCell != null) {
                                timeCell = timestampsByWeek.get(weekOfYear);
                                String cellLabelValue = UnitFormatter.formatNumber(valueCell.valueSystolic);
                                String cellLabelDesc = UnitFormatter.formatNumber(valueCell.valueDiastolic);

                                // The systolic label sits one labelPadding above the diastolic
                                // one, both right-aligned at the left margin, with the icon placed
                                // above them.
                                canvas.drawText(cellLabelValue, chartLeft - MARGIN, (scaleY2 - labelPadding - labelOffset - labelPadding), getPaintValueLabel());
                                canvas.drawText(cellLabelDesc, chartLeft - MARGIN, (scaleY2 - labelPadding - labelOffset), getPaintValueLabel());

                                // The icon is centred horizontally in the space left of chartLeft.
                                icon.setBounds((int) ((chartLeft - ICON_SIZE) / 2), (int) (scaleY2 - labelPadding - labelPadding - labelPadding - labelOffset - ICON_SIZE), (int) ((chartLeft - ICON_SIZE) / 2.0f + ICON_SIZE), (int) (scaleY2 - labelPadding - labelPadding - labelPadding - labelOffset));

                                icon.draw(canvas);

                                if (timeCell != 0) {
                                    calendar.setTimeInMillis(timeCell);
                                    // Moves back to the first day of the locale's week so the
                                    // seven-day loop runs in column order.
                                    calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);
                                    pointPath.reset();
                                    // Days without a reading leave a gap, and the next reading is
                                    // joined straight to the last drawn one within the same week.
                                    for (int i = 0; i < 7; i++) {
                                        long timeWeek = calendar.getTimeInMillis();

                                        BloodPressureEntity valueWeek = (BloodPressureEntity) recordsByTime.get(timeWeek);

                                        if (valueWeek != null) {
                                            scaleX = ((Integer) dayOfWeekAndColumn.get(calendar.get(Calendar.DAY_OF_WEEK))) + 1;
                                            scaleX = (scaleX * cellWidth) + chartLeft;
                                            // Y is measured down from the row top plus
                                            // SLOT_OFFSET; e.g. with maxValue 140 and scaleY 1, a
                                            // systolic 120 lands 20 pixels below that point.
                                            scaleYMax = scaleY2 - rowHeight + SLOT_OFFSET + (scaleY * (maxValue - valueWeek.valueSystolic));
                                            scaleYMin = scaleY2 - rowHeight + SLOT_OFFSET + (scaleY * (maxValue - valueWeek.valueDiastolic));

                                            pointPath.addOval(scaleX, scaleYMax, scaleX, scaleYMax, Path.Direction.CW);
                                            pointPath.addOval(scaleX, scaleYMin, scaleX, scaleYMin, Path.Direction.CW);

                                            if (prevX == -1) {
                                                pointPath.setLastPoint(scaleX, scaleYMin);
                                            }

                                            // Segments are drawn at once for each pair of
                                            // consecutive readings; the points are collected in
                                            // pointPath and drawn once after the week's loop.
                                            if (prevX != -1) {
                                                canvas.drawLine(prevX, prevYMax, scaleX, scaleYMax, getPaintValueLine());
                                                canvas.drawLine(prevX, prevYMin, scaleX, scaleYMin, getPaintValueLine());
                                            }

                                            prevX = scaleX;
                                            prevYMax = scaleYMax;
                                            prevYMin = scaleYMin;
                                        }
                                        calendar.add(Calendar.DATE, 1);
                                    }
                                    if (!pointPath.isEmpty()) {
                                        canvas.drawPath(pointPath, getPaintValuePoint());
                                    }
                                }
                            }
                        }
                        // The week number is drawn even when hasData is false, just above the
                        // row's bottom edge.
                        canvas.drawText(UnitFormatter.formatNumber(weekOfYear), chartLeft - MARGIN, scaleY2 - labelOffset, getPaintTickLabel());
                        // Steps back one week for the next row down.
                        calendarWeek.add(Calendar.WEEK_OF_YEAR, -1);
                    }

                    if (hasData()) {
                        getPaintValueLabel().setTextAlign(Paint.Align.CENTER);
                        getPaintTickLabel().setTextAlign(Paint.Align.CENTER);

                        // Walks every day from timeStart to timeEnd, including days of
                        // neighbouring months, writing each day's date and reading into the band
                        // of its week's row.
                        calendar.setTimeInMillis(period.timeStart);
                        while (calendar.getTimeInMillis() <= period.timeEnd) {
                            BloodPressureEntity record = (BloodPressureEntity) recordsByTime.get(calendar.getTimeInMillis());

                            // A week missing from weekRowMapper reads as 0 from SparseIntArray and
                            // so lands in the first row.
                            scaleY = weekRowMapper.get(calendar.get(Calendar.WEEK_OF_YEAR)) + 1;
                            labelScaleY = chartTop + (scaleY * rowHeight);
                            float scaleX = ((Integer) dayOfWeekAndColumn.get(calendar.get(Calendar.DAY_OF_WEEK))) + 1;
                            scaleX = (scaleX * cellWidth) + chartLeft;

                            // Calendar.MONTH is zero-based, so 1 is added before comparing with
                            // period.month; days outside the month get their labels drawn with the
                            // other alpha setting.
                            int calendarMonth = calendar.get(Calendar.MONTH) + 1;

                            if (calendarMonth == period.month) {
                                setValueLabelAlpha(true);
                                setTickLabelAlpha(true);
                            } else {
                                setValueLabelAlpha(false);
                                setTickLabelAlpha(false);}

                            if (record != null) {
                                // The reading is written as "systolic/diastolic", one labelPadding
                                // above the day number.
                                canvas.drawText(UnitFormatter.formatNumber(record.valueSystolic) + "/" + UnitFormatter.formatNumber(record.valueDiastolic), scaleX, labelScaleY - labelPadding - labelOffset, getPaintValueLabel());
                            }

                            canvas.drawText(UnitFormatter.formatNumber(calendar.get(Calendar.DAY_OF_MONTH)), scaleX, labelScaleY - labelOffset, getPaintTickLabel());
                            calendar.add(Calendar.DATE, 1);
                        }
                    }
                    break;
                }

                // Any mode other than CALENDAR draws the compact chart
                case "COMPACT":
                default:
                    if (hasData()) {
                        linePath.reset();
                        configurePaint(6, 10L, 0L);

                        drawAxisLabels(canvas, new ChartValueFunction(this, 11));

                        // tickWidth is the horizontal step per day returned by the axis drawing;
                        // day n of the period, counted from 1, is drawn at chartLeft + n *
                        // tickWidth.
                        float tickWidth = drawTimeAxis(canvas, period.timeStart, new MonthlyChartKeyCheck(this, 5));

                        float scaleY = getUnitY();
                        float scaleX;
                        int monthDay = 0;
                        long timeMark;
                        float prevX = -1;
                        long value;
                        long desc;
                        float scaleYMax;
                        float scaleYMin;

                        calendar.setTimeInMillis(period.timeStart);

                        while ((timeMark = calendar.getTimeInMillis()) <= period.timeEnd) {
                            BloodPressureEntity record = (BloodPressureEntity) recordsByTime.get(timeMark);

                            scaleX = chartLeft + (tickWidth * ++monthDay);
                            if (record != null) {
                                // Values are clamped into the range [30, scaleMax]
                                value = record.valueSystolic;
                                if (value > scaleMax) {
                                    value = scaleMax;
                                } else if (value < 30L) {
                                    value = 30L;
                                }
                                desc = record.valueDiastolic;
                                if (desc > scaleMax) {
                                    desc = scaleMax;
                                } else if (desc < 30L) {
                                    desc = 30L;
                                }
                                // E.g. with scaleMax 200, unit 2 and chartTop 10, a systolic 250
                                // is clamped to 200 and drawn at y 10, and a diastolic 20 is
                                // raised to 30 and drawn at y 350.
                                scaleYMax = chartTop + (scaleMax - value) * scaleY;
                                scaleYMin = chartTop + (scaleMax - desc) * scaleY;

                                pointPath.addOval(scaleX, scaleYMax, scaleX, scaleYMax, Path.Direction.CW);
                                pointPath.addOval(scaleX, scaleYMin, scaleX, scaleYMin, Path.Direction.CW);

                                // The first reading only positions both paths; later readings add
                                // segments, so days without data are bridged by one straight
                                // segment.
                                if (prevX == -1) {
                                    curvePath.setLastPoint(scaleX, scaleYMax);
                                    linePath.setLastPoint(scaleX, scaleYMin);
                                } else if (prevX != -1) {
                                    curvePath.lineTo(scaleX, scaleYMax);
                                    linePath.lineTo(scaleX, scaleYMin);
                                }

                                prevX = scaleX;
                            }
                            calendar.add(Calendar.DATE, 1);
                        }
                        // Both polylines use the value-line paint; points are drawn last so they
                        // sit on top of the lines.
                        if (!curvePath.isEmpty()) {
                            canvas.drawPath(curvePath, getPaintValueLine());
                        }
                        if (!linePath.isEmpty()) {
                            canvas.drawPath(linePath, getPaintValueLine());
                        }
                        if (!pointPath.isEmpty()) {
                            canvas.drawPath(pointPath, getPaintValuePoint());
                        }
                    }
            }
        }
    }

    /**
     * Keeps references to the data's maps rather than copying them, and takes the value range that
     * the calendar layout uses for vertical scaling.
     */
    public void setData(ChartBloodPressureData data) {
        this.period = (MonthlyPeriodModel) data.model;
        this.recordsByTime = data.entriesByDay;
        this.recordsByWeek = data.labelsByIndex;
        this.timestampsByWeek = data.entriesByTime;

        minValue = data.minValue;
        maxValue = data.maxValue;
    }

    @Override
    public final void loadResources() {
        super.loadResources();

        Context context = getContext();
        // mutate gives this view its own drawable state, so the tint does not change other uses of
        // the same resource.
        this.icon = DrawableResolver.getDrawable(context, R.drawable.ic_activity_pressure).mutate();
        this.icon.setTint(ICON_TINT);
        // Fits one line of text with a margin above and below.
        labelPadding = TEXT_HEIGHT + MARGIN + MARGIN;
        labelOffset = MARGIN;
    }

    @Override
    public final boolean hasData() {
        // Without a period or daily readings the chart counts as empty; the calendar layout then
        // still draws its week numbers, but no bands, plots or labels.
        return ((period != null) && (recordsByTime != null) && (!recordsByTime.isEmpty()));
    }
}
