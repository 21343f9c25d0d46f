/*
 * Draws a month of daily activity in one of two layouts chosen by viewMode. The compact layout
 * plots one point per day as a single polyline across the month. The CALENDAR layout gives each
 * week a row, with the newest week at the top. Each row has a small daily line graph, the week
 * total and the week number, and then a second pass writes each day's value and day-of-month into
 * its cell. setData supplies the period, the per-day records and the per-week totals and start
 * times, and onDraw reads them together with chartType, distanceUnit and referenceValue, which
 * must be set before drawing.
 */
package hu.selronia.quatedex.ui.step;

import app.chart.MonthlyChartKeyCheck;

import app.ui2.ChartValueFunction;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.util.SparseLongArray;

import com.google.common.collect.ImmutableMap;

import hu.selronia.quatedex.db.ActivityEntity;
import hu.selronia.quatedex.model.MonthlyPeriodModel;

import java.util.Calendar;
import java.util.Map;

import resources.DrawableResolver;

import mathutil.ChartScale;

import chart.data.ChartModel;
import chart.data.ChartStepData;

public class StepMonthlyChartsView extends ChartModel {
    public MonthlyPeriodModel period;
    /**
     * Keyed by the exact millisecond time the calendar reaches when stepping one day at a time
     * from period.timeStart, so a record stored under any other time of that day is never found.
     */
    public Map<Long, ActivityEntity> dayRecords;
    /**
     * Keyed by WEEK_OF_YEAR; SparseLongArray.get returns 0 for a missing week, which the calendar
     * layout treats as an empty week and draws no total or daily line for.
     */
    public SparseLongArray weekTotals;
    /**
     * Holds a time inside each week, keyed by WEEK_OF_YEAR, from which the daily graph seeks that
     * week's first day; 0 means no daily graph is drawn.
     */
    public SparseLongArray weekStarts;
    /**
     * Top of the compact layout's value axis, passed to setupAxis together with stepValue as the
     * tick spacing.
     */
    public long axisMax = 8000;
    public long stepValue = 1000;
    public String viewMode;
    public String chartType;
    public String distanceUnit;
    public float referenceValue;
    public Drawable dayIcon;
    /**
     * Height of one label band, filled in by initResources; each calendar cell reserves two of
     * these below its graph.
     */
    public float labelOffset;
    public float labelMargin;

    public static final int ZERO_INDEX = 0;

    public StepMonthlyChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing can be laid out without a period, because both layouts walk its timeStart to
        // timeEnd range.
        if (period == null) {
            return;
        }

        Calendar c = getCalendar();
        Calendar cw = getCalendarWeek();

