/*
 * Draws a month of workout durations in one of two layouts picked by chartType. "CALENDAR" draws
 * one row per week, holding a weekly total, a small curve for that week and a duration plus day
 * number under each day's column. Any other value draws a single line through the month's daily
 * durations. setData must run before drawing, because onDraw reads the period, the day map, the
 * two week arrays and the value ranges it stores; initPaints prepares the marker drawable and the
 * label offsets. Days are looked up in entriesByTime by the exact millisecond a Calendar reaches
 * when stepped one day at a time, so the map's keys must line up with those steps.
 */
package hu.selronia.quatedex.ui.workout;

import app.ui2.ChartValueFunction;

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

import hu.selronia.quatedex.model.MonthlyPeriodModel;
import hu.selronia.quatedex.model.WorkoutEntityWeekMonthYearModel;

import java.util.Calendar;
import java.util.HashMap;

import resources.DrawableResolver;

import chart.data.ChartWorkoutData;
import chart.data.ChartModel;

public class WorkoutMonthlyChartsView extends ChartModel {
    /**
     * Selects the layout in onDraw and must be non-null when drawing, since a switch on a null
     * String throws NullPointerException.
     */
    public String chartType;
    public MonthlyPeriodModel periodModel;
    /**
     * Keyed by a day's time in milliseconds as a Long; values are cast to
     * WorkoutEntityWeekMonthYearModel when read.
     */
    public HashMap entriesByTime;
    /**
     * Keyed by week of year; a missing week reads as 0, which skips that week's total, marker and
     * curve.
     */
    public SparseLongArray weekDurations;
    /**
     * Keyed by week of year; a missing week reads as 0 and skips the week's curve, otherwise the
     * time is moved to the week's first day before use.
     */
    public SparseLongArray weekStartTimes;

    public Drawable markerDrawable;
    public float tickLabelOffset;
    /**
     * Height of the shaded band along the bottom of each calendar row, where the day and duration
     * labels sit.
     */
    public float valueLabelOffset;

    public WorkoutMonthlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Without a period neither layout can place its days, so only the base drawing is done.
        if (periodModel == null) {
            return;
        }

        Calendar calendar = getCalendar();
        Calendar calendarWeek = getCalendarWeek();

        float golMark = 0;
        float xStep = 0;

