/*
 * Draws battery samples as a line over time, on top of the base chart's Y axis. setData stores the
 * first and last samples and the list, fixes the value range at 0 to 100, and invalidates the
 * view. onDraw then spaces vertical grid ticks across the time span, labelled by date or by time
 * of day, and traces a path through every sample. setShowLegend moves the plot's left edge.
 * onMeasure triples the width when data is shown without the legend. onDraw relies on the date
 * format and paint that init creates.
 */
package hu.selronia.quatedex.ui.main;

import app.ui2.ChartValueFunction;

import app.ui3.TimeUtils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import hu.selronia.quatedex.db.BatteryEntity;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import chart.data.ChartModel;

public class BatteryDetailsChartsView extends ChartModel {

    /**
     * Static, so every instance shares it and each init replaces it; ownValuePaint keeps the one
     * this instance created.
     */
    public static Paint valuePaint;
    private Paint ownValuePaint;

    public BatteryEntity firstSample;
    public BatteryEntity lastSample;
    public List batteryEntities;
    public SimpleDateFormat dateFormat;

    public BatteryDetailsChartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void init() {
        super.init();

        // The best month-and-day pattern for the default locale, used for tick labels when the
        // span is more than one day.
        dateFormat = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMdd"));

        valuePaint = new Paint(ChartModel.getPaintValueLine());
        valuePaint.setColor(valueLineColor);
        valuePaint.setStrokeWidth(valueLineWidth);
        ownValuePaint = valuePaint;

        chartLeft = legendWidth;
    }

    @NonNull
    @Override
    public String getInProgressMessage() {
        return getContext().getString(2132017664);
    }

    @Override
    public void setShowLegend(boolean showLegend) {
        this.showLegend = showLegend;
        if (showLegend) chartLeft = legendWidth;
        else chartLeft = 0.0f;
    }

    public final void setData(BatteryEntity firstSample, BatteryEntity lastSample, List batteryEntities) {
        this.firstSample = firstSample;
        this.lastSample = lastSample;
        this.batteryEntities = batteryEntities;

        // The range is fixed whatever levels the samples hold.
        minValue = 0L;
        maxValue = 100L;

        invalidate();
    }

    /** The list's delete clears the charts through this name (all three null: no data). */
    public final void setSelection(BatteryEntity firstSample, BatteryEntity lastSample, List batteryEntities) {
        setData(firstSample, lastSample, batteryEntities);
    }

    /** Redraws after the list gained or lost an entry. */
    public final void refresh() {
        invalidate();
    }

    /** Redraws after an undo put the entry back at this list position. */
    public final void highlight(int position) {
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        setupAxisY(10, 10L, 100L);

        drawAxisY(canvas, new ChartValueFunction(this, 0));

        // The Y axis is drawn even without data; only the ticks and the line need both end
        // samples.
        if (!hasData() || !showData) return;

        getPaintTickLabel().setTextAlign(Paint.Align.CENTER);

        long duration = lastSample.time - firstSample.time;
        long dayInc = 7;
        boolean isDays = false;

        // Ticks per day for longer periods, per hour otherwise
        long value = TimeUnit.MILLISECONDS.toDays(duration);
        // Example: 3.5 days gives toDays = 3, so ticks are per day and dayInc = min(3, 7) = 3. 1
        // day 23 hours gives toDays = 1, so hours = 47 and dayInc is 7 with the legend or 24
        // without it.
        if (value > 1) {
            isDays = true;
            dayInc = showLegend ? Math.min(value, 7) : Math.min(value, 21);
        } else {
            value = TimeUnit.MILLISECONDS.toHours(duration);
            dayInc = showLegend ? Math.min(value, 7) : Math.min(value, 24);
        }

        // dayInc is 0 when the span is under an hour, so this guard keeps the divisions below from
        // dividing by zero.
        if (lastSample.level > 0 && dayInc > 0 && !batteryEntities.isEmpty()) {

            final float unitX = (chartRight - chartLeft) / dayInc;
            // Pixels per millisecond; a sample taken at firstSample.time maps to chartLeft.
            final float daysUnitX = (chartRight - chartLeft) / duration;

            // Example: a 3-day span with dayInc 3 gives timeDiff of one day, and i = 1..2 draws
            // two interior ticks; the edges get none.
            long timeDiff = duration / dayInc;
            for (long i = 1; i < dayInc; i++) {
                value = firstSample.time + i * timeDiff;

                final float xPos = chartLeft + (i * unitX);

                canvas.drawLine(xPos, gridTop, xPos, gridTop + gridHeight, getPaintCoordLines());

                if (isDays) {
                    canvas.drawText(dateFormat.format(value), xPos, getHeight(), getPaintTickLabel());
                } else {
                    canvas.drawText(TimeUtils.formatTime(value), xPos, getHeight(), getPaintTickLabel());
                }
            }

            // Draw Lines
            final float unitY = getUnitY();
            float startY;

            boolean first = true;
            valuePath.reset();
            for (BatteryEntity sample : (List<BatteryEntity>) batteryEntities) {
                // Y grows downward, so a level equal to axisMax lands on valueTop.
                startY = valueTop + (axisMax - sample.level) * unitY;
                final float startX = chartLeft + (sample.time - firstSample.time) * daysUnitX;

                // The path starts at the first sample; each later sample is joined to it by a
                // line.
                if (first) {
                    valuePath.moveTo(startX, startY);
                    first = false;
                }

                valuePath.lineTo(startX, startY);
            }

            canvas.drawPath(valuePath, ownValuePaint);
        }
    }

    @Override
    public final boolean hasData() {
        return firstSample != null && lastSample != null;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (showData && showLegend) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {

            if (showData) {
                int width = MeasureSpec.getSize(widthMeasureSpec);
                // A 400 px spec asks for 1200 px; resolveSizeAndState keeps this only when the
                // parent's spec is not exact, for example inside a horizontal scroller.
                width *= 3;
                int height = MeasureSpec.getSize(heightMeasureSpec);

                setMeasuredDimension(resolveSizeAndState(width, widthMeasureSpec, 0), height);

            } else if (showLegend) {
                // Legend only: wide enough for the left gutter plus one grid stroke.
                final int width = (int) Math.floor(getPaintCoordLines().getStrokeWidth() + chartLeft);
                int height = MeasureSpec.getSize(heightMeasureSpec);

                setMeasuredDimension(resolveSizeAndState(
                        width,
                        widthMeasureSpec,
                        0),
                        height);

            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }

        }
    }
}
