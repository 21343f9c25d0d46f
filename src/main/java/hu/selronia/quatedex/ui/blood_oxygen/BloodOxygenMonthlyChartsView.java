/*
 * Draws a month of blood oxygen readings in one of two layouts picked by displayMode: "CALENDAR",
 * or "COMPACT" for that or any other value. setData fills the period, the per-day map, the
 * per-week value and start-time arrays and the min/max range, and onDraw draws nothing of its own
 * until period is set. Calendar mode makes two passes. The first walks weeks backwards from the
 * period end, drawing a row per week with its week label, an optional weekly value with an icon,
 * and a small line of that week's daily values. The second walks days forwards, writing day
 * numbers and daily values into cells placed by the week-to-row map the first pass built.
 */
package hu.selronia.quatedex.ui.blood_oxygen;

import app.ui3.UnitFormatter;
import app.chart.MonthlyChartKeyCheck;
import app.ui2.ChartValueFunction;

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
import hu.selronia.quatedex.db.BloodOxygenEntity;
import hu.selronia.quatedex.model.MonthlyPeriodModel;

import java.util.Calendar;
import java.util.HashMap;

import resources.DrawableResolver;

import chart.data.ChartBloodOxygenData;
import chart.data.ChartModel;

public class BloodOxygenMonthlyChartsView extends ChartModel {
    public static final int DEFAULT_INDEX = 0;
    public MonthlyPeriodModel period;
    /**
     * Per-day readings, looked up with Calendar.getTimeInMillis(), which autoboxes to Long, so
     * keys must be Long instants equal to the times reached by stepping a calendar one day at a
     * time.
     */
    public HashMap recordsByDate;
    /**
     * Weekly value by week-of-year; a missing week reads as 0, and then the row shows only its
     * week label, with no value, icon or line.
     */
    public SparseLongArray weekValues;
    /**
     * Start instant of each week by week-of-year; 0, including a missing week, skips that week's
     * daily line after its value and icon are drawn.
     */
    public SparseLongArray weekStartTimes;
    public String displayMode;
    /**
     * Vertical lift of text above the line it belongs to; set to PADDING in initLayout.
     */
    public float textOffset;
    /**
     * Height of the band at the bottom of each calendar row that holds labels; the mini chart uses
     * the space above it.
     */
    public float rowPadding;
    public Drawable icon;

    public BloodOxygenMonthlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (period == null) {
            return;
        }

