/*
 * Plots a year of blood pressure readings, one entry per month, as a systolic and a diastolic
 * polyline with points and value labels. setData must be called before drawing. onDraw draws the
 * month axis first, then, when there are readings, walks the months by zero-based index, clamps
 * each value, extends both paths and queues its labels. Lines and points are drawn before the
 * labels so the text stays on top.
 */
package hu.selronia.quatedex.ui.blood_pressure;

import app.ui3.UnitFormatter;
import app.bloodpressure.YearlyChartFunction;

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

import java.util.AbstractCollection;

import watchface.ResourceSpec;

public class BloodPressureYearlyChartsView extends ChartModel {

    public static final int DEFAULT_MODE = 0;
    public final Path linePath = new Path();
    public ChartBloodPressureData data;

    public BloodPressureYearlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The returned value is the horizontal step per month; month i sits at chartLeft + (i + 1)
        // * rowGap, so with rowGap 50 and chartLeft 40 the first month is at 90 and the twelfth at
        // 640.
        float rowGap = drawMonthAxis(canvas, new YearlyChartFunction(this, 0));

        if (hasData()) {
            linePath.reset();
            configurePaint(6, 10L, 0L);
            drawAxisLabels(canvas, new YearlyChartFunction(this, 1));

            AbstractCollection monthNames = getMonthNames();
            float columnGap = getUnitY();
            float prevX = -1;

            // First half holds the systolic labels, second half the diastolic ones
            ResourceSpec[] valueLabels = new ResourceSpec[monthNames.size() * 2];

            for (int i = 0; i < monthNames.size(); i++) {
                long value;
                long desc;
                // entriesByDay is looked up by zero-based month index; a month without an entry
                // leaves a gap that the next reading bridges with one straight segment.
                BloodPressureEntity entry = (BloodPressureEntity) data.entriesByDay.get(i);

                if (entry != null) {
                    // Values are clamped into the range [30, scaleMax]
                    value = entry.valueSystolic;
                    if (value > scaleMax) {
                        value = scaleMax;
                    } else if (value < 30L) {
                        value = 30L;
                    }
                    desc = entry.valueDiastolic;
                    if (desc > scaleMax) {
                        desc = scaleMax;
                    } else if (desc < 30L) {
                        desc = 30L;
                    }

                    String valueLabel = UnitFormatter.formatNumber(value);
                    String descLabel = UnitFormatter.formatNumber(desc);

                    // E.g. with scaleMax 200, unit 2 and chartTop 10, a systolic 120 is drawn at y
                    // 170 and a diastolic 20, raised to 30, at y 350.
                    float scaleYValue = chartTop + ((scaleMax - value) * columnGap);
                    float scaleYDesc = chartTop + ((scaleMax - desc) * columnGap);
                    float scaleX = chartLeft + ((i + 1) * rowGap);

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

                    valueLabels[i] = new ResourceSpec(valueLabel, scaleX, scaleYValue - LABEL_BASELINE);
                    valueLabels[i + monthNames.size()] = new ResourceSpec(descLabel, scaleX, scaleYDesc - LABEL_BASELINE);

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
                    // Each label is drawn with the stroke paint first and the label paint over it,
                    // giving outlined text.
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

    public void setParameter(ChartItem item) {
    }

    @Override
    public final boolean hasData() {
        // Empty when there is no data or no monthly entry; then only the month axis is drawn.
        return ((data != null) && (data.entriesByDay != null) && (!data.entriesByDay.isEmpty()));
    }
}
