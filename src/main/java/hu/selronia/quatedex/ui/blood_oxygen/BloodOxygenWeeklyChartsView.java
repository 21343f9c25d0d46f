/*
 * Plots one week of blood oxygen values as points joined by a line, with each value written above
 * its point. setData keeps the data and copies its min/max into the chart range. onDraw measures
 * the column width, and only when hasData() holds draws the value axis and walks the seven entries
 * from getDayOfWeekAndDayName in order, looking each up in oxygenByDay by its code. Labels are
 * gathered first and drawn after the line and points so text sits above them.
 */
package hu.selronia.quatedex.ui.blood_oxygen;

import app.ui3.CodeLabelPair;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.db.BloodOxygenEntity;

import java.util.List;

import watchface.ResourceSpec;

import chart.data.ChartBloodOxygenData;
import chart.data.ChartLabel;
import chart.data.ChartModel;

public class BloodOxygenWeeklyChartsView extends ChartModel {
    public static final int DEFAULT_INDEX = 0;
    public ChartBloodOxygenData data;

    public BloodOxygenWeeklyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParameter(ChartLabel parameter) {
        // Not used by this chart
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Column width, measured with labels formatted as plain numbers.
        float w = measureWidth(canvas, (labelValue) -> {
            long duration = (long) labelValue;
            return UnitFormatter.formatNumber(duration);
        });

        if (hasData()) {
            configurePaints(4, 5L, 100L);

            drawAxis(canvas, (labelValue) -> {
                long value = maxValue - (int) labelValue * stepValue; // grid line i's value, down from the top
                return UnitFormatter.formatNumber(value);
            });

            long value;
            String label;
            BloodOxygenEntity entity;
            float cx, cy, yu, prevx = -1;
            int weekOfYear;
            yu = getUnitY();
            List<CodeLabelPair> days = getDayOfWeekAndDayName();
            ResourceSpec[] specs = new ResourceSpec[7];
            // Counts from 1 so the first day sits one column right of left, at left + w.
            for (int i = 1; i <= 7; i++) {
                weekOfYear = days.get(i - 1).code;

                // The entry's code is boxed to Integer, so map keys must be Integers matching
                // those codes.
                entity = (BloodOxygenEntity) data.oxygenByDay.get(weekOfYear);
                if (entity != null) {
                    value = entity.value;

                    // Clamped so a point never rises above top.
                    if (value > maxLimit) {
                        value = maxLimit;
                    }

                    label = UnitFormatter.formatNumber(value);
                    cy = (float) (maxLimit - value) * yu + top;
                    cx = (float) i * w + left;
                    pointPath.addOval(cx, cy, cx, cy, Path.Direction.CW);
                    // The first present day moves both paths there; each later present day adds a
                    // segment, so missing days are bridged.
                    if (prevx == -1) {
                        pointPath.setLastPoint(cx, cy);
                        linePath.setLastPoint(cx, cy);
                    } else {
                        linePath.lineTo(cx, cy);
                    }
                    // Label stored LABEL_OFFSET above its point; slots for missing days stay null
                    // and are skipped.
                    specs[i - 1] = new ResourceSpec(label, cx, cy - LABEL_OFFSET);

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
            for (int i = 0; i < 7; i++) {
                if ((spec = specs[i]) == null) {
                    continue;
                }
                // Drawn twice, outline paint first, then the label paint on top of it.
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
