/*
 * Draws a six-column bar chart of per-zone counts from zoneCounts. onDraw first lays out six
 * evenly spaced columns along the bottom, each with a tick, a fixed label and the unit suffix.
 * Then, if any zone key exists, it scales bars so the largest count fills the plot height, and
 * colours each bar by its zone index. initPaints turns off the inherited labels and grid and
 * creates fillPaint, which onDraw recolours for every bar, so it must run before bars are drawn.
 */
package hu.selronia.quatedex.ui.workout;

import app.ui3.UnitFormatter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.sidesheet.Com1_2;

import chart.data.ChartModel;

public class WorkoutHeartRateZoneView extends ChartModel {
    /**
     * Keyed by zone index 0 to 5. A missing key reads as 0 from SparseIntArray.get, so that zone
     * gets no bar.
     */
    public final SparseIntArray zoneCounts = new SparseIntArray(6);
    public Paint fillPaint;

    public WorkoutHeartRateZoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on every draw so the x labels, whose baseline is the view's bottom edge, fit
        // below the plot.
        chartBottom = getHeight() - bottomMargin - xLabelHeight;

        // Width of one zone column; a 600 px wide plot gives 100 px per zone.
        float zoneMarkStep = (chartRight - chartLeft) / 6;

        // Axis ticks, one per zone, centered in its column
        for (int i = 1; i <= 6; i++) {
            // Centre of column i: with chartLeft 0 and a step of 100, i=1 gives 50 and i=6 gives
            // 550.
            float x = chartLeft + i * zoneMarkStep - (zoneMarkStep / 2);

            canvas.drawLine(
                    x,
                    chartBottom,
                    x,
                    chartBottom + tickLength,
                    getPaintCoordLines()
            );

            String xTick = switch (i) {
                case 1 -> "≤50";
                case 2 -> "60";
                case 3 -> "70";
                case 4 -> "80";
                case 5 -> "90";
                case 6 -> "100";
                default -> "";
            };

            getPaintTickLabel().setTextAlign(Paint.Align.CENTER);
            getPaintTickLabel().setTextSize(tickTextSize);
            canvas.drawText(xTick, x, getHeight(), getPaintTickLabel());

            // Measured while the paint is still centred and at tick size, so the unit suffix
            // starts just past the label's right half.
            float tickWidth = getPaintTickLabel().measureText(xTick);
            getPaintTickLabel().setTextAlign(Paint.Align.LEFT);
            // The unit suffix uses twice tickLength as text size; the size is reset after the
            // loop.
            getPaintTickLabel().setTextSize(tickLength + tickLength);

            canvas.drawText(
                    unitLabel,
                    x + (tickWidth / 2) + unitLabelGap,
                    getHeight(),
                    getPaintTickLabel()
            );
        }

        getPaintTickLabel().setTextSize(tickTextSize);

        if (hasData()) {
            int max = 0;
            for (int i = 0; i < 6; i++) {
                int val = zoneCounts.get(i);
                if (val > max) max = val;
            }

            // The tallest bar spans the whole plot height: a height of 300 and a max of 20 give 15
            // px per count.
            float yScale = (chartBottom - chartTop) / max;

            for (int i = 0; i < 6; i++) {
                // zoneX is the right edge of column i, so zoneX minus half a step is the same
                // centre used for the tick.
                float zoneX = chartLeft + (i + 1) * zoneMarkStep;
                int count = zoneCounts.get(i);

                if (count > 0) {
                    int color = switch (i) {
                        case 0 -> getResources().getColor(2131099749,
                                getContext().getTheme());
                        case 1 -> getResources().getColor(2131099825,
                                getContext().getTheme());
                        case 2 -> getResources().getColor(2131099805,
                                getContext().getTheme());
                        case 3 -> getResources().getColor(2131099730,
                                getContext().getTheme());
                        case 4 -> getResources().getColor(2131099850,
                                getContext().getTheme());
                        case 5 -> getResources().getColor(2131099872,
                                getContext().getTheme());
                        default -> Com1_2.return_(getContext());
                    };

                    fillPaint.setColor(color);

                    getPaintValueLabel().setTextAlign(Paint.Align.CENTER);
                    getPaintValueLabel().setTextSize(valueTextSize);

                    String yTick = UnitFormatter.formatLong(count);

                    // The value label sits tickLength above the bar top, shifted left by valueGap.
                    canvas.drawText(
                            yTick,
                            zoneX - (zoneMarkStep / 2) - valueGap,
                            chartBottom - (count * yScale) - tickLength,
                            getPaintValueLabel()
                    );

                    float tickWidth = getPaintValueLabel().measureText(yTick);
                    getPaintValueLabel().setTextAlign(Paint.Align.LEFT);
                    getPaintValueLabel().setTextSize(tickLength + tickLength);

                    canvas.drawText(
                            unitLabel,
                            zoneX - (zoneMarkStep / 2) - valueGap + (tickWidth / 2) + unitLabelGap,
                            chartBottom - (count * yScale) - tickLength,
                            getPaintValueLabel()
                    );

                    // A quarter step on each side of the centre, so each bar fills half its
                    // column.
                    float zoneColumnPadding = zoneMarkStep / 4;

                    canvas.drawRect(
                            zoneX - (zoneMarkStep / 2) - zoneColumnPadding,
                            chartBottom - (count * yScale),
                            zoneX - (zoneMarkStep / 2) + zoneColumnPadding,
                            chartBottom,
                            fillPaint
                    );
                }

                // Restores the value text size that the unit suffix changed.
                getPaintValueLabel().setTextSize(valueTextSize);
            }
        }

        canvas.drawLine(
                chartLeft,
                chartBottom,
                chartRight,
                chartBottom,
                getPaintCoordLines()
        );
    }

    @Override
    public final void initPaints() {
        super.initPaints();

        labelsVisible = false;
        gridVisible = false;

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);

        chartLeft = Com1_2.this_(getContext(), 0.0F);
        chartTop = Com1_2.this_(getContext(), 16f);
    }

    @Override
    public final boolean hasData() {
        // True as soon as any zone key is present, even if every count is zero.
        return zoneCounts != null && zoneCounts.size() > 0;
    }
}
