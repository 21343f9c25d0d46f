/*
 * Draws one week of daily activity as a line chart with seven points. setParameters chooses the
 * measure, the unit, the reference value and the axis range. setData supplies the day records and
 * the value bounds, and onDraw draws the grid, axis, reference line, polyline, points and value
 * labels in that order. Day records are looked up by the code of each entry from
 * getDayOfWeekAndDayName.
 */
package hu.selronia.quatedex.ui.step;

import observers.AuthKeyViewModel;

import app.ui3.CodeLabelPair;
import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import hu.selronia.quatedex.db.ActivityEntity;

import java.util.List;

import watchface.ResourceSpec;

import chart.data.ChartModel;
import chart.data.ChartStepData;
import chart.data.ChartStyle;

public class StepWeeklyChartsView extends ChartModel {
    public ChartStepData data;
    public long axisMax = 8000;
    public long stepValue = 1000;
    public String chartType;
    public String distanceUnit;
    public float referenceValue;

    public static final int ZERO_INDEX = 0;

    public StepWeeklyChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The grid width returned here is the horizontal distance between day columns.
        float base = drawGrid(canvas, new AuthKeyViewModel(this, ZERO_INDEX));

        if (hasData()) {
            // Uses the axisMax and stepValue chosen in setParameters, so those should be set
            // before the first draw.
            setupAxis(5, stepValue, axisMax);
            drawAxisLabels(canvas, new AuthKeyViewModel(this, 1));

            drawReferenceLine(canvas, referenceValue);

            ActivityEntity record;
            CodeLabelPair day;
            String value;
            List<CodeLabelPair> days = getDayOfWeekAndDayName();

            // Draw lines and labels
            int dayIndex = 0;
            float actualValue;
            float labelY, labelX;
            float unitY = getUnitY();
            float previousX = -1f;
            // Labels are collected first and drawn after the line and points, so that text ends up
            // on top of them.
            ResourceSpec[] chartValueLabels = new ResourceSpec[7];

            while (dayIndex < 7) {
                // Incremented before use, so days occupy x positions 1 to 7 in grid steps, and the
                // first day sits one step right of chartLeft.
                ++dayIndex;
                day = days.get(dayIndex - 1);
                record = (ActivityEntity) data.stepsByDay.get(day.code);
                if (record != null) {
                    switch (chartType) {
                        case "STEP":
                            actualValue = record.value;
                            value = UnitFormatter.formatNumber((long)actualValue);
                            break;
                        case "DISTANCE":
                            switch (distanceUnit) {
                                case "METRIC":
                                    actualValue = record.distance / 1000.0F;
                                    value = UnitFormatter.formatKilometersDirect(actualValue, false).toString();
                                    break;
                                case "IMPERIAL":
                                    // Metres multiplied by 0.0006213712 give miles, so 3218 metres
                                    // becomes about 2.0.
                                    actualValue = record.distance * 0.0006213712F;
                                    value = UnitFormatter.formatDecimal(actualValue, true);
                                    break;
                                default:
                                    actualValue = 0;
                                    value = "";
                            }
                            break;
                        case "CALORIE":
                            actualValue = record.calorie / 1000.0F;
                            value = UnitFormatter.formatDistance((int)actualValue, false).toString();
                            break;
                        default:
                            actualValue = 0;
                            value = "";
                    }

                    // Same vertical mapping as the value axis: lower values sit further below
                    // chartTop relative to sumLabel.
                    labelY = ((sumLabel - actualValue) * unitY) + chartTop;
                    labelX = (dayIndex * base) + chartLeft;

                    pointPath.addOval(labelX, labelY, labelX, labelY, Path.Direction.CW);

                    // The first day with a record starts the line; later ones extend it, so
                    // missing days are bridged.
                    if (previousX == -1f) {
                        pointPath.setLastPoint(labelX, labelY);
                        linePath.setLastPoint(labelX, labelY);
                    } else {
                        linePath.lineTo(labelX, labelY);
                    }

                    // The label sits labelGap above its point.
                    chartValueLabels[dayIndex - 1] = new ResourceSpec(value, labelX, labelY - labelGap);
                    previousX = labelX;
                }
            }

            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }

            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }

            for (int i = ZERO_INDEX; i < chartValueLabels.length; i++) {
                ResourceSpec note = chartValueLabels[i];
                if (note != null) {
                    // The stroke paint is drawn first and the fill paint over it, giving each
                    // label an outline.
                    canvas.drawText(note.name, note.scaleX, note.scaleY, getPaintValueStroke());
                    canvas.drawText(note.name, note.scaleX, note.scaleY, getPaintValueLabel());
                }
            }
        }
    }

    /**
     * Set data
     */
    public void setData(ChartStepData data) {
        this.data = data;
        this.minValue = data.stepValue;
        this.maxValue = data.stepCountValue;
    }

    /**
     * Set parameters
     */
    public void setParameters(@NonNull ChartStyle style) {
        // The style's styleName, colorName and strokeWidth serve as chart type, distance unit and
        // reference value.
        chartType = style.styleName;
        distanceUnit = style.colorName;
        referenceValue = style.strokeWidth;
        switch (chartType) {
            case "STEP":
                // A positive reference value becomes the axis top; for example 10000 steps gives
                // an axis of 10000 with ticks every 500, and without one the axis stays at 8000.
                axisMax = referenceValue > 0 ? (long)referenceValue : 8000;
                stepValue = 500;
                break;
            case "DISTANCE":
                switch (distanceUnit) {
                    case "METRIC":
                        // The reference value is rounded up to a whole unit, so 6.2 km gives an
                        // axis top of 7.
                        axisMax = referenceValue > 0 ? (long)Math.ceil(referenceValue) : 8;
                        stepValue = 1;
                        break;
                    case "IMPERIAL":
                        axisMax = referenceValue > 0 ? (long)Math.ceil(referenceValue) : 5;
                        stepValue = 1;
                        break;
                }
                break;
            case "CALORIE":
                // Calories ignore the reference value and always use a 0 to 400 axis with ticks
                // every 100.
                axisMax = 400;
                stepValue = 100;
                break;
        }
    }

    @Override
    public final void initResources() {
        super.initResources();

        chartLeft = com.google.android.material.sidesheet.Com1_2.this_(getContext(), 36.0F);
    }

    @Override
    public final boolean hasData() {
        return data != null && data.stepsByDay != null && !data.stepsByDay.isEmpty();
    }
}