        // viewMode must be non-null, since switching on a null String throws NullPointerException;
        // any value other than CALENDAR falls through to the compact layout.
        switch (viewMode) {
            case "COMPACT":
            default:
                if (!hasData()) {
                    return;
                }

                // Sets up five axis intervals before the labels and reference line are drawn,
                // because both depend on that scale.
                setupAxis(5, stepValue, axisMax);
                drawAxisLabels(canvas, new ChartValueFunction(this, 5));

                drawReferenceLine(canvas, referenceValue);

                // Returns the horizontal distance between consecutive days, which positions every
                // point below.
                float timeAxisStep = drawTimeAxis(canvas, period.timeStart, new MonthlyChartKeyCheck(this, 2));

                ActivityEntity record;
                int valueIndex = ZERO_INDEX;

                // Draw lines
                float actualValue;
                float valueY, valueX;
                float unitY = getUnitY();
                // A value of -1 means no point has been placed yet, so the next record starts the
                // line instead of extending it.
                float previousX = -1f;

                c.setTimeInMillis(period.timeStart);
                while (c.getTimeInMillis() <= period.timeEnd) {
                    record = dayRecords.get(c.getTimeInMillis());
                    // The index is incremented before use, so the first day sits one step right of
                    // chartLeft; with a step of 10, day 1 is at chartLeft + 10 and day 2 at
                    // chartLeft + 20, even when day 1 has no record.
                    valueX = chartLeft + (++valueIndex * timeAxisStep);

                    if (record != null) {
                        switch (chartType) {
                            case "STEP":
                                actualValue = record.value;
                                break;
                            case "DISTANCE":
                                switch (distanceUnit) {
                                    case "METRIC":
                                        // Distance is divided by 1000 for the metric unit, so 2500
                                        // becomes 2.5.
                                        actualValue = record.distance / 1000.0F;
                                        break;
                                    case "IMPERIAL":
                                        // Multiplying by 0.0006213712 converts metres to miles, so
                                        // 1609 becomes about 1.0.
                                        actualValue = record.distance * 0.0006213712F;
                                        break;
                                    default:
                                        actualValue = 0;
                                        break;
                                }
                                break;
                            case "CALORIE":
                                actualValue = record.calorie / 1000.0F;
                                break;
                            default:
                                actualValue = 0;
                        }

                        // The point lies further below chartTop the more the value falls short of
                        // sumLabel; with sumLabel 8000, a value of 6000 and unitY 0.05, it is 100
                        // pixels below chartTop.
                        valueY = ((sumLabel - actualValue) * unitY) + chartTop;

                        pointPath.addOval(valueX, valueY, valueX, valueY, Path.Direction.CW);

                        // The first plotted day only moves the paths' current point; later days
                        // are joined with lineTo, so days with no record are bridged by a straight
                        // segment.
                        if (previousX == -1f) {
                            pointPath.setLastPoint(valueX, valueY);
                            linePath.setLastPoint(valueX, valueY);
                        } else if (previousX != -1f) {
                            linePath.lineTo(valueX, valueY);
                        }

                        previousX = valueX;
                    }

                    c.add(Calendar.DAY_OF_MONTH, 1);
                }

                // Both paths are drawn once, after the whole month is walked, so the line stays
                // under the points.
                if (!linePath.isEmpty()) {
                    canvas.drawPath(linePath, getPaintValueLine());
                }

                if (!pointPath.isEmpty()) {
                    canvas.drawPath(pointPath, getPaintValuePoint());
                }

                break;
            case "CALENDAR":
                // There is one row per counted week plus one; a weekCounter of 4 gives 5 rows.
                int maxWeek = period.weekCounter + 1;
                // The drawable height is split evenly between the rows; for example (600 - 50) / 5
                // gives 110 pixels per row.
                float cellHeight = (chartHeight - chartTop) / maxWeek;
                // Space left for the daily graph after two label bands and the bar padding are
                // taken from the row.
                float barHeight = cellHeight - labelOffset - labelOffset - barPadding;
                // Taking the larger of the reference value and the data maximum keeps the
                // reference line inside the row's scale.
                float maxY = Math.max(referenceValue, maxValue);
                float yRatio = barHeight / (maxY - minValue);

                // When maxY equals minValue the float division gives infinity, so the scale falls
                // back to the whole range from zero to maxY.
                if (Float.isInfinite(yRatio)) {
                    yRatio = barHeight / (maxY);
                }

                // Draw header
                float base = drawGrid(canvas, null);

                int day;
                float columnX;

                Paint pValueLabel = getPaintValueLabel();
                pValueLabel.setTextAlign(Paint.Align.RIGHT);

                Paint pTickLabel = getPaintTickLabel();
                pTickLabel.setTextAlign(Paint.Align.RIGHT);

                int line = 0;
                int weekOfYear;
                float labelY;
                // Rows start at the period's last week and step back one week per row, so the top
                // row is the newest week.
                cw.setTimeInMillis(period.timeEnd);

                // Maps each week number to its zero-based row so that the day-label pass can find
                // each day's row again.
                SparseIntArray lines = new SparseIntArray(maxWeek);

                // Read from the same calendar the code later uses to seek each week's first day,
                // so both agree on where a week begins.
                int firstDayOfWeek = c.getFirstDayOfWeek();
                // Maps a Calendar DAY_OF_WEEK value to its column index, as used by the daily
                // points and the day labels.
                ImmutableMap availableWeekDays = getDayOfWeekAndColumn();

                // Draw rows and columns
                while (line < maxWeek) {
                    ++line;
                    // Bottom edge of the current row; labels sit just above it and the graph fills
                    // the space above the label bands.
                    labelY = (line * cellHeight) + chartTop;
                    weekOfYear = cw.get(Calendar.WEEK_OF_YEAR);

                    if (hasData()) {
                        // All dates have their own rows and columns
                        canvas.drawRect(chartLeft, labelY - labelOffset, chartRight, labelY, getPaintCalendarOverlay());
                        canvas.drawLine(chartLeft - labelPadding, labelY, chartRight, labelY, getPaintCoordLines());
                        canvas.drawLine(chartLeft - labelPadding, labelY - labelOffset, chartRight, labelY - labelOffset, getPaintCoordLines());

                        // Stored as line - 1 because line has already been incremented for this
                        // row.
                        lines.put(weekOfYear, line - 1);

                        final String value;
                        long stepCount = weekTotals.get(weekOfYear);

                        // Draw columns label
                        if (stepCount != 0L) {
                            // A start time of 0 means the week has a total but no daily graph.
                            long firstDay = weekStarts.get(weekOfYear);
                            switch (chartType) {
                                case "STEP":
                                    value = UnitFormatter.formatNumber(stepCount);
                                    break;
                                case "DISTANCE":
                                    switch (distanceUnit) {
                                        case "METRIC":
                                            value = UnitFormatter.formatDecimal(stepCount / 1000.0F, true);
                                            break;
                                        case "IMPERIAL":
                                        default:
                                            value = UnitFormatter.formatMilesDirect(stepCount * 0.0006213712F, false).toString();
                                            break;
                                    }
                                    break;
                                case "CALORIE":
                                    value = UnitFormatter.formatDistance((int) (stepCount / 1000.0F), false).toString();
                                    break;
                                default:
                                    value = "";
                            }

                            // The week total is drawn in the left margin at the height of the
                            // upper label band.
                            canvas.drawText(value,
                                    chartLeft - labelPadding,
                                    labelY - labelOffset - labelMargin, getPaintValueLabel());

                            // The icon is centred horizontally in the left margin and placed just
                            // above the week total.
                            dayIcon.setBounds((int) (chartLeft - iconSize) / 2,
                                    (int) (labelY - labelOffset - labelOffset - labelMargin - iconSize),
                                    (int) ((chartLeft - iconSize) / 2.0F + iconSize),
                                    (int) (labelY - labelOffset - labelOffset - labelMargin));

                            dayIcon.draw(canvas);

                            if (firstDay != 0L) {
                                // Draw reference line
                                if (referenceValue > 0 && referenceValue >= minValue && referenceValue <= maxY) {
                                    // The reference line uses the same scale and row offset as the
                                    // daily points, so it lines up with them.
                                    valueY = ChartScale.scaleAndOffset(maxY, referenceValue, yRatio, labelY - cellHeight + pointPadding);
                                    canvas.drawLine(chartLeft + labelPadding, valueY, chartRight, valueY, getPaintReferenceLine());
                                }

                                c.setTimeInMillis(firstDay);
                                // Moves back or forward to the first day of the week that contains
                                // firstDay, so the seven steps below cover that whole week.
                                c.set(Calendar.DAY_OF_WEEK, firstDayOfWeek);

                                // Draw the daily values of the week
                                previousX = -1f;
                                float previousY = -1f;
                                // Reset for each week so that only this week's dots are drawn by
                                // the drawPath call below.
                                pointPath.reset();

                                // Exactly seven days are visited, and days without a record leave
                                // no point.
                                for (day = 0; day < 7; day++) {
                                    record = dayRecords.get(c.getTimeInMillis());
                                    if (record != null) {
                                        switch (chartType) {
                                            case "STEP":
                                                actualValue = record.value;
                                                break;
                                            case "DISTANCE":
                                                switch (distanceUnit) {
                                                    case "METRIC":
                                                        actualValue = record.distance / 1000.0F;
                                                        break;
                                                    case "IMPERIAL":
                                                        actualValue = record.distance * 0.0006213712F;
                                                        break;
                                                    default:
                                                        actualValue = 0;
                                                        break;
                                                }
                                                break;
                                            case "CALORIE":
                                                actualValue = record.calorie / 1000.0F;
                                                break;
                                            default:
                                                actualValue = 0;
                                        }

                                        valueY = ChartScale.scaleAndOffset(maxY, actualValue, yRatio, labelY - cellHeight + pointPadding);
                                        // The +1 offset puts column 0 one grid step right of
                                        // chartLeft, leaving the left margin for row labels.
                                        columnX = chartLeft + (((Integer) availableWeekDays.get(c.get(Calendar.DAY_OF_WEEK)) + 1) * base);

                                        pointPath.addOval(columnX, valueY, columnX, valueY, Path.Direction.CW);

                                        if (previousX == -1f) {
                                            // The first day only sets the start point; each later
                                            // day is joined to the previous one with its own
                                            // drawLine instead of a path.
                                            pointPath.setLastPoint(columnX, valueY);
                                        }

                                        if (previousX != -1f) {
                                            canvas.drawLine(previousX, previousY, columnX, valueY, getPaintValueLine());
                                        }

                                        previousX = columnX;
                                        previousY = valueY;
                                    }

                                    // The calendar advances even on days without a record, so the
                                    // column and lookup key stay in step with the date.
                                    c.add(Calendar.DAY_OF_MONTH, 1);
                                }

                                if (!pointPath.isEmpty()) {
                                    canvas.drawPath(pointPath, getPaintValuePoint());
                                }
                            }
                        }
                    }

                    // Draw row label
                    canvas.drawText(UnitFormatter.formatNumber(weekOfYear),
                            chartLeft - labelPadding,
                            labelY - labelMargin,
                            getPaintTickLabel());

                    // Update time
                    cw.add(Calendar.WEEK_OF_YEAR, -1);
                }

                // Draw day labels
                if (hasData()) {
                    // Switches the value and tick paints from right to centre alignment so that
                    // day labels are centred on their columns.
                    pValueLabel.setTextAlign(Paint.Align.CENTER);
                    pTickLabel.setTextAlign(Paint.Align.CENTER);

                    // Second pass over the whole period, done after all rows exist so that every
                    // week's row index is in the map.
                    c.setTimeInMillis(period.timeStart);
                    while (c.getTimeInMillis() <= period.timeEnd) {
                        record = dayRecords.get(c.getTimeInMillis());
                        // The stored zero-based row is turned back into that row's bottom edge.
                        labelY = ((lines.get(c.get(Calendar.WEEK_OF_YEAR)) + 1) * cellHeight) + chartTop;
                        columnX = chartLeft + (((Integer) availableWeekDays.get(c.get(Calendar.DAY_OF_WEEK)) + 1) * base);

                        // Calendar.MONTH starts at 0, so the +1 compares against a month numbered
                        // from 1; for a March date, 2 + 1 = 3. Days from neighbouring months that
                        // share a week get the other alpha setting.
                        if (c.get(Calendar.MONTH) + 1 == period.month) {
                            setValueLabelAlpha(true);
                            setTickLabelAlpha(true);
                        } else {
                            setValueLabelAlpha(false);
                            setTickLabelAlpha(false);
                        }

                        if (record != null) {
                            final String value;
                            switch (chartType) {
                                case "STEP":
                                    // The float cast and then the long cast drop any fraction
                                    // before formatting.
                                    value = UnitFormatter.formatNumber((long) (float) record.value);
                                    break;
                                case "DISTANCE":
                                    switch (distanceUnit) {
                                        case "METRIC":
                                            value = UnitFormatter.formatKilometersDirect(record.distance / 1000.0F, false).toString();
                                            break;
                                        case "IMPERIAL":
                                        default:
                                            value = UnitFormatter.formatMilesDirect(record.distance * 0.0006213712F, false).toString();
                                            break;
                                    }
                                    break;
                                case "CALORIE":
                                    value = UnitFormatter.formatDistance((int) (record.calorie / 1000.0F), false).toString();
                                    break;
                                default:
                                    value = "";
                            }

                            // The day's value goes in the upper label band and the day-of-month
                            // goes in the lower band.
                            canvas.drawText(value, columnX, labelY - labelOffset - labelMargin, getPaintValueLabel());
                        }

                        // Draw column label
                        canvas.drawText(UnitFormatter.formatNumber(c.get(Calendar.DAY_OF_MONTH)),
                                columnX,
                                labelY - labelMargin,
                                getPaintTickLabel());

                        // Stepping by whole days keeps the loop on the same keys that setData's
                        // map was built with.
                        c.add(Calendar.DAY_OF_MONTH, 1);
                    }
                }

                break;
        }
    }

    /**
     * Set data
     */
    public void setData(ChartStepData data) {
        // The period must be a MonthlyPeriodModel, or the cast throws ClassCastException.
        this.period = (MonthlyPeriodModel) data.period;
        this.dayRecords = data.stepsByDay;
        // The compact layout's day axis (MonthlyChartKeyCheck) looks the days up under the base's name.
        this.dayDataMap = data.stepsByDay == null ? null : new java.util.HashMap(data.stepsByDay);
        // Per-week totals and week start times read by the calendar layout.
        this.weekTotals = data.stepsByIndex;
        this.weekStarts = data.stepsByTime;
        // These bounds give the calendar layout's vertical range, together with referenceValue.
        this.minValue = data.stepValue;
        this.maxValue = data.stepCountValue;
    }

    @Override
    public final void initResources() {
        super.initResources();

        // Icon drawn beside each week total
        dayIcon = DrawableResolver.getDrawable(getContext(), 2131231343).mutate();
        // The icon is mutated before tinting so that the tint applies to this instance's own
        // drawable state.
        dayIcon.setTint(tintColor);
        // One label band is the text size plus padding above and below it; with a text size of 12
        // and padding of 4, that is 20.
        labelOffset = labelTextSize + labelPadding + labelPadding;
        labelMargin = labelPadding;
        chartLeft = com.google.android.material.sidesheet.Com1_2.this_(getContext(), 36.0F);
    }

    @Override
    public final boolean hasData() {
        // An empty day map counts as no data, so the compact layout draws nothing and the calendar
        // layout draws only its grid and week numbers.
        return period != null && dayRecords != null && !dayRecords.isEmpty();
    }
}
