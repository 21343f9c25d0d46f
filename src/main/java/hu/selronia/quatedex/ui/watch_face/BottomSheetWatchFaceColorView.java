/*
 * Fills the view with a watch face colour, shown as a horizontal, vertical or radial gradient or
 * as a solid first colour. It is drawn inset by a padding of at least 1, over a background in the
 * secondaryBackground colour. The shader is rebuilt in updateShader after attaching, after a size
 * change and after setWatchFaceColor, and invalidate() then triggers onDraw to paint it.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.sidesheet.Com1_2;

import app.keyset.SnackbarFactory;

import hu.selronia.quatedex.R;
import hu.selronia.quatedex.model.WatchFaceColor;

public class BottomSheetWatchFaceColorView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float padding;
    public Shader shader;
    public WatchFaceColor watchFaceColor;

    public BottomSheetWatchFaceColorView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setLayerType(LAYER_TYPE_HARDWARE, null);
        // The padding inset lets this background show as a thin frame around the fill.
        setBackgroundColor(
                SnackbarFactory.resolveColorValue(getContext(), SnackbarFactory.resolveAttrValue(R.attr.secondaryBackground, this))
        );

        // Clamped to at least 1 so the frame keeps some width.
        float strokePadding = Com1_2.this_(getContext(), 0.5f);
        if (strokePadding < 1f) {
            strokePadding = 1f;
        }
        padding = strokePadding;

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A call made before attaching was skipped, so the shader is built here once a window
        // exists.
        this.updateShader();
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

        // A null shader means "solid" or a shader not built yet. Either way the fill uses the
        // first colour, so at least one colour must exist.
        if (this.shader == null) {
            this.paint.setShader(null);
            this.paint.setColor(this.watchFaceColor.getColors()[0]);
        } else
            this.paint.setShader(this.shader);
        canvas.drawRect(
                padding,
                padding,
                getWidth()  - padding,
                getHeight() - padding,
                this.paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.updateShader();
    }

    /**
     * Passing null clears the colour, and onDraw then draws nothing, while any earlier shader is
     * kept. The lengths are fixed before the gradient arrays are handed to a shader.
     */
    public void setWatchFaceColor(WatchFaceColor watchFaceColor) {
        this.watchFaceColor = watchFaceColor;
        if (watchFaceColor != null) {
            this.watchFaceColor.fixColorsAndPositionsLength();
            this.updateShader();
        }
    }

    public final void updateShader() {
        // Skipped until there is data, a width and a window. onSizeChanged and onAttachedToWindow retry.
        if (this.watchFaceColor == null || getWidth() <= 0 || !isAttachedToWindow()) {
            return;
        }

        // getGradient() must not be null, since switching on a null String throws. An unmatched
        // name keeps the previous shader.
        switch (this.watchFaceColor.getGradient()) {
            case "linear_horizontal":
                // The gradient runs from the left inner edge to the right inner edge along the top
                // padding line.
                this.shader = new LinearGradient(
                        padding, padding,
                        getWidth() - padding, padding,
                        this.watchFaceColor.getColors(),
                        this.watchFaceColor.getPositions(),
                        Shader.TileMode.CLAMP);
                break;
            case "linear_vertical":
                // The gradient runs from the top inner edge to the bottom inner edge along the
                // left padding line.
                this.shader = new LinearGradient(
                        padding, padding,
                        padding, getHeight() - padding,
                        this.watchFaceColor.getColors(),
                        this.watchFaceColor.getPositions(),
                        Shader.TileMode.CLAMP);
                break;
            case "radial":
                // The centre is the view centre and the radius is half the shorter side, e.g.
                // 200×100 gives centre (100, 50) and radius 50.
                this.shader = new RadialGradient(
                        getWidth()  / 2f,
                        getHeight() / 2f,
                        Math.min(getWidth() / 2f, getHeight() / 2f),
                        this.watchFaceColor.getColors(),
                        this.watchFaceColor.getPositions(),
                        Shader.TileMode.CLAMP);
                break;
            case "solid":
                // A null shader makes onDraw fill with the first colour.
                this.shader = null;
                break;
        }

        this.invalidate();
    }
}
