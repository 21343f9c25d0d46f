/*
 * Draws a year of workout durations as a line across category columns, one column per entry of
 * getMonthNames. The grid is always drawn; when hasData holds, each index from 0 upward is looked
 * up in chartData.entriesByTime and plotted at its column. Labels are collected while the curve is
 * built and drawn after it, alternating above and below the points. setData must supply the data
 * and the value range before drawing.
 */
package hu.selronia.quatedex.ui.workout;

import app.workout.chart.YearlyChartLabelFunction;

import app.ui3.TimeUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.model.WorkoutEntityWeekMonthYearModel;

import java.util.AbstractCollection;

import watchface.ResourceSpec;

import chart.data.ChartWorkoutData;
import chart.data.ChartModel;
import chart.data.ChartRange;

public class WorkoutYearlyChartsView extends ChartModel {
    public ChartWorkoutData chartData;

    public WorkoutYearlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // The return value is the column width used for the x positions below.
        float xStep = drawCategoryGrid(canvas, new YearlyChartLabelFunction(this, 0));

        if (hasData()) {
            configureGrid(5, 7200000L, 36000000L);
            drawLabels(canvas, new YearlyChartLabelFunction(this, 1));

            AbstractCollection map = getMonthNames();

            long duration;
            String value;
            float yClub = getUnitY();
            float x;
            float y;
            float startX = -1;
            ResourceSpec text;
            // One label slot per category; slots stay null for indices without an entry and are
            // skipped when drawing.
            ResourceSpec[] labels = new ResourceSpec[map.size()];

            for (int i = 0; i < map.size(); i++) {
                // The index i is autoboxed to Integer, so the map is keyed by zero-based category
                // index.
                WorkoutEntityWeekMonthYearModel model =
                        (WorkoutEntityWeekMonthYearModel) chartData.entriesByTime.get(i);

                if (model == null) continue;

                duration = model.duration;

                value = TimeUtils.formatHms(duration / 1000);
                // Index 0 sits one column right of chartLeft, so with xStep 30 index 2 is at
                // chartLeft + 90.
                x = chartLeft + (i + 1) * xStep;
                // A duration equal to maxValue lands on chartTop; shorter ones sit lower.
                y = chartTop + (maxValue - duration) * yClub;

                valuePointPath.addOval(
                        x,
                        y,
                        x,
                        y,
                        Path.Direction.CW
                );

                // Missing indices were skipped above, so the line bridges them and joins the next
                // entry.
                if (startX == -1) {
                    valuePointPath.setLastPoint(x, y);
                    valueLinePath.setLastPoint(x, y);
                } else {
                    valueLinePath.lineTo(x, y);
                }

                // Alternate labels above and below the points so neighbours don't overlap
                text = (i % 2 == 0) ?
                        new ResourceSpec(value, x, y - valueGap) :
                        new ResourceSpec(value, x, y + bottomMargin);

                // Index 0 goes valueGap above its point and index 1 goes bottomMargin below,
                // alternating from there.
                labels[i] = text;
                startX = x;
            }

            if (!valueLinePath.isEmpty()) {
                canvas.drawPath(valueLinePath, getPaintValueLine());
            }

            if (!valuePointPath.isEmpty()) {
                canvas.drawPath(valuePointPath, getPaintValuePoint());
            }

            for (int i = 0; i < labels.length; i++) {
                text = labels[i];
                if (text == null) continue;
                // The stroke paint goes first and the label paint on top, giving the text an
                // outline.
                canvas.drawText(text.name, text.scaleX, text.scaleY, getPaintValueStroke());
                canvas.drawText(text.name, text.scaleX, text.scaleY, getPaintValueLabel());
            }

        }
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        // This assigns the inherited startX field, not the local startX in onDraw.
        chartLeft = startX;
    }

    public void setParameter(ChartRange chartData) {
    }

    public void setData(ChartWorkoutData data) {
        chartData = data;
        minValue = data.startTime;
        // maxValue is the top of the y scale used for every point.
        maxValue = data.endTime;
    }

    @Override
    public final boolean hasData() {
        return chartData != null && chartData.entriesByTime != null &&
                !chartData.entriesByTime.isEmpty();
    }
}
