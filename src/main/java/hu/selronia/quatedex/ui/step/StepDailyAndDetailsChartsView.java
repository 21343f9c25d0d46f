/*
 * Draws one day of activity entries as a line with points. Each entry is placed across by its hour
 * and minute and up by a value chosen by the tracker type and distance unit. setData supplies the
 * entries and the value range, setParameters chooses the type, unit and axis intervals, and
 * setSelectedEntity adds a vertical marker line. onMeasure sizes the view by whether data, the
 * legend or both are shown. onDraw expects setParameters to have been called first, because the
 * trackerType switch fails on a null value.
 */
package hu.selronia.quatedex.ui.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.google.android.material.sidesheet.Com1_2;

import hu.selronia.quatedex.db.ActivityEntity;

import java.util.Calendar;

import app.ui2.ChartValueFunction;

import chart.data.ChartModel;
import chart.data.ChartStepData;
import chart.data.ChartStyle;

import app.actionmode.ActionModeUtilsKt;

public class StepDailyAndDetailsChartsView
        extends ChartModel {


    public static final int DEFAULT_FLAG  = 0;
    public ChartStepData chartData;
    /**
     * Axis intervals passed to setIntervals in onDraw, with defaults matching the STEP case.
     */
    public long xInterval = 500;
    public long yInterval = 100;

    public float scale;
    public String trackerType;
    public String distanceUnit;

    public ActivityEntity selectedEntity;

    public StepDailyAndDetailsChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartStepData getChartStepData() {
        return chartData;
    }


    @Override
    public final void updateLegendSpacing()
    {
        super.updateLegendSpacing();
        // Keeps the legend width at the value Com1_2.this_ gives for 36, overriding what the
        // superclass set.
        legendWidth = Com1_2
                .this_(this.getContext(), 36);
    }

    @Override
    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;

        if (showLegend)
            legendWidth =  Com1_2
                    .this_(this.getContext(), 36);
        else
            legendWidth = 0f;
    }


    public void setData(ChartStepData chartData) {
        this.chartData = chartData;
        // The chart's minimum and maximum come from the data's stepValue and stepCountValue
        // fields.
        super.minValue = this.chartData.stepValue;
        super.maxValue = this.chartData.stepCountValue;
    }

    public void setParameters(@NonNull ChartStyle style) {
        // ChartStyle fields are reused here: styleName holds the tracker type, strokeWidth the
        // scale and colorName the distance unit.
        this.trackerType = style.styleName;
        this.scale = style.strokeWidth;
        distanceUnit = style.colorName;
        // An unrecognised type or unit keeps the intervals from the previous call; both distance
        // units use the same 3 and 1 intervals.
        switch (trackerType){
            case "STEP":
                xInterval = 500;
                yInterval = 100;
                break;
            case "CALORIE":
                xInterval = 100;
                yInterval = 20;
                break;
            case "DISTANCE":
                switch (distanceUnit){
                    case "METRIC":
                        xInterval =3;
                        yInterval =1;
                        break;
                    case "IMPERIAL":
                        xInterval =3;
                        yInterval =1;
                        break;
                }
                break;
        }

    }


    public void setSelectedEntity(ActivityEntity selectedEntity) {
        this.selectedEntity = selectedEntity;
        // Redraws at once so the marker line moves to the new entry.
        invalidate();
    }

    @Override
    public final boolean hasData() {
        return chartData != null && chartData.activityEntities != null ;
    }




    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // With data but no legend, the width is three times the given size, so a 400 px spec asks
        // for 1200 px; with only the legend, the width is the legend plus the axis stroke.
        if (this.showData && showLegend) {

            super.onMeasure(widthMeasureSpec,heightMeasureSpec);

        } else if (showData) {
            int size = MeasureSpec.getSize(widthMeasureSpec) ;
            int widthWithLabels = size * 3;
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthResolved = resolveSizeAndState(widthWithLabels, widthMeasureSpec, DEFAULT_FLAG);

            setMeasuredDimension(widthResolved, heightSize);

        } else if (showLegend) {
            float size = legendWidth;
            int widthWithLabels = (int)Math.floor(this.getPaintCoordLines().getStrokeWidth() + size);
            int heightSize = MeasureSpec.getSize(heightMeasureSpec);
            int widthResolved = resolveSizeAndState(widthWithLabels, widthMeasureSpec, DEFAULT_FLAG);

            setMeasuredDimension(widthResolved, heightSize);
        } else
            super.onMeasure(widthMeasureSpec,heightMeasureSpec);

    }

    @Override
    public final void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // r is the horizontal width of one hour, measured before the data check.
        final float r = measureUnitX(canvas);

        if (!hasData()) {
            return;
        }



        {
            setIntervals(5, yInterval, xInterval);
            drawAxes(canvas, new ChartValueFunction(this, 4));
            if (showData){

                drawScale(canvas, scale);

                Calendar cal = getCalendar();

                float point = -1;

                float u = getUnitY();
                float val;
                for (ActivityEntity step : (java.util.List<ActivityEntity>) chartData.activityEntities) {
                    val = 0f;
                    // Types other than STEP, CALORIE and DISTANCE plot 0; calories and metric
                    // distance are divided by 1000, and imperial distance uses the same
                    // meters-to-miles factor as the goal dialog.
                    switch (trackerType){
                        case "STEP":
                            val = step.value;
                            break;
                        case "CALORIE":
                            val=step.calorie / 1000f;
                            break;
                        case "DISTANCE":
                            switch (distanceUnit){
                                case "METRIC":
                                    val=step.distance / 1000f;
                                    break;
                                case "IMPERIAL":
                                    val=step.distance * 0.0006213712f;
                                    break;
                            }
                    }

                    float y =  ActionModeUtilsKt.scaleAndOffset(originY, val, u, offsetY);

                    cal.setTimeInMillis(step.time);
                    float val1;
                    // Hour 0 becomes 0.001. For 14:30 the code gives (14 + 0.5) * r + r +
                    // legendWidth, so the extra r shifts every point one hour to the right of the
                    // legend.
                    if (cal.get(Calendar.HOUR_OF_DAY) != 0)
                        val1 = cal.get(Calendar.HOUR_OF_DAY);
                    else
                        val1 = 0.001f;


                    float x = (val1 +(cal.get(Calendar.MINUTE) / 60f)) * r + r + legendWidth;


                    pointPath.addOval(x, y, x, y, Path.Direction.CW);

                    // The first entry starts both paths and each later entry extends the line, so
                    // entries are joined in list order.
                    if (point == -1) {
                        pointPath.setLastPoint(x, y);
                        linePath.setLastPoint(x, y);
                    } else {

                        linePath.lineTo( x, y);
                    }
                    point = x;
                }
                if (!linePath.isEmpty())
                    canvas.drawPath(linePath, getPaintValueLine());

                if (!pointPath.isEmpty())
                    canvas.drawPath(pointPath, getPaintValuePoint());

                if (selectedEntity != null) {
                    cal.setTimeInMillis(selectedEntity.time);
                    float val1;
                    if (cal.get(Calendar.HOUR_OF_DAY) != 0)
                        val1 = cal.get(Calendar.HOUR_OF_DAY);
                    else
                        val1 = 0.001f;


                    float x = (val1 +(cal.get(Calendar.MINUTE) / 60f)) * r + r + legendWidth;

                    // The point path is reused for the marker after the points are drawn, so
                    // resetting it here does not remove the points already on the canvas.
                    pointPath.reset();

                    pointPath.moveTo(x, topY);
                    pointPath.lineTo(x, chartHeight + bottomOffset);

                    canvas.drawPath(pointPath,getPaintSelectedLine());
                }
            }

        }
    }
}
