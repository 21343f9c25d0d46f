/*
 * Draws a watch face colour's gradient as a horizontal bar, with a marker for each colour stop: a
 * circle on top, a dashed vertical line, and the stop position below as a percentage. The stop
 * whose index selectionSource holds is drawn with the accent colour, a thicker line and bold text.
 * The shader is rebuilt in updateGradient when the colour is set or the size changes. Touches go
 * first to the GestureDetector held by the ListenerRegistry.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.sidesheet.Com1_2;

import app.keyset.SnackbarFactory;

import app.ui3.FontLoader;

import gesture.ListenerRegistry;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceColor;

public class BottomSheetWatchFaceColorGradientView extends View {

    public final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = FontLoader.createTextPaint();

    public final float horizontalPadding;
    public final float topPadding;
    public final float minStrokeWidth;

    public final float thinStroke;
    public final float thickStroke;
    public final float dashLength;

    public final float dotRadius;
    public final float circleRadius;
    public final float labelTextSize;

    public final Path linePath = new Path();
    public final int accentColor;
    public final int surfaceColor;
    public final int secondaryTextColor;

    public WatchFaceColor watchFaceColor;
    public LinearGradient gradient;
    public float gradientWidth;
    public androidx.lifecycle.MutableLiveData selectionSource;
    public ListenerRegistry gestureHelper;

    public BottomSheetWatchFaceColorGradientView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // Each draw reuses one Path and three shared Paints that the stop loop mutates.
        setLayerType(LAYER_TYPE_HARDWARE, null);
        surfaceColor = SnackbarFactory.resolveColorValue(getContext(), SnackbarFactory.resolveAttrValue(R.attr.secondaryBackground, this));
        accentColor = Com1_2.public_(getContext());
        secondaryTextColor = SnackbarFactory.resolveColorAttr(getContext(), android.R.attr.textColorSecondary, 0);

        // Clamped to at least 1 so that the surface-coloured frame around the gradient keeps some
        // width.
        float strokeWidth = Com1_2.this_(getContext(), 0.5f);
        if (strokeWidth < 1f) {
            strokeWidth = 1f;
        }
        minStrokeWidth = strokeWidth;

        thinStroke   = Com1_2.this_(getContext(), 1f);
        thickStroke  = Com1_2.this_(getContext(), 2f);
        dashLength   = Com1_2.this_(getContext(), 4f);
        dotRadius    = Com1_2.this_(getContext(), 8f);
        circleRadius = Com1_2.this_(getContext(), 10f);
        labelTextSize = Com1_2.this_(getContext(), 12f);
        horizontalPadding = Com1_2.this_(getContext(), 20f);
        topPadding = Com1_2.this_(getContext(), 26f);

        strokePaint.setColor(accentColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.BUTT);
        strokePaint.setStrokeWidth(thinStroke);
        // Dashes and gaps are the same length, so the stop lines are evenly dashed.
        strokePaint.setPathEffect(new DashPathEffect(
                new float[]{dashLength, dashLength}, 0));

        textPaint.setColor(secondaryTextColor);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(circleRadius);
        dotPaint.setStyle(Paint.Style.FILL);

        // The field is always null here, so the detector is always created. Long press is turned
        // off on it.
        if (gestureHelper == null) {
            gestureHelper = new ListenerRegistry(
                    getContext(),
                    new com.google.android.material.bottomsheet.Com2_2(
                            1,
                            this
                    )
            );
            ((GestureDetector) gestureHelper.detector).setIsLongpressEnabled(false);
        }
    }

    /** The sheet's click handlers' name for setWatchFaceColor. */
    public final void update(final WatchFaceColor watchFaceColor, final androidx.lifecycle.MutableLiveData selectionSource) {
        setWatchFaceColor(watchFaceColor, selectionSource);
    }

    /**
     * The colours and positions are fixed in length before any gradient is built from them. A null
     * colour makes onDraw return early, and the old gradient stays unchanged. selectionSource must
     * hold an Integer by draw time.
     */
    public final void setWatchFaceColor(final WatchFaceColor watchFaceColor, final androidx.lifecycle.MutableLiveData selectionSource) {
        this.watchFaceColor = watchFaceColor;
        this.selectionSource = selectionSource;
        if (watchFaceColor != null) {
            watchFaceColor.fixColorsAndPositionsLength();
            updateGradient();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.watchFaceColor == null)
            return;

        // This unboxes the LiveData value, so a null value throws here.
        int selectedIdx = (Integer) this.selectionSource.getValue();

        // The surface-coloured rectangle is minStrokeWidth larger on each side than the gradient
        // rectangle, so it frames the gradient. The bottom edge uses horizontalPadding as its
        // inset as well.
        gradientPaint.setShader(null);
        gradientPaint.setColor(this.surfaceColor);
        canvas.drawRect(
                this.horizontalPadding - minStrokeWidth,
                this.topPadding - minStrokeWidth,
                getWidth()  - this.horizontalPadding + minStrokeWidth,
                getHeight() - this.horizontalPadding + minStrokeWidth,
                gradientPaint);

        // Until updateGradient has built a gradient, the shader is null, and this rectangle is
        // filled with the surface colour again.
        gradientPaint.setShader(this.gradient);
        canvas.drawRect(
                this.horizontalPadding,
                this.topPadding,
                getWidth()  - this.horizontalPadding,
                getHeight() - this.horizontalPadding,
                gradientPaint);

        // Positions run from 0 to 1 across this width. With a width of 400 and padding of 20, the
        // width here is 360, and position 0.25 gives x = 0.25 * 360 + 20 = 110.
        this.gradientWidth = getWidth() - 2f * this.horizontalPadding;

        for (int i = 0; i < this.watchFaceColor.getColors().length; i++) {
            int   color = this.watchFaceColor.getColors()[i];
            float x     = this.watchFaceColor.getPositions()[i] * this.gradientWidth + this.horizontalPadding;
            final Paint strokePaint = this.strokePaint;
            final Paint dotPaint = this.dotPaint;
            final Paint textPaint = this.textPaint;

            // Every branch sets the colour, the bold flag and the stroke width, because these
            // Paints are shared across stops and any setting left out would carry over to the next
            // stop. The circles are centred at y = circleRadius, so they touch the top edge.
            if (i == selectedIdx) {
                dotPaint.setColor(this.accentColor);
                canvas.drawCircle(x, this.circleRadius, this.circleRadius, dotPaint);
                dotPaint.setColor(color);
                canvas.drawCircle(x, this.circleRadius, this.dotRadius, dotPaint);
                textPaint.setColor(this.accentColor);
                textPaint.setFakeBoldText(true);
                strokePaint.setStrokeWidth(this.thickStroke);
            } else {
                dotPaint.setColor(this.surfaceColor);
                canvas.drawCircle(x, this.circleRadius, this.circleRadius, dotPaint);
                dotPaint.setColor(color);
                canvas.drawCircle(x, this.circleRadius, this.circleRadius - minStrokeWidth, dotPaint);
                textPaint.setColor(this.secondaryTextColor);
                textPaint.setFakeBoldText(false);
                strokePaint.setStrokeWidth(this.thinStroke);
            }

            final Path linePath = this.linePath;
            // The path is reset for each stop. It runs from the bottom of the circle down to just
            // above the label baseline.
            linePath.reset();
            linePath.moveTo(x, this.circleRadius * 2f);
            linePath.lineTo(x, getHeight() - this.circleRadius - this.thinStroke);
            canvas.drawPath(linePath, strokePaint);

            // The number is drawn centred on x at labelTextSize. The text size is set again on
            // every pass because the "%" step below changes it.
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(this.labelTextSize);
            // Math.round gives the nearest whole percent, so 0.255 becomes 26.
            final String leftTextMeasureString = String.valueOf((int) Math.round(this.watchFaceColor.getPositions()[i] * 100f));
            canvas.drawText(leftTextMeasureString, x, getHeight() - this.thinStroke, textPaint);
            final float leftTextMeasureWidth = textPaint.measureText(leftTextMeasureString);

            textPaint.setTextAlign(Paint.Align.LEFT);
            textPaint.setTextSize(this.circleRadius);
            // The "%" sign starts at the right edge of the centred number, at the smaller
            // circleRadius size.
            canvas.drawText("%", x + leftTextMeasureWidth / 2f, getHeight() - this.thinStroke, textPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateGradient();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // If the detector consumes the event, this returns true. Otherwise the event falls through
        // to the default View handling, and the switch does nothing in any of its cases.
        if (this.gestureHelper == null ||
                !((GestureDetector) this.gestureHelper.detector).onTouchEvent(event)) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
            }
            return super.onTouchEvent(event);
        }
        return true;

    }

    /**
     * This does nothing without a colour, a positive width and an attached window, and a skipped
     * call leaves the previous gradient in place. The gradient spans the same horizontal range as
     * the bar and the marker x values, and CLAMP extends the end colours past the first and last
     * stops.
     */
    public final void updateGradient() {
        if (this.watchFaceColor == null
                || getWidth() <= 0
                || !isAttachedToWindow()) {
            return;
        }

        this.gradient = new LinearGradient(
                this.horizontalPadding, 0,
                getWidth() - this.horizontalPadding, 0,
                this.watchFaceColor.getColors(),
                this.watchFaceColor.getPositions(),
                Shader.TileMode.CLAMP);
        invalidate();
    }
}
