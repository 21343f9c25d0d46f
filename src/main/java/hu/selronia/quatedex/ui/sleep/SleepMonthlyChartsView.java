/*
 * Draws a month of daily sleep durations in one of two layouts, chosen by the mode string. With
 * "CALENDAR", the chart is split into one row per week, starting with the week of the period end
 * and stepping back one week per row. Each row gets a shaded label band, the week's total with a
 * marker, and a small line through that week's daily values. A second pass over every day of the
 * period then writes each day's number and duration into its row and column. Any other mode plots
 * every day on one time axis as a line with points. setData supplies the period, entries and week
 * totals before drawing, and initResources sizes the marker and padding.
 */
package hu.selronia.quatedex.ui.sleep;

import app.chart.MonthlyChartKeyCheck;

import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.common.collect.ImmutableMap;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.MonthlyPeriodModel;
import hu.selronia.quatedex.model.SleepEntityWeekMonthYearModel;

import java.util.Calendar;
import java.util.HashMap;

import static java.util.Calendar.DAY_OF_MONTH;
import static java.util.Calendar.DAY_OF_WEEK;
import static java.util.Calendar.HOUR_OF_DAY;
import static java.util.Calendar.MILLISECOND;
import static java.util.Calendar.MINUTE;
import static java.util.Calendar.MONTH;
import static java.util.Calendar.SECOND;
import static java.util.Calendar.WEEK_OF_YEAR;

import resources.DrawableResolver;

import chart.data.SleepChartData;
import chart.data.ChartModel;

import app.ui2.ChartValueFunction;

public class SleepMonthlyChartsView extends ChartModel {

    public static final int defaultMode;
    /**
     * Also sets the distance from a row's label band to the top of its plot area, because each
     * row's plot height subtracts it twice.
     */
    public float padding; // Height of the label band above each week line, with mode CALENDAR
    public float labelOffset; // Gap between a label and the line below it, with mode CALENDAR
    /**
     * Supplies the start and end instants, the number of weeks and the month (1-based, compared
     * against Calendar.MONTH + 1) of the shown period.
     */
    public MonthlyPeriodModel period;
    /**
     * Day entries, looked up by the millisecond instant of a day's start, so keys must match the
     * Calendar values produced below exactly.
     */
    public HashMap entriesByDate;
    /**
     * Both week arrays are keyed by week of year, the same key the calendar rows use.
     */
    public SparseLongArray weekCounts;
    public SparseLongArray weekTotals;
    /**
     * "CALENDAR" selects the week grid, and any other value selects the compact line.
     */
    public String mode;
    public Drawable marker; // Marker drawable, used with mode CALENDAR beside the weekly duration

    static {
        defaultMode = 0;
    }

