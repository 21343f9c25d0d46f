/*
 * Draws one month of daily pulse values in one of two layouts chosen by displayMode. setData
 * supplies the period, the per-day entities, the per-week lookups and the value range. The
 * CALENDAR layout draws one row per week from timeEnd backward, with a weekly total and a line
 * through that week's values, then a second pass labels each day from timeStart to timeEnd. Other
 * modes draw a value grid and a day axis and join all daily points with one line. Both look days
 * up in dayDataMap using the millisecond keys of a Calendar stepped one day at a time.
 */
package hu.selronia.quatedex.ui.pulse;

import app.ui3.UnitFormatter;

import app.chart.MonthlyChartKeyCheck;

import app.ui2.ChartValueFunction;

import chart.data.ChartModel;
import chart.data.ChartPulseData;

import resources.DrawableResolver;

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

import hu.selronia.quatedex.db.PulseEntity;
import hu.selronia.quatedex.model.MonthlyPeriodModel;

import java.util.Calendar;
import java.util.HashMap;

public class PulseMonthlyChartsView extends ChartModel {
    public static final int BASE_INDEX;

    /**
     * A mutated, tinted copy set in initResources, so tinting it does not affect other users of
     * the same drawable.
     */
    public Drawable dayIcon;

    public MonthlyPeriodModel periodModel;

    /**
     * Keyed by day timestamp as returned by Calendar.getTimeInMillis, with PulseEntity values; a
     * day is drawn only if its key matches exactly.
     */
    public HashMap dayDataMap;

    /**
     * Keyed by WEEK_OF_YEAR; the value is a time inside that week, and 0 means no daily line for
     * the week.
     */
    public SparseLongArray weekStartMillis;

    /**
     * Keyed by WEEK_OF_YEAR; a 0 total means the week gets no total label, icon or line.
     */
    public SparseLongArray weekTotals;

    public String displayMode;

    /**
     * Height of one label band: a text line plus padding above and below.
     */
    public float labelOffset;

    public float tickOffset;

    static {
        BASE_INDEX = 0;
    }