        Calendar c = getCalendar();
        Calendar cw = getCalendarWeek();
        switch (displayMode) {
            case "CALENDAR":
                // Row count: weekCounter 5 gives 6 rows, and with bottom - top = 600 each row is
                // th = 100 px tall.
                float yd = period.weekCounter + 1;
                float th = (bottom - top) / yd;
                // Space left for the week's mini chart once the two label bands and BOTTOM_PADDING
                // are taken from the row height.
                float height = th - rowPadding - rowPadding - BOTTOM_PADDING;
                // When max equals min the range would be 0, so 1 is used to avoid dividing by
                // zero; every point then has offset 0 and sits on the row's line start.
                long diff = maxValue - minValue != 0 ? maxValue - minValue : 1;
                float yu = height / (float) diff;
                // Column width; day column dow is centred at left + w * (dow + 1), so column 0 is
                // one width right of left.
                float w = measureWidth(canvas, null);
                // Week labels and weekly values sit right-aligned just left of the grid; both
                // paints go back to centred before the day cells are drawn.
                getPaintValueLabel().setTextAlign(Paint.Align.RIGHT);
                getPaintTickLabel().setTextAlign(Paint.Align.RIGHT);

                long offset;
                BloodOxygenEntity entity;
                float cx, cy, y, x;
                int idx, dow, number;

                // One row per week, starting from the last week of the period
                cw.setTimeInMillis(period.timeEnd);
                // Maps week-of-year to row index so the second pass can find the row of any day.
                SparseIntArray weekNumbers = new SparseIntArray((int) yd);
                // Each week's daily line starts on this first day of the week, so the 7-step loop
                // covers that week from its first day.
                number = c.getFirstDayOfWeek();
                ImmutableMap keys = ChartModel.getDayOfWeekAndColumn();
                for (int i = 0; i < yd; i++) {
                    // Row i's bottom line: row 0 is at the top and holds the week containing
                    // timeEnd, and each later row holds the week before.
                    y = top + (th * (i + 1));
                    idx = cw.get(cw.WEEK_OF_YEAR);

                    // hasData() does not change inside the loop; without data only week labels are
                    // drawn, weekNumbers stays empty and the day-cell pass is skipped.
                    if (!hasData()) {
                        canvas.drawText(UnitFormatter.formatNumber(idx), left - PADDING, y - textOffset, getPaintTickLabel());
                        cw.add(cw.WEEK_OF_YEAR, -1);
                        continue;
                    }

                    canvas.drawRect(left, y - rowPadding, right, y, getPaintCalendarOverlay());
                    canvas.drawLine(left - PADDING, y, right, y, getPaintCoordLines());
                    canvas.drawLine(left - PADDING, y - rowPadding, right, y - rowPadding, getPaintCoordLines());

                    // Recorded before the weekly value is checked, so weeks with no value still
                    // get their day cells placed.
                    weekNumbers.put(idx, i);
                    long weekValue = weekValues.get(idx);
                    if (weekValue == 0) {
                        canvas.drawText(UnitFormatter.formatNumber(idx), left - PADDING, y - textOffset, getPaintTickLabel());
                        cw.add(cw.WEEK_OF_YEAR, -1);
                        continue;
                    }
                    long startTime = weekStartTimes.get(idx);

                    canvas.drawText(UnitFormatter.formatNumber(weekValue), left - PADDING, y - rowPadding - textOffset, getPaintValueLabel());
                    // Places an ICON_SIZE square centred in the margin left of the grid, just
                    // above the weekly value label.
                    icon.setBounds((int) (left - ICON_SIZE) / 2, (int) (y - rowPadding - rowPadding - textOffset - ICON_SIZE), (int) (((left - ICON_SIZE) / 2) + ICON_SIZE), (int) (y - rowPadding - rowPadding - textOffset));
                    icon.draw(canvas);

                    if (startTime == 0) {
                        canvas.drawText(UnitFormatter.formatNumber(idx), left - PADDING, y - textOffset, getPaintTickLabel());
                        cw.add(cw.WEEK_OF_YEAR, -1);
                        continue;
                    }
                    c.setTimeInMillis(startTime);
                    c.set(Calendar.DAY_OF_WEEK, number);

                    // The path is shared and drawn once per week, so it is cleared here to keep
                    // earlier weeks' dots from being drawn again.
                    pointPath.reset();
                    float prevx = -1;
                    float prevy = -1;
                    for (int j = 0; j < 7; j++) {
                        // Days of the week that fall outside the period are looked up too and only
                        // plot if the map holds them.
                        entity = (BloodOxygenEntity) recordsByDate.get(c.getTimeInMillis());

                        if (entity != null) {
                            offset = maxValue - entity.value;
                            // Example: min 90, max 100, height 50 gives diff 10 and yu 5, so
                            // value 95 gives offset 5, 25 px below the row's line start (100 on it).
                            cy = y - th + LINE_OFFSET + (offset * yu);
                            // Column of the day, from the map of Calendar DAY_OF_WEEK to column
                            // index.
                            dow = (Integer) keys.get(c.get(Calendar.DAY_OF_WEEK));
                            cx = left + (w * (dow + 1));
                            pointPath.addOval(cx, cy, cx, cy, Path.Direction.CW);
                            // The first point found moves the path there; after that each present
                            // day is joined to the previous present day, so a missing day is
                            // bridged by one segment.
                            if (prevx == -1) {
                                pointPath.setLastPoint(cx, cy);
                            }
                            if (prevx != -1) {
                                canvas.drawLine(prevx, prevy, cx, cy, getPaintValueLine());
                            }
                            prevx = cx;
                            prevy = cy;
                        }
                        c.add(Calendar.DAY_OF_MONTH, 1);
                    }
                    if (!pointPath.isEmpty()) {
                        canvas.drawPath(pointPath, getPaintValuePoint());
                    }

                    canvas.drawText(UnitFormatter.formatNumber(idx), left - PADDING, y - textOffset, getPaintTickLabel());
                    cw.add(cw.WEEK_OF_YEAR, -1);
                }

                if (!hasData()) {
                    break;
                }

                getPaintValueLabel().setTextAlign(Paint.Align.CENTER);
                getPaintTickLabel().setTextAlign(Paint.Align.CENTER);

                // Day numbers and daily values in each calendar cell
                c.setTimeInMillis(period.timeStart);
                // Inclusive of timeEnd, one step per calendar day.
                while (c.getTimeInMillis() <= period.timeEnd) {
                    entity = (BloodOxygenEntity) recordsByDate.get(c.getTimeInMillis());

                    // SparseIntArray.get returns 0 for an absent key, so a day whose week got no
                    // row is drawn in row 0.
                    idx = weekNumbers.get(c.get(Calendar.WEEK_OF_YEAR));
                    y = top + (th * (idx + 1));
                    dow = (Integer) keys.get(c.get(Calendar.DAY_OF_WEEK));
                    x = left + (w * (dow + 1));

                    // Calendar.MONTH counts from 0, hence + 1 before comparing with period.month;
                    // days from neighbouring months get the false alpha setting.
                    if ((c.get(Calendar.MONTH) + 1) == period.month) {
                        setValueLabelAlpha(true);
                        setTickLabelAlpha(true);
                    } else {
                        setValueLabelAlpha(false);
                        setTickLabelAlpha(false);
                    }

                    if (entity != null) {
                        canvas.drawText(UnitFormatter.formatNumber(entity.value), x, y - rowPadding - textOffset, getPaintValueLabel());
                    }
                    canvas.drawText(UnitFormatter.formatNumber(c.get(Calendar.DAY_OF_MONTH)), x, y - textOffset, getPaintTickLabel());
                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                break;
            case "COMPACT":
            default:
                if (!hasData()) {
                    break;
                }

                configurePaints(4, 5L, 100L);

                drawAxis(canvas, new ChartValueFunction(this, 9));

                // Returns the horizontal spacing per day; the n-th day of the period (from 1) is
                // plotted at left + n * w2.
                float w2 = drawTimeAxis(canvas, period.timeStart, new MonthlyChartKeyCheck(this, 4));
                float yu2 = getUnitY();

                c.setTimeInMillis(period.timeStart);
                int i = 0;
                float cx2;
                float prevx = -1;
                while (c.getTimeInMillis() <= period.timeEnd) {
                    entity = (BloodOxygenEntity) recordsByDate.get(c.getTimeInMillis());

                    cx2 = (float) ++i * w2 + left;
                    if (entity != null) {
                        long value = entity.value;
                        // Clamped so no point rises above top; example: maxLimit 100, value 97 and
                        // yu2 4 put the point 12 px below top.
                        if (value > maxLimit) {
                            value = maxLimit;
                        }
                        float cy2 = (float) (maxLimit - value) * yu2 + top;
                        pointPath.addOval(cx2, cy2, cx2, cy2, Path.Direction.CW);
                        // The first present day moves both paths there; each later present day
                        // extends the line, so gaps are bridged.
                        if (prevx == -1) {
                            pointPath.setLastPoint(cx2, cy2);
                            linePath.setLastPoint(cx2, cy2);
                        }
                        if (prevx != -1) {
                            linePath.lineTo(cx2, cy2);
                        }
                        prevx = cx2;
                    }

                    c.add(Calendar.DAY_OF_MONTH, 1);
                }
                if (!linePath.isEmpty()) {
                    canvas.drawPath(linePath, getPaintValueLine());
                }
                if (!pointPath.isEmpty()) {
                    canvas.drawPath(pointPath, getPaintValuePoint());
                }
                break;
        }
    }

    @Override
    public final boolean hasData() {
        // True only when a period is set and at least one daily reading exists.
        return period != null && recordsByDate != null && !recordsByDate.isEmpty();
    }

    public void setData(ChartBloodOxygenData data) {
        // The cast throws ClassCastException if the data carries any other period type.
        period = (MonthlyPeriodModel) data.period;
        recordsByDate = data.oxygenByDay;
        weekStartTimes = data.oxygenByTime;
        weekValues = data.oxygenByIndex;
        maxValue = data.oxygenMaxValue;
        minValue = data.oxygenMinValue;
    }

    @Override
    public final void initLayout() {
        super.initLayout();

        // mutate() gives this view its own drawable state, so the tint does not carry over to
        // other users of the same resource.
        icon = DrawableResolver.getDrawable(getContext(), R.drawable.icon_sum).mutate();
        icon.setTint(ICON_TINT);

        textOffset = PADDING;

        rowPadding = TOP_PADDING + PADDING + PADDING;

        // Leaves room on the left for week labels, weekly values and the icon.
        left = LEFT_OFFSET;
    }
}
