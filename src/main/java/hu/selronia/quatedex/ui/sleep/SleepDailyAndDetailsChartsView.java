/*
 * Draws a night's sleep as a timeline of coloured bars, one per SleepValueEntity. Bar height rises
 * with the stage, from awake lowest to REM highest. Each bar's x extent maps its time and duration
 * linearly into the span from timeStart to timeEnd. Two flags decide what is drawn: showLegend
 * reserves a left column with value-axis ticks, and scrollable draws the date labels, hour ticks,
 * bars and any selected-entry highlight. onMeasure ties the width to these flags and setShowLegend
 * changes leftOffset, so callers must re-layout after toggling the legend.
 */
package hu.selronia.quatedex.ui.sleep;

import watchface.PeriodModel;
import app.ui3.TimeUtils;
import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hu.selronia.quatedex.db.SleepStage;
import hu.selronia.quatedex.db.SleepValueEntity;

import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.actionmode.ActionModeUtilsKt;

import chart.data.SleepChartData;
import chart.data.ChartModel;
import chart.data.ChartConstants;

public class SleepDailyAndDetailsChartsView extends ChartModel {

    public SleepChartData sleepData;
    public SleepValueEntity selectedEntity;

    /**
     * One fill paint per sleep stage, created in initPaints from the stage colours.
     */
    public Paint awakePaint;
    public Paint lightPaint;
    public Paint deepPaint;
    public Paint remPaint;

    /**
     * Minimal szükséges konstruktor.
     */
    public SleepDailyAndDetailsChartsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SleepChartData getSleepDailyData() {
        return sleepData;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Snapshot of bottomY taken before configureAxis; the legend tick count below depends on
        // whether bottomY differs afterwards.
        previousBottomY = bottomY;

        rightX = getWidth() - rightInset - padding;
        // When the legend is shown, bars start half a bar width right of the legend column;
        // otherwise they start at the left edge.
        float actualLeftX = showLegend ? (leftOffset + barWidth / 2.0F) : 0;

        if (hasData()) {
            configureAxis(3, 1L, 0L);

            float gridLineHeight = getGridLineHeight();

            if (showLegend) {
                // If bottomY changed since the snapshot, lineCount + 1 ticks are drawn (i =
                // 0..lineCount). Otherwise one fewer is drawn, leaving out the lowest position.
                int gridLineCount = Float.compare(previousBottomY, bottomY) != 0 ? lineCount : lineCount - 1;
                for (int i = 0; i <= gridLineCount; i++) {
                    float y = i * gridLineHeight + topOffset;

                    float startX = leftOffset - tickLength;
                    canvas.drawLine(startX, y, leftOffset, y, getPaintCoordLines());
                }
            }

            // Everything from here on, including the bars, is drawn only in scrollable mode. A
            // non-scrollable instance shows just the legend ticks.
            if (scrollable) {
                Calendar calendar = getCalendar();
                getPaintTickLabel().setTextAlign(Paint.Align.LEFT);
                long labelTime = ((PeriodModel) sleepData.period).timeStart;
                canvas.drawText(TimeUtils.formatDateRange(1, labelTime, labelTime), leftOffset, getHeight()-padding, getPaintTickLabel());

                getPaintTickLabel().setTextAlign(Paint.Align.RIGHT);
                labelTime = ((PeriodModel) sleepData.period).timeEnd;
                canvas.drawText(TimeUtils.formatDateRange(1, labelTime, labelTime), rightX, getHeight()-padding, getPaintTickLabel());

                long rangeValue = ((PeriodModel) sleepData.period).timeEnd - ((PeriodModel) sleepData.period).timeStart;
                // scaleX is pixels per millisecond. An 8-hour period (28,800,000 ms) over 2,880 px
                // gives 0.0001, so each hour spans 360 px.
                final float scaleX = (rightX - actualLeftX) / rangeValue;

                calendar.setTimeInMillis(((PeriodModel) sleepData.period).timeStart);
                // Adding an hour and zeroing minutes, seconds and milliseconds moves to the first
                // full hour after timeStart. A 22:40 start gives a first tick at 23:00, and a
                // 22:00 start gives 23:00 too.
                calendar.add(Calendar.HOUR_OF_DAY, 1);
                calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
                calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
                calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));

                getPaintTickLabel().setTextAlign(Paint.Align.CENTER);

                while (calendar.getTimeInMillis() < ((PeriodModel) sleepData.period).timeEnd) {
                    long time = calendar.getTimeInMillis() - ((PeriodModel) sleepData.period).timeStart;
                    float currentX = time * scaleX + actualLeftX;

                    canvas.drawLine(currentX, bottomY, currentX, bottomY+tickLength, getPaintCoordLines());

                    // Hour numbers are printed only more than an hour inside both ends, which
                    // keeps them clear of the date labels. For 22:40 to 06:50, the 23:00 and 06:00
                    // ticks get no number, while 00:00 to 05:00 do.
                    if (calendar.getTimeInMillis() > ((PeriodModel) sleepData.period).timeStart + TimeUnit.HOURS.toMillis(1) &&
                            calendar.getTimeInMillis() < ((PeriodModel) sleepData.period).timeEnd - TimeUnit.HOURS.toMillis(1))
                        canvas.drawText(
                                UnitFormatter.formatNumber(calendar.get(Calendar.HOUR_OF_DAY)),
                                currentX,
                                getHeight() - padding,
                                getPaintTickLabel()
                        );
                    calendar.add(Calendar.HOUR_OF_DAY, 1);
                }
                final float yUnits = getUnitY();
                for (SleepValueEntity sleepValueSegment : (List<SleepValueEntity>) sleepData.entities) {
                    float valueY = 0;
                    Paint barPaint;
                    // The stage picks both the colour and a level from 1 to 4 that sets the bar's
                    // top. A stage outside these four reaches the default and throws
                    // IllegalStateException.
                    switch (SleepStage.valueOf(sleepValueSegment.value)) {
                        case AWAKE: barPaint = awakePaint; valueY = 1; break;
                        case LIGHT: barPaint = lightPaint; valueY = 2; break;
                        case DEEP: barPaint = deepPaint; valueY = 3; break;
                        case REM: barPaint = remPaint; valueY = 4; break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + SleepStage.valueOf(sleepValueSegment.value));
                    }

                    float startX = (sleepValueSegment.time - ((PeriodModel) sleepData.period).timeStart) * scaleX + actualLeftX;
                    // Bar width is the segment duration scaled like its start offset, so bars line
                    // up with the hour ticks.
                    float stopX = startX + sleepValueSegment.duration * scaleX;
                    float startY = ActionModeUtilsKt.scaleAndOffset(scaleMax, valueY, yUnits, topOffset);
                    float stopY = bottomY;

                    // Each bar is filled from its stage level down to the axis line at bottomY.
                    canvas.drawRect(startX, startY, stopX, stopY, barPaint);
                }