    public PulseMonthlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing beyond the base drawing until setData has supplied a period.
        if (periodModel == null) {
            return;
        }
        Calendar calendar = getCalendar();
        Calendar calendarWeek = getCalendarWeek();
        switch (displayMode) {
            case "CALENDAR": {
                // Calendar layout: one row per week, the newest week at the top.
                float weekCount = periodModel.weekCounter + 1;
                float rowHeight = (bottom - top) / weekCount;
                // Vertical room left for points after two label bands and the bottom inset are
                // removed from the row.
                float maxY = rowHeight - labelOffset - labelOffset - bottomInset;
                long scaleRange = maxValue - minValue;
                // All values equal would give a zero range; 1 avoids dividing by zero.
                if (scaleRange == 0L) {
                    scaleRange = 1L;
                }

                // Pixels per pulse unit; for example, 60 px of room over a range of 40 gives 1.5.
                float scale = maxY / scaleRange;
                float itemWidth = measureColumnWidth(canvas, null);
                getPaintValueLabel().setTextAlign(Paint.Align.RIGHT);
                getPaintTickLabel().setTextAlign(Paint.Align.RIGHT);
                // Rows start at the period end and step back one week each, so row 0 is the latest
                // week.
                calendarWeek.setTimeInMillis(periodModel.timeEnd);
                // Filled in the first pass and read in the second to find each day's row from its
                // week number.
                SparseIntArray weekIndexMap = new SparseIntArray((int) weekCount);
                int firstDay = calendar.getFirstDayOfWeek();
                ImmutableMap dowIndex = getDayOfWeekAndColumn();
                for (int weekIndex = 0; weekIndex < weekCount; weekIndex++) {
                    float rowBottom = (weekIndex + 1) * rowHeight + top;
                    int weekOfYear = calendarWeek.get(Calendar.WEEK_OF_YEAR);

                    if (hasData()) {
                        canvas.drawRect(left, rowBottom - labelOffset, right, rowBottom, getPaintCalendarOverlay());
                        canvas.drawLine(left - padding, rowBottom, right, rowBottom, getPaintCoordLines());
                        canvas.drawLine(left - padding, rowBottom - labelOffset, right, rowBottom - labelOffset, getPaintCoordLines());
                        weekIndexMap.put(weekOfYear, weekIndex);
                        long total = weekTotals.get(weekOfYear);
                        if (total != 0L) {
                            long millis = weekStartMillis.get(weekOfYear);
                            String totalString = UnitFormatter.formatNumber(total);
                            canvas.drawText(totalString, left - padding, rowBottom - labelOffset - tickOffset, getPaintValueLabel());
                            float iconLeft = left - iconSize;
                            float iconBottom = rowBottom - labelOffset - labelOffset - tickOffset;
                            dayIcon.setBounds((int) iconLeft / 2, (int) (iconBottom - iconSize), (int) (iconLeft / 2f + iconSize), (int) iconBottom);
                            dayIcon.draw(canvas);
                            if (millis != 0L) {
                                calendar.setTimeInMillis(millis);
                                // Moves to the locale's first weekday so the seven steps below
                                // cover the whole week row.
                                calendar.set(Calendar.DAY_OF_WEEK, firstDay);
                                pointPath.reset();
                                float pathX = -1f;
                                float pathY = -1f;
                                for (int i = 0; i < 7; i++) {
                                    PulseEntity pulse = (PulseEntity) dayDataMap.get(calendar.getTimeInMillis());
                                    if (pulse != null) {
                                        float startY = rowBottom - rowHeight + topInset;
                                        // maxValue sits at the row's top inset and lower values
                                        // fall below it; for example, maxValue 100, value 80 and
                                        // scale 1.5 put the point 30 px below startY.
                                        float currentY = (maxValue - pulse.value) * scale + startY;
                                        float stepX = (((Integer) dowIndex.get(calendar.get(Calendar.DAY_OF_WEEK))).intValue() + 1) * itemWidth + left;
                                        pointPath.addOval(stepX, currentY, stepX, currentY, Path.Direction.CW);

                                        // The first day with data only records its position; each
                                        // later one draws a segment from the previous point, so
                                        // days without data are bridged.
                                        if (pathX == -1f) {
                                            pointPath.setLastPoint(stepX, currentY);
                                        }
                                        if (pathX != -1f) {
                                            canvas.drawLine(pathX, pathY, stepX, currentY, getPaintValueLine());
                                        }
                                        pathX = stepX;
                                        pathY = currentY;

                                    }
                                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                                }
                                if (!pointPath.isEmpty()) {
                                    canvas.drawPath(pointPath, getPaintValuePoint());
                                }
                            }

                        }
                    }

                    // Week numbers are drawn on every row, even when no data exists.
                    canvas.drawText(UnitFormatter.formatNumber(weekOfYear), left - padding, rowBottom - tickOffset, getPaintTickLabel());
                    calendarWeek.add(Calendar.WEEK_OF_YEAR, -1);
                }
                if (hasData()) {
                    getPaintValueLabel().setTextAlign(Paint.Align.CENTER);
                    getPaintTickLabel().setTextAlign(Paint.Align.CENTER);
                    calendar.setTimeInMillis(periodModel.timeStart);
                    // Inclusive of timeEnd, so the last day of the period is labelled too.
                    while (calendar.getTimeInMillis() <= periodModel.timeEnd) {
                        PulseEntity pulse = (PulseEntity) dayDataMap.get(calendar.getTimeInMillis());
                        float rowBottom = (weekIndexMap.get(calendar.get(Calendar.WEEK_OF_YEAR)) + 1) * rowHeight + top;
                        float colCenter = (((Integer) dowIndex.get(calendar.get(Calendar.DAY_OF_WEEK))).intValue() + 1) * itemWidth + left;
                        // Calendar.MONTH is zero-based, hence the + 1; days from neighbouring
                        // months get the other alpha setting.
                        if (calendar.get(Calendar.MONTH) + 1 == periodModel.month) {
                            setValueLabelAlpha(true);
                            setTickLabelAlpha(true);
                        } else {
                            setValueLabelAlpha(false);
                            setTickLabelAlpha(false);
                        }
                        if (pulse != null) {
                            String dayTotal = UnitFormatter.formatNumber(pulse.value);
                            canvas.drawText(dayTotal, colCenter, rowBottom - labelOffset - tickOffset, getPaintValueLabel());
                        }
                        canvas.drawText(UnitFormatter.formatNumber(calendar.get(Calendar.DAY_OF_MONTH)), colCenter, rowBottom - tickOffset, getPaintTickLabel());
                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
                // Returning here keeps the compact drawing below from also running.
                return;
            }
            case "COMPACT":
            default:
                break;
        }

        // Compact layout: one point per day, joined by a line.
        if (hasData()) {
            setupScale(3, 10L, 0L);
            drawValueGrid(canvas, new ChartValueFunction(this, 2));
            float dayStep = drawDayAxis(canvas, periodModel.timeStart, new MonthlyChartKeyCheck(this, 0));
            float unitY = getUnitY();
            calendar.setTimeInMillis(periodModel.timeStart);
            float dx = -1f;
            int dayIndex = 0;
            while (calendar.getTimeInMillis() <= periodModel.timeEnd) {
                PulseEntity pulse = (PulseEntity) dayDataMap.get(calendar.getTimeInMillis());

                // Pre-increment puts the first day one step right of left rather than on the axis.
                float dayX = ++dayIndex * dayStep + left;
                if (pulse != null) {
                    float dayY;
                    long value = pulse.value;
                    // Values are clamped to the range between 30 and the chart's upper limit.
                    if (value > capValue) {
                        value = capValue;
                    } else if (value < 30L) {
                        value = 30L;
                    }

                    // With capValue 200, value 150 and unitY 2, the point lands 100 px below top.
                    dayY = (capValue - value) * unitY + top;
                    pointPath.addOval(dayX, dayY, dayX, dayY, Path.Direction.CW);
                    // setLastPoint starts both paths at the first point; each later point extends
                    // linePath with lineTo.
                    if (dx == -1f) {
                        pointPath.setLastPoint(dayX, dayY);
                        linePath.setLastPoint(dayX, dayY);
                    } else if (dx != -1f) {
                        linePath.lineTo(dayX, dayY);
                    }
                    dx = dayX;
                }

                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }
            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }
            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }
        }
    }

    public void setData(ChartPulseData data) {
        // data.period must be a MonthlyPeriodModel, otherwise the cast throws ClassCastException.
        periodModel = (MonthlyPeriodModel) data.period;
        dayDataMap = data.pulseByDay;
        weekStartMillis = data.pulseByTime;
        weekTotals = data.pulseByIndex;
        // These bounds drive only the CALENDAR scale; the compact layout uses capValue instead.
        maxValue = data.pulseMaxValue;
        minValue = data.pulseMinValue;
    }

    @Override
    public final void initResources() {
        super.initResources();
        dayIcon = DrawableResolver.resolve(getContext(), 2131231396).mutate();
        dayIcon.setTint(iconTint);
        // Matches labelOffset's use as the height of each label band in the calendar rows.
        labelOffset = lineHeight + padding + padding;
        tickOffset = padding;
    }

    @Override
    public final boolean hasData() {
        // An empty day map counts as no data, so grids, totals and day labels are skipped.
        return periodModel != null && dayDataMap != null && !dayDataMap.isEmpty();
    }
}
