/*
 * Plots one week of blood pressure readings as two polylines, systolic and diastolic, with a point
 * and a value label for each day that has data. setData must be called before drawing. onDraw
 * draws the day columns first, then, when there are readings, walks the seven days in the order
 * given by getDayOfWeekAndDayName and looks each one up by its day code. Lines and points are
 * drawn before the labels so the text stays on top.
 */
package hu.selronia.quatedex.ui.blood_pressure;

import app.bloodpressure.ChartIndexFunction;
import app.ui3.CodeLabelPair;
import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import chart.data.ChartBloodPressureData;
import chart.data.ChartItem;
import chart.data.ChartModel;

import hu.selronia.quatedex.db.BloodPressureEntity;

import java.util.List;

import watchface.ResourceSpec;

public class BloodPressureWeeklyChartsView extends ChartModel {

    public static final int DEFAULT_MODE = 0;
    public final Path linePath = new Path();
    public ChartBloodPressureData data;

    public BloodPressureWeeklyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Columns are drawn even without data; the returned value is the horizontal step per day,
        // so weekday n, counted from 1, sits at chartLeft + n * rowGap.
        float rowGap = drawColumns(canvas, new ChartIndexFunction(this, 0));

        if (hasData()) {
            linePath.reset();
            configurePaint(6, 10L, 0L);
            drawAxisLabels(canvas, new ChartIndexFunction(this, 1));

            List dayOfWeekAndDayName = getDayOfWeekAndDayName();
            float columnGap = getUnitY();
            float prevX = -1;

            // First half holds the systolic labels, second half the diastolic ones
            ResourceSpec[] valueLabels = new ResourceSpec[14];

            for (int weekday = 1; weekday <= 7; weekday++) {
                long value;
                long desc;
                int dayIndex = weekday - 1;
                int code = ((CodeLabelPair) dayOfWeekAndDayName.get(dayIndex)).code;
                // Days without an entry are skipped, and the next reading is joined straight to
                // the last one drawn.
                BloodPressureEntity entry = (BloodPressureEntity) data.entriesByDay.get(code);

                if (entry != null) {
                    value = entry.valueSystolic;
                    // Only the upper bound is clamped; e.g. with scaleMax 200 a systolic 220 is
                    // labelled and drawn as 200, at chartTop.
                    if (value > scaleMax) {
                        value = scaleMax;
                    }
                    desc = entry.valueDiastolic;
                    if (desc > scaleMax) {
                        desc = scaleMax;
                    }

                    String valueLabel = UnitFormatter.formatNumber(value);
                    String descLabel = UnitFormatter.formatNumber(desc);

                    float scaleYValue = chartTop + ((scaleMax - value) * columnGap);
                    float scaleYDesc = chartTop + ((scaleMax - desc) * columnGap);
                    float scaleX = chartLeft + (weekday * rowGap);

                    pointPath.addOval(scaleX, scaleYValue, scaleX, scaleYValue, Path.Direction.CW);
                    pointPath.addOval(scaleX, scaleYDesc, scaleX, scaleYDesc, Path.Direction.CW);

                    // The first reading starts the paths with setLastPoint instead of lineTo, so
                    // no segment leads in from the path origin.
                    if (prevX == -1) {
                        pointPath.setLastPoint(scaleX, scaleYDesc);
                        curvePath.setLastPoint(scaleX, scaleYValue);
                        linePath.setLastPoint(scaleX, scaleYDesc);
                    } else {
                        curvePath.lineTo(scaleX, scaleYValue);
                        linePath.lineTo(scaleX, scaleYDesc);
                    }

                    // A day's labels go at index dayIndex and dayIndex + 7, lifted by
                    // LABEL_BASELINE above their points.
                    valueLabels[dayIndex] = new ResourceSpec(valueLabel, scaleX, scaleYValue - LABEL_BASELINE);
                    valueLabels[dayIndex + 7] = new ResourceSpec(descLabel, scaleX, scaleYDesc - LABEL_BASELINE);

                    prevX = scaleX;
                }
            }

            if (!curvePath.isEmpty()) {
                canvas.drawPath(curvePath, getPaintValueLine());
            }
            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }
            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }
            for (int i = 0; i < valueLabels.length; i++) {
                ResourceSpec label = valueLabels[i];
                if (label != null) {
                    // Each label is drawn twice at the same spot, stroke paint first and the label
                    // paint over it, giving outlined text that stays readable over the lines.
                    canvas.drawText(label.name, label.scaleX, label.scaleY, getPaintValueStroke());
                    canvas.drawText(label.name, label.scaleX, label.scaleY, getPaintValueLabel());
                }
            }
        }
    }

    /**
     * Keeps a reference to the data and takes its value range.
     */
    public void setData(ChartBloodPressureData data) {
        this.data = data;
        minValue = data.minValue;
        maxValue = data.maxValue;
    }

    public void setParameter(@NonNull ChartItem item) {
    }

    @Override
    public final boolean hasData() {
        // Empty when there is no data or no daily entry; then only the columns are drawn.
        return ((data != null) && (data.entriesByDay != null) && (!data.entriesByDay.isEmpty()));
    }
}
