package hu.selronia.quatedex.ui.pulse;

import app.ui2.ChartValueFunction;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import hu.selronia.quatedex.db.PulseEntity;

import java.util.Calendar;
import java.util.List;

import chart.data.ChartModel;
import chart.data.ChartPulseData;
import chart.data.ChartSummary;

import watchface.ResourceSpec;

public class PulseDailyAndDetailsChartsView extends ChartModel {
    public static final int DEFAULT_INDEX = 0;
    public ChartPulseData chartData;
    public PulseEntity selectedEntity;
    public String timeUnit;
    public boolean isHourly;
    public int startOffset;
    public int endOffset;

    public PulseDailyAndDetailsChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartPulseData getChartPulseData() {
        return this.chartData;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stepWidth = computeStepWidth(canvas);
        if (hasData()) {
            configureDrawing(3, 10L, 0L);
            drawAxis(canvas, new ChartValueFunction(this, 1));
            if (this.horizontalScroll) {
                float valueLabelsTop = (this.yHeightMax - ChartModel.labelHeight) - ChartModel.labelGap;
                drawBoundaryLine(canvas, this.endOffset);
                drawBoundaryLine(canvas, this.startOffset);
                float unitY = getUnitY();
                Calendar cal = ChartModel.getCalendar();
                ChartModel.pointPath.reset();
                ChartModel.linePath.reset();
                float lastX = -1.0f;
                float lastY = -1.0f;
                ResourceSpec[] labels = null;
                for (int i = 0; i < this.chartData.pulseEntries.size(); i++) {
                    PulseEntity pulseEntity = (PulseEntity) this.chartData.pulseEntries.get(i);
                    long bpm = pulseEntity.value;
                    if (bpm > this.timeRangeEnd) {
                        bpm = this.timeRangeEnd;
                    } else if (bpm < 30) {
                        bpm = 30;
                    }
                    float y = ((this.timeRangeEnd - bpm) * unitY) + this.paddingTop;
                    cal.setTimeInMillis(pulseEntity.time);
                    float minutePart;
                    switch (this.timeUnit) {
                        case "MINUTE":
                            minutePart = cal.get(12) / 60.0f;
                            break;
                        case "HOUR":
                            minutePart = 0.5f;
                            break;
                        case "HALF_HOUR":
                            minutePart = (cal.get(12) + 15) / 60.0f;
                            break;
                        case "QUARTER_HOUR":
                            minutePart = (cal.get(12) + 7) / 60.0f;
                            break;
                        default:
                            minutePart = 0.0f;
                            break;
                    }
                    float x = stepWidth + (((cal.get(11) != 0 ? (float) cal.get(11) : 0.001f) + minutePart) * stepWidth) + this.leftOffset;
                    ChartModel.pointPath.addOval(x, y, x, y, Path.Direction.CW);
                    if (lastX == -1.0f) {
                        ChartModel.pointPath.setLastPoint(x, y);
                        ChartModel.linePath.setLastPoint(x, y);
                    } else {
                        ChartModel.linePath.lineTo(x, y);
                    }
                    if (this.isHourly && bpm != 0) {
                        if (labels == null) {
                            labels = new ResourceSpec[this.chartData.pulseEntries.size()];
                        }
                        if (lastY == -1.0f || lastY > y || y > valueLabelsTop) {
                            labels[i] = new ResourceSpec(UnitFormatter.formatNumber(bpm), x, y - ChartModel.labelGap);
                        } else {
                            labels[i] = new ResourceSpec(UnitFormatter.formatNumber(bpm), x, y + ChartModel.labelHeight + ChartModel.bottomMargin);
                        }
                    }
                    lastX = x;
                    lastY = y;
                }
                if (!ChartModel.linePath.isEmpty()) {
                    canvas.drawPath(ChartModel.linePath, ChartModel.getPaintValueLine());
                }
                if (!ChartModel.pointPath.isEmpty()) {
                    canvas.drawPath(ChartModel.pointPath, ChartModel.getPaintValuePoint());
                }
                if (labels != null) {
                    for (ResourceSpec label : labels) {
                        if (label != null) {
                            canvas.drawText(label.name, label.scaleX, label.scaleY, ChartModel.getPaintValueStroke());
                            canvas.drawText(label.name, label.scaleX, label.scaleY, ChartModel.getPaintValueLabel());
                        }
                    }
                }
                if (this.selectedEntity != null) {
                    cal.setTimeInMillis(this.selectedEntity.time);
                    float mainX = stepWidth + (((cal.get(11) != 0 ? (float) cal.get(11) : 0.001f) + (((float) cal.get(12)) / 60.0f)) * stepWidth);
                    float mainX2 = this.leftOffset + mainX;
                    ChartModel.pointPath.reset();
                    ChartModel.pointPath.moveTo(mainX2, ChartModel.selectionTop);
                    ChartModel.pointPath.lineTo(mainX2, this.yHeightMax + ChartModel.bottomMargin);
                    int duration;
                    switch (this.timeUnit) {
                        case "HOUR":
                            duration = 60;
                            break;
                        case "HALF_HOUR":
                            duration = 30;
                            break;
                        case "QUARTER_HOUR":
                            duration = 15;
                            break;
                        default:
                            duration = 0;
                            break;
                    }
                    if (duration != 0) {
                        float mainX3 = stepWidth + (stepWidth * ((((float) (cal.get(12) + duration)) / 60.0f) + (cal.get(11) != 0 ? (float) cal.get(11) : 0.001f)));
                        float mainX4 = mainX3 + this.leftOffset;
                        ChartModel.pointPath.moveTo(mainX4, ChartModel.selectionTop);
                        ChartModel.pointPath.lineTo(mainX4, this.yHeightMax + ChartModel.bottomMargin);
                        canvas.drawRect(mainX2, 0.0f, mainX4, this.yHeightMax + ChartModel.bottomMargin, ChartModel.getPaintSelectedOverlay());
                    }
                    canvas.drawPath(ChartModel.pointPath, ChartModel.getPaintSelectedLine());
                }
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.horizontalScroll || !this.verticalWrap) {
            if (this.horizontalScroll) {
                setMeasuredDimension(View.resolveSizeAndState(View.MeasureSpec.getSize(widthMeasureSpec) * 3, widthMeasureSpec, 0), View.MeasureSpec.getSize(heightMeasureSpec));
            } else if (this.verticalWrap) {
                setMeasuredDimension(View.resolveSizeAndState((int) Math.floor(ChartModel.getPaintCoordLines().getStrokeWidth() + this.leftOffset), widthMeasureSpec, 0), View.MeasureSpec.getSize(heightMeasureSpec));
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setData(ChartPulseData aChartData) {
        this.chartData = aChartData;
        this.maxValue = aChartData.pulseMaxValue;
        this.minValue = aChartData.pulseMinValue;
    }

    public void setParameters(@NonNull ChartSummary aTimeSummary) {
        this.timeUnit = aTimeSummary.label;
        this.isHourly = "HOUR".equals(this.timeUnit);
        this.startOffset = aTimeSummary.endIndex;
        this.endOffset = aTimeSummary.count;
    }

    public void setSelectedEntity(PulseEntity aSelectedEntity) {
        this.selectedEntity = aSelectedEntity;
        invalidate();
    }

    @Override
    public final boolean hasData() {
        List entries;
        return (this.chartData == null || (entries = this.chartData.pulseEntries) == null || entries.isEmpty()) ? false : true;
    }
}