    public SleepMonthlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (period == null) {
            return;
        }
        Calendar cal = getCalendar();
        Calendar calWeek = getCalendarWeek();
        switch (mode) {
            case "CALENDAR": // starting from end
                int weekCounter = period.weekCounter + 1;
                // Splits the height evenly over the rows. For example, weekCounter 4 gives 5 rows,
                // so a 500 px area gives unitY 100.
                float unitY = (bottomY - topY) / weekCounter;
                // The plot height inside a row leaves out two paddings and the bottom margin.
                float unitY2 = unitY - padding - padding - bottomMargin;
                float unitY3 = unitY2 / (maxValue - minValue);
                // When maxValue equals minValue, the float division yields infinity, so the scale
                // falls back to dividing by maxValue alone.
                if (Float.isInfinite(unitY3)) {
                    unitY3 = unitY2 / maxValue;
                }
                // The returned value is used below as the width of one weekday column.
                float x = drawGrid(canvas, null);
                getPaintValueLabel().setTextAlign(Paint.Align.RIGHT);
                getPaintTickLabel().setTextAlign(Paint.Align.RIGHT);

                calWeek.setTimeInMillis(period.timeEnd);
                // Maps each week of year to its row index, so the day pass can place a date in the
                // row its week was given here.
                SparseIntArray weeks = new SparseIntArray(weekCounter);
                SparseLongArray durations = weekTotals;
                SparseLongArray counts = weekCounts;
                int firstDayOfWeek = cal.getFirstDayOfWeek();
                ImmutableMap weekDays = getDayOfWeekAndColumn();
                for (int i = 0; i < weekCounter; i++) {
                    // y is the bottom edge of row i. Row 0 holds the period's last week, and
                    // earlier weeks move downward.
                    float y = topY + unitY * (i + 1);
                    int weekOfYear = calWeek.get(WEEK_OF_YEAR);
                    if (hasData()) {
                        // Weeks
                        canvas.drawRect(leftX, y - padding, rightX, y, getPaintCalendarOverlay());
                        canvas.drawLine(leftX - gap, y, rightX, y, getPaintCoordLines());
                        canvas.drawLine(leftX - gap, y - padding, rightX, y - padding, getPaintCoordLines());

                        // Curves
                        weeks.put(weekOfYear, i);
                        // Missing weeks read as 0 from SparseLongArray, so a week without a total
                        // gets no label, marker or line.
                        long duration = durations.get(weekOfYear);
                        if (duration != 0) {
                            long length = counts.get(weekOfYear);

                            // Weekly time
                            String string = TimeUtils.formatDuration(getContext(), duration, false);
                            canvas.drawText(string, leftX - gap, y - padding - labelOffset, getPaintValueLabel());
                            // The cast applies to leftX - markerSize before halving, which centers
                            // the marker square in the left margin. Its bottom edge sits one
                            // padding above the weekly total text.
                            marker.setBounds((int) (leftX - markerSize) / 2, (int)(y - padding - padding - labelOffset - markerSize), (int)((leftX - markerSize) / 2 + markerSize), (int)(y - padding - padding - labelOffset));
                            marker.draw(canvas);

                            if (length != 0) {
                                // Initialize
                                cal.setTimeInMillis(calWeek.getTimeInMillis());
                                cal.set(HOUR_OF_DAY, cal.getActualMinimum(HOUR_OF_DAY));
                                cal.set(MINUTE, cal.getActualMinimum(MINUTE));
                                cal.set(SECOND, cal.getActualMinimum(SECOND));
                                cal.set(MILLISECOND, cal.getActualMinimum(MILLISECOND));

                                // Set method starts with the first day of week
                                cal.set(DAY_OF_WEEK, firstDayOfWeek);

                                // Draw weekly line
                                pointPath.reset();
                                // -1 marks "no point yet", so the first found day starts the path
                                // and later days draw a segment from the previous one.
                                float lastX = -1;
                                float lastY = -1;
                                // Walks seven consecutive days from the locale's first weekday.
                                // Days without an entry are skipped, and the segment then joins
                                // the nearest days that do have one.
                                for (int n = 0; n < 7; n++) {
                                    // Day
                                    SleepEntityWeekMonthYearModel e = (SleepEntityWeekMonthYearModel) entriesByDate.get(cal.getTimeInMillis());
                                    if (e != null) {
                                        // Measured from the row top (y - unitY), the largest value
                                        // sits highest. For example, with maxValue at 8 h, a 6 h
                                        // entry lands 2 h × unitY3 below the top plus valueOffset.
                                        float lineY = y - unitY + valueOffset + (maxValue - e.duration) * unitY3;
                                        // Adding 1 to the column index puts column 0 one column
                                        // width right of leftX.
                                        float lineX = leftX + ((Integer) weekDays.get(cal.get(DAY_OF_WEEK)) + 1) * x;

                                        // A zero-size oval records the day as a single dot in the
                                        // path.
                                        pointPath.addOval(lineX, lineY, lineX, lineY, Path.Direction.CW);
                                        if (lastX == -1) {
                                            pointPath.setLastPoint(lineX, lineY);
                                        }

                                        // Line
                                        if (lastX != -1) {
                                            canvas.drawLine(lastX, lastY, lineX, lineY, getPaintValueLine());
                                        }

                                        lastX = lineX;
                                        lastY = lineY;
                                    }
                                    // Adding to DAY_OF_MONTH rolls correctly over a month or year
                                    // boundary.
                                    cal.add(DAY_OF_MONTH, 1);
                                }

                                // Spot
                                if (!pointPath.isEmpty()) {
                                    canvas.drawPath(pointPath, getPaintValuePoint());
                                }
                            }
                        }
                    }
                    // Week number
                    canvas.drawText(UnitFormatter.formatNumber(weekOfYear), leftX - gap, y - labelOffset, getPaintTickLabel());
                    // Steps the calendar to the previous week for the next row down.
                    calWeek.add(WEEK_OF_YEAR, -1);
                }

                // Paths for dates and values
                if (hasData()) {
                    // Center aligned
                    getPaintValueLabel().setTextAlign(Paint.Align.CENTER);
                    getPaintTickLabel().setTextAlign(Paint.Align.CENTER);

                    // Initialize
                    cal.setTimeInMillis(period.timeStart);

                    // Values
                    while (cal.getTimeInMillis() <= period.timeEnd) {
                        // Visits every day from period start to end, including leading and
                        // trailing days of neighbouring months.
                        int dayOfMonth = cal.get(DAY_OF_MONTH);
                        SleepEntityWeekMonthYearModel e = (SleepEntityWeekMonthYearModel) entriesByDate.get(cal.getTimeInMillis());
                        // A week absent from the map reads as 0, which places its days in the top
                        // row.
                        int index = weeks.get(cal.get(WEEK_OF_YEAR));
                        float textY = topY + unitY * (index + 1);
                        float dateX = leftX + ((Integer) weekDays.get(cal.get(DAY_OF_WEEK)) + 1) * x;

                        int month = cal.get(MONTH) + 1;
                        // Days of the shown month pass true to the alpha setters, and days of
                        // neighbouring months pass false.
                        if (month == this.period.month) {
                            setValueLabelAlpha(true);
                            setTickLabelAlpha(true);
                        } else {
                            setValueLabelAlpha(false);
                            setTickLabelAlpha(false);
                        }

                        if (e != null) {
                            // The day's duration goes in the row's label band, and its day number
                            // sits just above the row line.
                            canvas.drawText(TimeUtils.formatDuration(getContext(), e.duration, false), dateX, textY - padding - labelOffset, getPaintValueLabel());
                        }
                        // Day of month
                        canvas.drawText(UnitFormatter.formatNumber(dayOfMonth), dateX, textY - labelOffset, getPaintTickLabel());
                        cal.add(DAY_OF_MONTH, 1);
                    }
                }
                break;
            case "COMPACT":
            default:
                if (hasData()) {
                    // With the one-hour grid and eight-hour value step given here, setScale fixes
                    // the vertical scale that getUnitY returns below.
                    int xOffset = 3;
                    long yInterval = 60 * 60 * 1000L; // 1 hour
                    long valueInterval = 8 * 60 * 60 * 1000L; // 8 hours
                    setScale(xOffset, yInterval, valueInterval);
                    drawAxis(canvas, new ChartValueFunction(this, xOffset));

                    // Lays out one column per day from the period start and returns the column
                    // width.
                    float unitX = drawTimeAxis(canvas, period.timeStart, new MonthlyChartKeyCheck(this, 1));
                    float scaleY = getUnitY();

                    // Add 1 day, if we add same amount of time, the day will not change always becasue of the summertime in/sutmertime out
                    cal.setTimeInMillis(period.timeStart);
                    int index = 0;
                    float lastX = -1;
                    // index grows on every day, even empty ones, so each date keeps its own column
                    // and gaps are simply bridged by the line.
                    while (cal.getTimeInMillis() <= period.timeEnd) {
                        SleepEntityWeekMonthYearModel e = (SleepEntityWeekMonthYearModel) entriesByDate.get(cal.getTimeInMillis());
                        index++;
                        float pointX = leftX + index * unitX;
                        if (e != null) {
                            // Places topValue at topY, with smaller durations further down by
                            // scaleY per unit.
                            float pointY = topY + (topValue - e.duration) * scaleY;

                            // Points
                            pointPath.addOval(pointX, pointY, pointX, pointY, Path.Direction.CW);
                            if (lastX == -1) {
                                pointPath.setLastPoint(pointX, pointY);
                                // The first point starts both paths, and each later point extends
                                // the line path.
                                linePath.setLastPoint(pointX, pointY);
                            } else if (lastX != -1) {
                                linePath.lineTo(pointX, pointY);
                            }
                            lastX = pointX;
                        }
                        cal.add(DAY_OF_MONTH, 1);
                    }

                    // Paint line
                    if (!linePath.isEmpty()) {
                        canvas.drawPath(linePath, getPaintValueLine());
                    }
                    // Paint point
                    if (!pointPath.isEmpty()) {
                        canvas.drawPath(pointPath, getPaintValuePoint());
                    }
                }
                break;
        }
    }

    public void setData(SleepChartData data) {
        // The cast requires the data's period to be a MonthlyPeriodModel.
        this.period = (MonthlyPeriodModel) data.period;
        this.entriesByDate = data.entitiesByMonth;
        // The compact layout's day axis (MonthlyChartKeyCheck) looks the days up under the base's name.
        this.dayDataMap = data.entitiesByMonth;
        this.weekCounts = data.weekAvgEntities;
        this.weekTotals = data.weekSumEntities;
        this.minValue = data.minValue;
        // These bounds set unitY3 in the calendar rows.
        this.maxValue = data.maxValue;
    }

    @Override
    public final void initResources() {
        super.initResources();
        marker = DrawableResolver.getDrawable(getContext(), R.drawable.common_tag);
        // Mutating first gives this view its own drawable state, so the tint does not spread to
        // other users of the same resource.
        marker = marker.mutate();
        marker.setTint(tintColor);

        // padding is basePadding plus two gaps, and labels sit one gap above their line.
        padding = basePadding + gap + gap;
        labelOffset = gap;
    }

    @Override
    public final boolean hasData() {
        // The calendar pass that needs entries and the period runs only when both are present and
        // the entries are non-empty.
        return (period != null && entriesByDate != null && !entriesByDate.isEmpty());
    }
}
