/*
 * Draws a workout's pulse readings as a line with point markers against elapsed time. It adds
 * minute ticks on the x axis, two horizontal limit lines and an optional vertical marker for a
 * selected reading. setData supplies the readings and value bounds, setParameters the limits and
 * setSelectedEntity the marker; only setSelectedEntity triggers a redraw. Beyond the base chart,
 * nothing is drawn unless pulse readings exist and the view is scrollable. onMeasure makes a
 * scrollable view three times its offered width, and a compact, non-scrollable one only as wide as
 * its left axis area.
 */
package hu.selronia.quatedex.ui.workout;

import app.ui2.ChartValueFunction;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.db.WorkoutValueEntity;
import hu.selronia.quatedex.db.WorkoutEntity;

import java.util.Calendar;
import java.util.List;

import chart.data.ChartWorkoutData;
import chart.data.ChartModel;
import chart.data.ChartRange;

public class WorkoutDailyAndDetailsChartsView extends ChartModel
{
    public static final int NO_INDEX = 0;
    /**
     * Filled from the range's rangeMin by setParameters, and drawn after secondaryLimit, so it
     * lies on top.
     */
    public int primaryLimit;
    /**
     * Filled from the range's rangeMax by setParameters.
     */
    public int secondaryLimit;

    public ChartWorkoutData chartData;
    /**
     * When non-null, onDraw adds a vertical line at this reading's time.
     */
    public WorkoutValueEntity selectedEntity;


    public WorkoutDailyAndDetailsChartsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    public ChartWorkoutData getChartWorkoutData()
    {
        return this.chartData;
    }

