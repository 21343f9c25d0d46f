/*
 * Plots a year of blood oxygen values, one point per month joined by a line, with each value
 * written above its point. setData keeps the data and copies its min/max into the chart range.
 * onDraw measures the column width, and only when hasData() holds draws the value axis, then looks
 * up each month by its index from 0 in oxygenByDay, clamps the value to maxLimit and places it.
 * The number of months is taken from getMonthNames(), and labels are drawn after the line and
 * points so they sit on top.
 */
package hu.selronia.quatedex.ui.blood_oxygen;

import app.bloodoxygen.ChartLabelFunction;
import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.db.BloodOxygenEntity;

import java.util.AbstractCollection;

import watchface.ResourceSpec;

import chart.data.ChartBloodOxygenData;
import chart.data.ChartLabel;
import chart.data.ChartModel;

public class BloodOxygenYearlyChartsView extends ChartModel {
    public static final int DEFAULT_INDEX = 0;
    public ChartBloodOxygenData data;

    public BloodOxygenYearlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParameter(ChartLabel parameter) {
        // Not used by this chart
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = measureLabelWidth(canvas, new ChartLabelFunction(this, 0));

        if (hasData()) {
            configurePaints(4, 5L, 100L);

            drawAxis(canvas, new ChartLabelFunction(this, 1));

            long value;
            String label;
            BloodOxygenEntity entity;
            float cx, cy, yu, prevx = -1;
            int month;
            AbstractCollection monthNames = ChartModel.getMonthNames();
            yu = getUnitY();
            int size = monthNames.size();
            // One label slot per month name; months without a reading stay null.
            ResourceSpec[] monthValues = new ResourceSpec[size];
            for (month = 0; month < monthNames.size(); month++) {
                // Keys are month indexes from 0, boxed to Integer.
                entity = (BloodOxygenEntity) data.oxygenByDay.get(month);
                if (entity != null) {
                    value = entity.value;

                    // Clamped so a point never rises above top.
                    if (value > maxLimit) {
                        value = maxLimit;
                    }

                    label = UnitFormatter.formatNumber(value);
                    cy = (float) (maxLimit - value) * yu + top;
                    // Month 0 is centred at left + w and month 11 at left + 12 * w.
                    cx = (float) (month + 1) * w + left;
                    pointPath.addOval(cx, cy, cx, cy, Path.Direction.CW);
                    // The first present month moves both paths there; later months add segments,
                    // bridging months with no reading.
                    if (prevx == -1) {
                        pointPath.setLastPoint(cx, cy);
                        linePath.setLastPoint(cx, cy);
                    } else {
                        linePath.lineTo(cx, cy);
                    }
                    monthValues[month] = new ResourceSpec(label, cx, cy - LABEL_OFFSET);

                    prevx = cx;
                }
            }
            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }
            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }

            ResourceSpec spec;
            for (month = 0; month < size; month++) {
                if ((spec = monthValues[month]) == null) {
                    continue;
                }
                // Outline paint first, then the label paint over it, giving outlined text.
                canvas.drawText(spec.name, spec.scaleX, spec.scaleY, getPaintValueStroke());
                canvas.drawText(spec.name, spec.scaleX, spec.scaleY, getPaintValueLabel());
            }
        }
    }


    @Override
    public final boolean hasData() {
        return data != null && data.oxygenByDay != null && !data.oxygenByDay.isEmpty();
    }

    public void setData(ChartBloodOxygenData data) {
        this.data = data;
        this.maxValue = data.oxygenMaxValue;
        this.minValue = data.oxygenMinValue;
    }

    @Override
    public final void initLayout() {
        super.initLayout();

        left = LEFT_OFFSET;
    }
}
