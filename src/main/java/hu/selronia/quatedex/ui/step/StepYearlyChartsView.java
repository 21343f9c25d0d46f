/*
 * Draws a chart of one value per month slot (steps, distance or calories) as a connected line with
 * a point and a text label at each entry that has data. setParameters picks the value type, unit
 * system and axis range, and setData supplies the entries and the value bounds. Both must run
 * before a draw with data: onDraw switches on dataType, and switching on a null String throws.
 * onDraw always draws the grid, then the Y axis, line, points and labels only when hasChartData()
 * holds.
 */
package hu.selronia.quatedex.ui.step;

import observers.ChartDrawObserver;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.sidesheet.Com1_2;

import java.util.AbstractCollection;

import hu.selronia.quatedex.db.ActivityEntity;

import watchface.ResourceSpec;

import chart.data.ChartModel;
import chart.data.ChartStepData;
import chart.data.ChartStyle;

public class StepYearlyChartsView extends ChartModel {

    public static final int DEFAULT_VALUE;

    public String dataType;
    public String unitSystem;

    /**
     * These defaults match the "STEP" branch of setParameters. They stay in use until
     * setParameters picks another branch.
     */
    public long rangeMax = 40000;
    public long rangeStep = 2000;
    public ChartStepData chartData;

    static {
        DEFAULT_VALUE = 0;
    }

    public StepYearlyChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas)
    {
        super.onDraw(canvas);

        float unitY;
        ResourceSpec[] valueLabelSpecs;

        // The returned value is the horizontal spacing between entries, used below as valueX =
        // leftOffset + (ii + 1) * unitX.
        final float unitX = drawGrid(
                canvas,
                new ChartDrawObserver(this, 0)
        );
        if (hasChartData()) {
            configureAxis(
                    5,
                    rangeStep,
                    rangeMax
            );

            drawYAxis(
                    canvas,
                    new ChartDrawObserver(this, 1)
            );

            unitY = getUnitY();
            // The month names set the number of slots, and stepsByDay is read by the same index. A
            // null entry gets no point or label, and the line runs straight across that gap to the
            // next entry.
            final AbstractCollection monthNames = getMonthNames();
            ActivityEntity entity = null;
            // -1 marks that no entry has been plotted yet. Each plotted x is at least leftOffset +
            // unitX.
            float recordX = -1;
            int ii = 0;
            valueLabelSpecs = new ResourceSpec[monthNames.size()];
            for (ii = 0; ii < monthNames.size(); ii++) {
                entity = (ActivityEntity) chartData.stepsByDay.get(ii);
                if (entity != null) {
                    float value = 0;
                    float valueX;
                    CharSequence valueLabel = "";
                    switch (dataType) {
                        case "STEP":
                            value = entity.value;
                            valueLabel = UnitFormatter.formatNumber((long) value);
                            break;
                        case "DISTANCE":
                            switch (unitSystem) {
                                case "METRIC":
                                    // Dividing by 1000 turns 5000 into 5.0, plotted against the
                                    // 0–40 metric range.
                                    value = (((float) entity.distance) / 1000);
                                    valueLabel = UnitFormatter.formatKilometersDirect(value, false);
                                    break;
                                case "IMPERIAL":
                                    // 0.0006213712 is the metres-to-miles factor, so 1609 becomes
                                    // about 1.0.
                                    value = ((float) entity.distance * 0.0006213712F);
                                    valueLabel = UnitFormatter.formatDecimal(value, true);
                                    break;
                            }
                            break;
                        case "CALORIE":
                            // 1500 is plotted as 1.5, but the label is built from the int 1.
                            value = ((float) entity.calorie) / 1000;
                            valueLabel = UnitFormatter.formatDistance((int) value, false);
                            break;
                    }
                    // Larger values get smaller y, so they sit higher. With maxValue 40000, value
                    // 10000 and unitY 0.01, y = bottomOffset + 300.
                    float valueY = bottomOffset + (maxValue - value) * unitY;
                    valueX = leftOffset + (ii + 1) * unitX;

                    // A zero-size oval marks the point so that getPaintValuePoint() can draw it.
                    pointPath.addOval(valueX, valueY, valueX, valueY, Path.Direction.CW);
                    // The first plotted entry starts both paths at its own point, so the line does
                    // not begin at the path origin.
                    if (recordX == -1) {
                        pointPath.setLastPoint(valueX, valueY);
                        linePath.setLastPoint(valueX, valueY);
                    } else {
                        linePath.lineTo(valueX, valueY);
                    }
                    // Even indices put the label above the point and odd indices below it, so
                    // neighbouring labels land on opposite sides of the line.
                    if (ii % 2 == 0) {
                        valueLabelSpecs[ii] = new ResourceSpec((String) valueLabel, valueX, valueY - labelAboveOffset);
                    } else {
                        valueLabelSpecs[ii] = new ResourceSpec((String) valueLabel, valueX, valueY + labelBelowOffset);
                    }
                    recordX = valueX;
                }
            }

            // The line is drawn first so that the points paint over it.
            if (!linePath.isEmpty()) {
                canvas.drawPath(linePath, getPaintValueLine());
            }

            // draw points around line + labels
            if (!pointPath.isEmpty()) {
                canvas.drawPath(pointPath, getPaintValuePoint());
            }
            for (ResourceSpec item : valueLabelSpecs) {
                if(item != null) {
                    // The same text is drawn twice, first with the stroke paint and then with the
                    // label paint, which leaves the label outlined.
                    canvas.drawText(item.name, item.scaleX, item.scaleY, getPaintValueStroke());
                    canvas.drawText(item.name, item.scaleX, item.scaleY, getPaintValueLabel());
                }
            }
        }
    }

    /**
     * maxValue is the top of the value scale that onDraw uses for y.
     */
    public void setData(ChartStepData chartData) {
        this.chartData = chartData;
        minValue = chartData.stepValue;
        maxValue = chartData.stepCountValue;
    }

    /**
     * dataType comes from styleName and unitSystem from colorName. An unmatched type or unit
     * system keeps the previous rangeMax and rangeStep.
     */
    public void setParameters(@NonNull ChartStyle chartStyle) {
        this.dataType = chartStyle.styleName;
        this.unitSystem = chartStyle.colorName;
        switch (this.dataType) {
            case "STEP":
                rangeMax = 40000;
                rangeStep = 2000;
                break;
            case "DISTANCE":
                switch (this.unitSystem) {
                    case "METRIC":
                        rangeMax = 40;
                        rangeStep = 2;
                        break;
                    case "IMPERIAL":
                        rangeMax = 20;
                        rangeStep = 2;
                        break;
                }
                break;
            case "CALORIE":
                rangeMax = 2000;
                rangeStep = 100;
                break;
        }
    }

    @Override
    public final void updateLayout() {
        super.updateLayout();
        // This is set after super.updateLayout() so that this value is the leftOffset in place
        // when drawing.
        leftOffset = Com1_2.this_(getContext(), 42.0F);
    }

    @Override
    public final boolean hasChartData() {
        // A null or empty stepsByDay skips everything in onDraw after the grid.
        return chartData != null
                && chartData.stepsByDay != null
                && !chartData.stepsByDay.isEmpty();
    }
}
