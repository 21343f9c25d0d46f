/*
 * Paints a hue wheel into its bounds rather than the bitmap it wraps. Each draw rebuilds a sweep
 * gradient circle and then paints a radial gradient circle of the same radius over it. Alpha and
 * color filter reach only the sweep paint.
 */
package ui.colorpicker;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;

public final class ColorWheelDrawable extends BitmapDrawable {

  public final Paint sweepPaint = new Paint(1);
  public final Paint glowPaint = new Paint(1);

  public ColorWheelDrawable(Resources res, Bitmap bitmap) {
    super(res, bitmap);
  }

  @Override
  public final void draw(Canvas canvas) {
    int w = getBounds().width();
    int h = getBounds().height();
    float cx = w * 0.5f;
    float cy = h * 0.5f;
    // The circle fits the shorter side. Bounds of 300x200 give centre (150, 100) and radius 100.
    float r = Math.min(w, h) * 0.5f;
    // The first and last colors are equal, so the sweep meets itself at the start angle without a
    // seam.
    SweepGradient shader = new SweepGradient(cx, cy, new int[]{
        -65536,
        -65281,
        -16776961,
        -16711681,
        -16711936,
        -256,
        -65536
    }, new float[]{
        0.0f,
        0.166f,
        0.333f,
        0.499f,
        0.666f,
        0.833f,
        0.999f
    }
    );
    // Shaders are replaced on each draw because they depend on the current bounds.
    this.sweepPaint.setShader(shader);
    RadialGradient shader2 = new RadialGradient(cx, cy, r, -1, 16777215, Shader.TileMode.CLAMP);
    this.glowPaint.setShader(shader2);
    canvas.drawCircle(cx, cy, r, this.sweepPaint);
    canvas.drawCircle(cx, cy, r, this.glowPaint);
  }

  @Override
  public final int getOpacity() {
    return -1;
  }

  @Override
  public final void setAlpha(int alpha) {
    // Only sweepPaint takes the alpha; glowPaint keeps its own. The value persists across draws
    // because the paint object is reused.
    this.sweepPaint.setAlpha(alpha);
  }

  @Override
  public final void setColorFilter(ColorFilter colorFilter) {
    this.sweepPaint.setColorFilter(colorFilter);
  }
}
