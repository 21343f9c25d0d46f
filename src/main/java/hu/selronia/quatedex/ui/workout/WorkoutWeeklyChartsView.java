/*
 * Draws one week of workout durations as a line, with a point and a duration label for each day
 * that has an entry. The grid is always drawn; the curve is drawn only when hasData holds. Day
 * columns follow getDayOfWeekAndDayName, each day is looked up in chartData.entriesByTime by its
 * code, and every label is drawn after the curve. setData must supply the data and the value range
 * before drawing.
 */
package hu.selronia.quatedex.ui.workout;

import app.workout.chart.ChartLabelFunction;

import app.ui3.TimeUtils;
import app.ui3.CodeLabelPair;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.model.WorkoutEntityWeekMonthYearModel;

import java.util.List;

import watchface.ResourceSpec;

import chart.data.ChartWorkoutData;
import chart.data.ChartModel;
import chart.data.ChartRange;

public class WorkoutWeeklyChartsView extends ChartModel {
    public ChartWorkoutData chartData;

    public WorkoutWeeklyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // The return value is the column width and is used for the x positions below.
        float weekStep = drawGrid(canvas, new ChartLabelFunction(this, 0));

        if (hasData()) {
            configureGrid(5, 600000L, 5400000L);
            drawLabels(canvas, new ChartLabelFunction(this, 1));

            List map = getDayOfWeekAndDayName();

            long duration;
            String value;
            float yClub = getUnitY();
            float x;
            float y;
            float startX = -1;
            ResourceSpec text;
            ResourceSpec[] labels = new ResourceSpec[7];

            // i runs from 1 to 7 so the first day sits one column right of chartLeft; list entry i
            // − 1 gives that column's key.
            for (int i = 1; i <= 7; i++) {

                int weekNumber = ((CodeLabelPair) map.get(i - 1)).code;

                WorkoutEntityWeekMonthYearModel model =
                        (WorkoutEntityWeekMonthYearModel) chartData.entriesByTime.get(weekNumber);

                if (model == null) continue;

                duration = model.duration;

                value = TimeUtils.formatHms(duration / 1000);
                x = chartLeft + i * weekStep;
                // A duration equal to maxValue lands on chartTop; shorter ones sit lower.
                y = chartTop + (maxValue - duration) * yClub;

                valuePointPath.addOval(
                        x,
                        y,
                        x,
                        y,
                        Path.Direction.CW
                );

                // Days without an entry were skipped above, so the line joins the remaining days
                // across any gap.
                if (startX == -1) {
                    valuePointPath.setLastPoint(x, y);
                    valueLinePath.setLastPoint(x, y);
                } else {
                    valueLinePath.lineTo(x, y);
                }

                // Labels are only collected here and drawn after the paths.
                text = new ResourceSpec(value, x, y - valueGap);
                labels[i - 1] = text;
                startX = x;
            }

            if (!valueLinePath.isEmpty()) {
                canvas.drawPath(valueLinePath, getPaintValueLine());
            }

            if (!valuePointPath.isEmpty()) {
                canvas.drawPath(valuePointPath, getPaintValuePoint());
            }

            // Labels go last so they stay above the curve
            for (int i = 0; i < 7; i++) {
                text = labels[i];
                if (text == null) continue;
                // The stroke paint is drawn first and the label paint on top, giving the text an
                // outline over the curve.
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
        // maxValue is the top of the y scale used for every point.
        minValue = data.startTime;
        maxValue = data.endTime;
    }

    @Override
    public final boolean hasData() {
        return chartData != null && chartData.entriesByTime != null &&
                !chartData.entriesByTime.isEmpty();
    }
}