                if (selectedEntity!=null) {
                    float startX = (selectedEntity.time - ((PeriodModel) sleepData.period).timeStart) * scaleX + actualLeftX;
                    float stopX = (selectedEntity.time + selectedEntity.duration - ((PeriodModel) sleepData.period).timeStart) * scaleX + actualLeftX;

                    // pointPath is reset so only the two boundary lines of the selection are
                    // drawn.
                    pointPath.reset();
                    pointPath.moveTo(startX, padding);
                    pointPath.lineTo(startX, bottomY+tickLength);
                    pointPath.moveTo(stopX, padding);
                    pointPath.lineTo(stopX, bottomY+tickLength);
                    // The overlay covers the selected span from the top of the view down to the
                    // tick ends.
                    canvas.drawRect(startX, 0, stopX, bottomY+tickLength, getPaintSelectedOverlay());
                    canvas.drawPath(pointPath, getPaintSelectedLine());
                }
            }
        }
    }

    @Override
    public final boolean hasData() {
        // True only for non-null sleep data with a non-empty entity list.
        if (sleepData!=null && sleepData.entities!=null)
            return !sleepData.entities.isEmpty();

        return false;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Scrollable without legend measures three times the offered width (400 px offered gives
        // 1200), so the timeline is wider than its container. Non-scrollable with legend shrinks
        // to the legend column: leftOffset plus one coordinate-line stroke, floored. The other two
        // cases use the default measure.
        if (scrollable && showLegend) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (scrollable) {
            int width = MeasureSpec.getSize(widthMeasureSpec) * 3;
            int height = MeasureSpec.getSize(heightMeasureSpec);
            setMeasuredDimension(
                    resolveSizeAndState(width, widthMeasureSpec, 0),
                    height
            );
        } else {
            if (showLegend) {
                int width = (int) Math.floor(leftOffset + getPaintCoordLines().getStrokeWidth());
                int height = MeasureSpec.getSize(heightMeasureSpec);
                setMeasuredDimension(
                        resolveSizeAndState(width, widthMeasureSpec, 0),
                        height
                );
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
    }

    public void setData(SleepChartData sleepData) {
        // sleepData must be non-null; its range is copied into the inherited minValue and
        // maxValue.
        this.sleepData = sleepData;
        this.minValue = sleepData.minValue;
        this.maxValue = sleepData.maxValue;
    }

    public void setParameter(@NonNull ChartConstants parameter) {
    }

    /** Whether an entry is selected (the entry list's click toggles it). */
    public boolean hasSelection() {
        return selectedEntity != null;
    }

    public void setSelectedEntity(SleepValueEntity selectedEntity) {
        // Redraws so the highlight follows the new selection; null removes it.
        this.selectedEntity = selectedEntity;
        invalidate();
    }

    @Override
    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
        // Only the offset changes here, with no invalidate or requestLayout, so the caller must
        // trigger them.
        leftOffset = showLegend ? legendWidth : 0;
    }

    @Override
    public final void initPaints() {
        super.initPaints();
        awakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        lightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        deepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        remPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        awakePaint.setColor(awakeColor);
        awakePaint.setStyle(Paint.Style.FILL);
        lightPaint.setColor(lightColor);
        lightPaint.setStyle(Paint.Style.FILL);
        deepPaint.setColor(deepColor);
        deepPaint.setStyle(Paint.Style.FILL);
        remPaint.setColor(remColor);
        remPaint.setStyle(Paint.Style.FILL);

        // Leaves the legend column reserved until setShowLegend(false) clears it.
        leftOffset = legendWidth;
    }
}
