/*
 * Draws a seven-day pulse chart. The x axis is always drawn. When pulse data is present, the value
 * axis, a connecting line, a dot per day and a value label per day are drawn on top of it. Day
 * codes from getDayOfWeekAndDayName pick each day's entry out of pulseData.pulseByDay. Days
 * without an entry get no dot or label, and the line runs straight across them. setData must be
 * given the data before a redraw shows anything.
 */
package hu.selronia.quatedex.ui.pulse;

import app.chart.ChartIndexFunction;

import app.ui3.CodeLabelPair;
import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.db.PulseEntity;

import java.util.List;

import watchface.ResourceSpec;

import chart.data.ChartModel;
import chart.data.ChartPulseData;
import chart.data.ChartSummary;

public class PulseWeeklyChartsView extends ChartModel {

    public static final int START_INDEX = 0;
    /** The value axis's grid lines (configureAxis in onDraw). */
    public static final int LABEL_COUNT = 3;
    public ChartPulseData pulseData;

    /**
     * Minimal szükséges konstruktor.
     */
    public PulseWeeklyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 1) Alul X tengely
        float stepX = drawXAxis(canvas, new ChartIndexFunction(this, 0));

        // Without data only the x axis is drawn.
        if (hasData()) {
            configureAxis(3, 10L, 0L);
            // 2) Bal Y tengely
            drawYAxis(canvas, new ChartIndexFunction(this, 1));

            List<CodeLabelPair> monthNames = getDayOfWeekAndDayName();

            float unitY = getUnitY();

            ResourceSpec[] valueLabelSpecs = new ResourceSpec[7];  // ideiglenes tároló a pontokhoz tartozó adatok számára

            float currentX = -1f;
            // i runs from 1 to 7 rather than from 0, so x = i * stepX puts the first day one step
            // right of leftOffset instead of on the axis; index is the matching 0-based slot.
            for (int i = 1; i <= 7; i++) {

                int index = i - 1;
                int day = monthNames.get(index).code;
                PulseEntity pulseEntity = (PulseEntity) pulseData.pulseByDay.get(day);

                if (pulseEntity != null) {
                    // Values are clamped into 30..scaleMax before plotting and labelling. With
                    // scaleMax 120, a reading of 25 is shown as 30 and 150 as 120.
                    long data = pulseEntity.value;

                    // Enforce min. & max. values
                    if (data <= scaleMax) {
                        if (data < 30) {
                            data = 30;
                        }
                    } else {
                        data = scaleMax;
                    }

                    String pulseValue = UnitFormatter.formatNumber(data);
                    // Screen y grows downward, so y is measured from the top. With scaleMax 120,
                    // data 90, unitY 2 and topOffset 10, y = 30 * 2 + 10 = 70.
                    float y = (scaleMax - data) * unitY + topOffset;
                    float x = i * stepX + leftOffset;

                    pointPath.addOval(x, y, x, y, Path.Direction.CW);

                    // currentX stays -1 until the first present day, which starts the line. Each
                    // later day is joined to the previous present one with a straight segment.
                    if (currentX == -1) {
                        pointPath.setLastPoint(x, y);
                        linePath.setLastPoint(x, y);
                    } else {
                        linePath.lineTo(x, y);
                    }

                    valueLabelSpecs[index] = new ResourceSpec(pulseValue, x, y-labelOffset);
                    currentX = x;
                }
            }

            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }

            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }

            // Labels are drawn after the paths so they sit above the line and dots. Each label is
            // drawn twice, first with the stroke paint and then with the label paint over it,
            // which gives outlined text.
            for (int i = 0; i < 7; i++) {
                ResourceSpec valueSpec = valueLabelSpecs[i];

                if (valueSpec != null) {
                    canvas.drawText(valueSpec.name, valueSpec.scaleX, valueSpec.scaleY, getPaintValueStroke());
                    canvas.drawText(valueSpec.name, valueSpec.scaleX, valueSpec.scaleY, getPaintValueLabel());
                }
            }
        }
    }

    @Override
    public final boolean hasData() {
        // True only for non-null data with a non-empty pulseByDay map.
        if (pulseData!=null && pulseData.pulseByDay!=null)
            return !pulseData.pulseByDay.isEmpty();

        return false;
    }

    public void setData(ChartPulseData pulseData) {
        // pulseData must be non-null, because its max and min are read at once into the inherited
        // maxValue and minValue.
        this.pulseData = pulseData;
        this.maxValue = pulseData.pulseMaxValue;
        this.minValue = pulseData.pulseMinValue;
    }

    public void setParameter(ChartSummary parameter) {
    }
}