    @Override
    public final boolean hasData()
    {
        // Without at least one pulse reading, onDraw stops after the base chart and grid.
        return ((this.chartData != null) &&
                (this.chartData.pulseEntries != null) &&
                (!this.chartData.pulseEntries.isEmpty()));
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas)
    {
        super.onDraw(canvas);

        if (!this.hasData()) {
            return;
        }

        this.setAxisLayout(3, 10, 0);

        this.drawGrid(canvas, new ChartValueFunction(this, 6));

        // Ticks, limit lines, readings and the selection marker are drawn only in scrollable mode.
        if (this.scrollable) {
            // =====================================================================================
            // X AXIS

            ChartModel.getPaintTickLabel().setTextAlign(Paint.Align.CENTER);

            Calendar calendar = ChartModel.getCalendar();

            final int tickInterval;
            {
                final int rangeMinutes;

                {
                    long range = 1;

                    if (this.getChartWorkoutData() != null) {
                        WorkoutEntity we = this.getChartWorkoutData().workoutEntity;

                        range = we.timeEnd - we.timeStart;
                    }

                    // Whole minutes, truncated: a workout of 95 min 40 s gives 95.
                    rangeMinutes = (int) (range / 1000 / 60);
                }

                // Tick spacing in minutes: a 95-minute workout gets ceil(95/60) = 2, or
                // ceil(95/30) = 4 when compact. Anything up to 30 minutes gets 1, or 0 for under
                // one minute.
                if (rangeMinutes <= 30) {
                    tickInterval = (int) (Math.ceil(rangeMinutes / 60.0f));
                } else if (this.compact) {
                    tickInterval = (int) (Math.ceil(rangeMinutes / 30.0f));
                } else {
                    tickInterval = (int) (Math.ceil(rangeMinutes / 60.0f));
                }
            }
            // Raises a zero interval to one minute so the tick loop always advances.
            int minuteSpan = (tickInterval < 1) ? 1 : tickInterval;

            // Skála
            final float scale = (this.chartRight - this.chartLeft) / (this.chartData.workoutEntity.timeEnd - this.chartData.workoutEntity.timeStart);

            // Start idő
            long time = (this.chartData != null) ? this.chartData.workoutEntity.timeStart : 0;

            // Ofszet másodaperctől percre kerekítéshez
            long secondOffsetMs;

            // Aktuális idő inicializálás
            {
                // Moves the calendar to the first whole minute after the start and records the
                // gap. A start at 10:00:20 gives secondOffsetMs 40000 and a calendar at 10:01:00.
                // Subtracting that offset below places tick n at n × minuteSpan minutes after the
                // start. Only whole seconds enter the offset, so the start's milliseconds shift
                // every tick slightly left.
                calendar.setTimeInMillis(time);
                secondOffsetMs = (60 - calendar.get(Calendar.SECOND));
                secondOffsetMs = secondOffsetMs * 1000;

                calendar.add(Calendar.MINUTE, 1);

                calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
                calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
            }

            float labelX;
            int labelIdx = 0;

            // Ticks that would fall within RIGHT_INSET of the right edge are skipped.
            float rightEnd = this.chartRight - ChartModel.RIGHT_INSET;
            float bottomEnd = this.chartBottom + ChartModel.AXIS_INSET;

            // Tick labels sit LABEL_OFFSET above the bottom of the view.
            float labelBaseY = this.getHeight() - ChartModel.LABEL_OFFSET;

            while (calendar.getTimeInMillis() < this.chartData.workoutEntity.timeEnd) {
                labelX = (calendar.getTimeInMillis() - time - secondOffsetMs) * scale;
                labelX = this.chartLeft + labelX;

                // Index 0 lies at the left edge and gets neither tick nor label.
                if (labelIdx > 0) {
                    if (calendar.getTimeInMillis() < this.chartData.workoutEntity.timeEnd) {
                        if (labelX < rightEnd) {
                            canvas.drawLine(labelX, this.chartBottom, labelX, bottomEnd, ChartModel.getPaintCoordLines());

                            // Only odd indices get a label, showing elapsed minutes: with
                            // minuteSpan 2, ticks fall every 2 minutes and labels read 2, 6, 10.
                            if (labelIdx % 2 == 1)
                            {
                                canvas.drawText(
                                    UnitFormatter.formatNumber(labelIdx * minuteSpan),
                                    labelX,
                                    labelBaseY,
                                    ChartModel.getPaintTickLabel()
                                );
                            }
                        }
                    }
                }

                calendar.add(Calendar.MINUTE, minuteSpan);
                ++labelIdx;
            }

            // =====================================================================================

            // Vonal
            this.drawLimitLine(canvas, this.secondaryLimit);
            this.drawLimitLine(canvas, this.primaryLimit);

            float unitY = this.getUnitY();

            // Útvonal inicializálás
            ChartModel.pointPath.reset();
            // pointPath and linePath are static members of ChartModel rather than of this view, so
            // both are reset before being rebuilt on each draw.
            ChartModel.linePath.reset();

            float x, y;
            // -1 means no reading has been placed yet.
            float lastX = -1.0f;

            for (WorkoutValueEntity entry : (List<WorkoutValueEntity>) this.chartData.pulseEntries) {
                long value = entry.value;

                // Readings are clamped to 30..maxValue so outliers stay inside the plot.
                if (value > this.maxValue) { value = this.maxValue; }
                else if (value < 30L) { value = 30L; }

                // Larger values sit higher: with maxValue 200 and unitY 2, a reading of 150 lands
                // 100 px below valueTop.
                y = this.valueTop + (this.maxValue - value) * unitY;
                x = (entry.time - time) * scale;
                x = this.chartLeft + x;

                // A zero-size oval marks each reading; all markers are drawn together in one
                // drawPath after the loop.
                ChartModel.pointPath.addOval(x, y, x, y, Path.Direction.CW);

                // The first reading starts the line with setLastPoint; each later one extends it
                // with lineTo.
                if (lastX == -1) {
                    ChartModel.pointPath.setLastPoint(x, y);
                    ChartModel.linePath.setLastPoint(x, y);
                } else {
                    ChartModel.linePath.lineTo(x, y);
                }

                lastX = x;
            }

            if (!ChartModel.linePath.isEmpty()) {
                canvas.drawPath(ChartModel.linePath, ChartModel.getPaintValueLine());
            }

            if (!ChartModel.pointPath.isEmpty()) {
                canvas.drawPath(ChartModel.pointPath, ChartModel.getPaintValuePoint());
            }

            // The marker reuses pointPath, which is free again because the points were already
            // drawn.
            if (this.selectedEntity != null) {
                float selectedX = (float)(this.selectedEntity.time - time) * scale;
                selectedX = (float)this.chartLeft + selectedX;

                ChartModel.pointPath.reset();
                // The marker runs from LABEL_OFFSET at the top down to the same bottom as the axis
                // ticks.
                ChartModel.pointPath.moveTo(selectedX, ChartModel.LABEL_OFFSET);
                ChartModel.pointPath.lineTo(selectedX, this.chartBottom + ChartModel.AXIS_INSET);

                canvas.drawPath(ChartModel.pointPath, ChartModel.getPaintSelectedLine());
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // The height is always the size given by the height spec.
        if ((this.scrollable) && (this.compact)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (this.scrollable) {
            // The scrollable, non-compact chart asks for three times the offered width, within the
            // spec's limits.
            setMeasuredDimension(
                    resolveSizeAndState(3 * MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec, 0),
                    MeasureSpec.getSize(heightMeasureSpec)
            );
        } else if (this.compact) {
            // Width covers only the left axis area plus one coordinate-line stroke, floored to
            // whole pixels.
            float chartWidth = ChartModel.getPaintCoordLines().getStrokeWidth() + this.chartLeft;

            setMeasuredDimension(
                    resolveSizeAndState((int) Math.floor(chartWidth), widthMeasureSpec, 0),
                    MeasureSpec.getSize(heightMeasureSpec)
            );
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setData(@NonNull ChartWorkoutData data)
    {
        // No redraw is requested here, unlike setSelectedEntity.
        this.chartData = data;

        // The base class's minValue and maxValue come from the data's startTime and endTime;
        // onDraw then uses maxValue to cap readings and place them vertically.
        this.minValue = this.chartData.startTime;
        this.maxValue = this.chartData.endTime;
    }

    public void setParameters(@NonNull ChartRange range)
    {
        // Like setData, this does not invalidate the view.
        this.primaryLimit = range.rangeMin;
        this.secondaryLimit = range.rangeMax;
    }

    public void setSelectedEntity(@Nullable WorkoutValueEntity e)
    {
        this.selectedEntity = e;

        // Redraws at once so the marker moves; passing null removes it.
        this.invalidate();
    }
}