        switch (chartType) {
            // The default arm catches every chartType other than "CALENDAR" and draws the compact
            // line chart.
            default -> {
                if (!hasData()) break;

                configureGrid(5, 600000L, 5400000L);
                drawLabels(canvas, new ChartValueFunction(this, 7));

                // golMark is the horizontal distance between consecutive days, as returned by the
                // time grid.
                golMark = drawTimeGrid(
                        canvas,
                        periodModel.timeStart,
                        new MonthlyChartKeyCheck(
                                this,
                                3
                        )
                );

                float yClub = getUnitY();
                float x;
                long duration;

                calendar.setTimeInMillis(periodModel.timeStart);

                int i = 0;

                float startX = -1;

                // Steps one day at a time from the period's start to its end inclusive; adding
                // DAY_OF_MONTH keeps the time of day, which is what lets the map lookups hit.
                while (calendar.getTimeInMillis() <= periodModel.timeEnd) {
                    WorkoutEntityWeekMonthYearModel model =
                            (WorkoutEntityWeekMonthYearModel) entriesByTime.get(
                                    calendar.getTimeInMillis()
                            );

                    // i is counted before x is computed, so with golMark 20 day one sits at
                    // chartLeft + 20 and day three at chartLeft + 60, whether or not day two has
                    // data.
                    i++;

                    x = chartLeft + i * golMark;

                    if (model != null) {
                        duration = model.duration;
                        // A longer duration gives a smaller y and so a higher point; a duration
                        // equal to maxValue lands on chartTop.
                        float y = chartTop + (maxValue - duration) * yClub;

                        valuePointPath.addOval(
                                x,
                                y,
                                x,
                                y,
                                Path.Direction.CW
                        );

                        // The first point starts the line and later ones are joined with lineTo,
                        // so days without data are bridged rather than breaking the line.
                        if (startX == -1) {
                            valuePointPath.setLastPoint(x, y);
                            valueLinePath.setLastPoint(x, y);
                        } else if (startX != -1) {
                            valueLinePath.lineTo(x, y);
                        }

                        startX = x;
                    }

                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                }

                if (!valueLinePath.isEmpty()) {
                    canvas.drawPath(valueLinePath, getPaintValueLine());
                }

                if (!valuePointPath.isEmpty()) {
                    canvas.drawPath(valuePointPath, getPaintValuePoint());
                }
            }
            case "CALENDAR" -> {
                float numberOfWeek = periodModel.weekCounter + 1;

                // Despite its name this is the height of one week row: a 500 px tall chart with
                // weekCounter 4 has 5 rows of 100 px.
                xStep = (chartBottom - chartTop) / numberOfWeek;

                // Vertical scale of the duration curve inside one week row
                float yScale = (xStep - valueLabelOffset - valueLabelOffset - spacing) / (timeEnd - timeStart == 0 ? 1 : timeEnd - timeStart);
                // yScale above reads the inherited spacing field, because the local spacing
                // declared next is only in scope from its declaration. yScale fits the row height
                // minus two label bands and that spacing to the timeStart–timeEnd range: (100 − 20
                // − 20 − 10) / 50 gives 1 px per unit, and an empty range divides by 1.
                golMark = drawGrid(canvas, null);
                float spacing = golMark;

                // These alignments are set on the paint objects themselves, so they persist into
                // later draws until changed again.
                getPaintValueLabel().setTextAlign(Paint.Align.RIGHT);
                getPaintTickLabel().setTextAlign(Paint.Align.RIGHT);

                // calendarWeek starts at the period's end and moves back one week per row.
                calendarWeek.setTimeInMillis(periodModel.timeEnd);

                // Maps week of year to row index so the day labels drawn later can find their row;
                // it is only filled when there is data.
                SparseIntArray weeks = new SparseIntArray((int) numberOfWeek);

                int firstDayOfWeek = calendar.getFirstDayOfWeek();

                // Maps Calendar day-of-week constants to a zero-based column; the lookups below
                // cast its values to int.
                ImmutableMap map = getDayOfWeekAndColumn();

                // One row per week, starting from the week of the period's end
                for (int i = 0; i < numberOfWeek; i++) {
                    // y is the bottom edge of row i; row 0 spans chartTop to chartTop + xStep.
                    float y = chartTop + (i + 1) * xStep;
                    int weak = calendarWeek.get(Calendar.WEEK_OF_YEAR);

                    if (hasData()) {
                        // The shaded band of height valueLabelOffset along the row's bottom is
                        // edged by the two lines that follow, which start tickLength left of the
                        // plot.
                        canvas.drawRect(
                                chartLeft,
                                y - valueLabelOffset,
                                chartRight,
                                y,
                                getPaintCalendarOverlay()
                        );

                        canvas.drawLine(
                                chartLeft - tickLength,
                                y,
                                chartRight,
                                y,
                                getPaintCoordLines()
                        );

                        canvas.drawLine(
                                chartLeft - tickLength,
                                y - valueLabelOffset,
                                chartRight,
                                y - valueLabelOffset,
                                getPaintCoordLines()
                        );

                        weeks.put(weak, i);

                        long weakDuration = weekDurations.get(weak);

                        if (weakDuration != 0) {
                            long weakStartTime = weekStartTimes.get(weak);

                            // The duration is divided by 1000 before formatting, so 90000 is
                            // passed as 90.
                            String weekDuration = TimeUtils.formatHms(weakDuration / 1000);

                            canvas.drawText(
                                    weekDuration,
                                    chartLeft - tickLength,
                                    y - valueLabelOffset - tickLabelOffset,
                                    getPaintValueLabel()
                            );

                            // The marker is centred in the left margin and sits just above the
                            // weekly total: chartLeft 60 and iconSize 20 give a horizontal span of
                            // 20 to 40.
                            markerDrawable.setBounds(
                                    (int) (chartLeft - iconSize) / 2,
                                    (int) (y - valueLabelOffset - valueLabelOffset - tickLabelOffset - iconSize),
                                    (int) ((chartLeft - iconSize) / 2.0F + iconSize),
                                    (int) (y - valueLabelOffset - valueLabelOffset - tickLabelOffset)
                            );

                            markerDrawable.draw(canvas);

                            if (weakStartTime != 0) {
                                calendar.setTimeInMillis(weakStartTime);
                                // Moves to the locale's first day within that same week, so the
                                // seven steps below cover the week in order.
                                calendar.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);

                                // Reset per week because each week's points are drawn right after
                                // its day loop.
                                valuePointPath.reset();

                                float startX = -1;
                                float startY = -1;

                                for (int j = 0; j < 7; j++) {
                                    WorkoutEntityWeekMonthYearModel model =
                                            (WorkoutEntityWeekMonthYearModel) entriesByTime.get(
                                                    calendar.getTimeInMillis()
                                            );

                                    if (model != null) {
                                        // The point sits cellOffset below the row's top, lowered
                                        // by how far the duration falls below timeEnd; a duration
                                        // equal to timeEnd stays at that offset.
                                        float yClub = y - xStep + cellOffset + (timeEnd - model.duration) * yScale;
                                        float xClub = chartLeft + ((int) (map.get(calendar.get(Calendar.DAY_OF_WEEK))) + 1) * spacing;

                                        valuePointPath.addOval(
                                                xClub,
                                                yClub,
                                                xClub,
                                                yClub,
                                                Path.Direction.CW
                                        );

                                        if (startX == -1) {
                                            valuePointPath.setLastPoint(xClub, yClub);
                                        }

                                        // Segments go straight to the canvas between consecutive
                                        // days that have entries, so gaps inside a week are
                                        // bridged and separate weeks are never joined.
                                        if (startX != -1) {
                                            canvas.drawLine(
                                                    startX,
                                                    startY,
                                                    xClub,
                                                    yClub,
                                                    getPaintValueLine()
                                            );
                                        }

                                        startX = xClub;
                                        startY = yClub;

                                    }

                                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                                }

                                if (!valuePointPath.isEmpty()) {
                                    canvas.drawPath(valuePointPath, getPaintValuePoint());
                                }

                            }
                        }
                    }

                    // The week number is drawn for every row, with or without data.
                    String weekOfYear = UnitFormatter.formatNumber(weak);

                    canvas.drawText(
                            weekOfYear,
                            chartLeft - tickLength,
                            y - tickLabelOffset,
                            getPaintTickLabel()
                    );

                    // Calendar.add carries into the year, so stepping back from the first week of
                    // a year reaches the previous year's last week.
                    calendarWeek.add(Calendar.WEEK_OF_YEAR, -1);
                }

                if (hasData()) {
                    getPaintValueLabel().setTextAlign(Paint.Align.CENTER);
                    getPaintTickLabel().setTextAlign(Paint.Align.CENTER);

                    // A second pass over every day of the period places each label in the row
                    // found through weeks; a week absent from weeks reads as row 0.
                    calendar.setTimeInMillis(periodModel.timeStart);

                    WorkoutEntityWeekMonthYearModel summary;
                    float x;
                    while (calendar.getTimeInMillis() <= periodModel.timeEnd) {
                        int weakOfYear = calendar.get(Calendar.WEEK_OF_YEAR);

                        summary = (WorkoutEntityWeekMonthYearModel) entriesByTime.get(calendar.getTimeInMillis());

                        float y = chartTop + (weeks.get(weakOfYear) + 1) * xStep;
                        x = chartLeft + ((int) (map.get(calendar.get(Calendar.DAY_OF_WEEK))) + 1) * golMark;

                        // Days outside the displayed month are drawn faded
                        if (calendar.get(Calendar.MONTH) + 1 == periodModel.month) {
                            // Calendar.MONTH counts from 0, hence the + 1 in the comparison above:
                            // a day in March gives 2 + 1 = 3.
                            setValueLabelAlpha(true);
                            setTickLabelAlpha(true);
                        } else {
                            setValueLabelAlpha(false);
                            setTickLabelAlpha(false);
                        }

                        if (summary != null) {
                            // The day's duration is drawn above its day number, inside the row's
                            // band.
                            String value = TimeUtils.formatHms(summary.duration / 1000);

                            canvas.drawText(
                                    value,
                                    x,
                                    y - valueLabelOffset - tickLabelOffset,
                                    getPaintValueLabel()
                            );
                        }

                        String dayOfMonth = UnitFormatter.formatNumber(calendar.get(Calendar.DAY_OF_MONTH));

                        canvas.drawText(
                                dayOfMonth,
                                x,
                                y - tickLabelOffset,
                                getPaintTickLabel()
                        );

                        calendar.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }
            }
        }
    }

    @Override
    public final void initPaints() {
        super.initPaints();

        // mutate() gives this view its own drawable state, so the tint doesn't alter other uses of
        // the same resource.
        markerDrawable = DrawableResolver.loadDrawable(getContext(), 2131231343).mutate();
        markerDrawable.setTint(tintColor);

        // With cellPadding 8 and tickLength 4 the band is 16 px high, and the labels sit 4 px
        // above their lines.
        valueLabelOffset = cellPadding + tickLength + tickLength;
        tickLabelOffset = tickLength;
    }

    public void setData(ChartWorkoutData data) {
        // The cast throws ClassCastException if data.model is another type.
        periodModel = (MonthlyPeriodModel) data.model;
        entriesByTime = data.entriesByTime;
        // The compact layout's day axis (MonthlyChartKeyCheck) looks the days up under the base's name.
        dayDataMap = data.entriesByTime;
        // Both week arrays are read by week of year in the calendar layout.
        weekStartTimes = data.stepsByDay;
        weekDurations = data.elapsedByIndex;

        // timeStart and timeEnd set the duration range of the calendar layout's curves within each
        // week.
        timeStart = data.startTime;
        timeEnd = data.endTime;
        minValue = data.startTime; // the compact line's axis (configureGrid)
        maxValue = data.endTime;
    }

    @Override
    public final boolean hasData() {
        // An empty map counts as no data, so both layouts skip their data drawing.
        return periodModel != null && entriesByTime != null &&
                !entriesByTime.isEmpty();
    }
}
