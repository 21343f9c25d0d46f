package app.ui.label;

// Material's tooltip drawable (over its internal shape and text helpers, merged in by R8); the served library draws its own tooltips, so it is kept as it was:
/*
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import com.google.android.material.internal.CoM4_2;
import com.google.android.material.internal.coM4_2;

import text.font.CoM1_2;

import z.COM1_2;
import z.COM2_2;
import z.COm2_2;
import z.coM2;

*/
/**
 * Draws text centred in a shape that can carry an arrow, with scaling about a pivot and a
 * horizontal shift that keeps it on screen.
 */
/*
public final class TextBubbleDrawable extends COm2_2 implements coM4_2 {
    public int edgeInset;
    public boolean arrowEnabled;
    public final Context context;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final CoM4_2 textHelper = new CoM4_2(this);
    public final AnchorLayoutListener layoutChangeListener = new AnchorLayoutListener(this, 0);
    public final Rect anchorRect = new Rect();
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float pivotFractionX = 0.5f;
    public float pivotFractionY = 0.5f;
    public float textAlpha = 1.0f;
    public CharSequence text;
    public int padding;
    public int arrowSize;
    public int minHeight;
    public int minWidth;
    public int layoutMargin;

    public TextBubbleDrawable(Context context, int i) {
        super(context, null, 0, i);
        this.context = context;
        TextPaint textPaint = this.textHelper.throws_;
        textPaint.density = context.getResources().getDisplayMetrics().density;
        // Centre alignment makes the x passed to drawText the horizontal centre of the bounds.
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    // Shifts the bubble horizontally so it stays inside the visible display frame
    public final float getArrowHorizontalOffset() {
        // Negative when the bubble overruns the right edge of the visible frame, positive when it
        // overruns the left edge, otherwise 0. For example, frame right 1080, bounds right 1100,
        // edgeInset 0 and margin 10 give −30.
        Rect rect = this.anchorRect;
        int i;
        if (rect.right - getBounds().right - this.edgeInset - this.layoutMargin < 0) {
            i = rect.right - getBounds().right - this.edgeInset - this.layoutMargin;
        } else {
            if (rect.left - getBounds().left - this.edgeInset + this.layoutMargin <= 0) {
                return 0.0f;
            }
            i = rect.left - getBounds().left - this.edgeInset + this.layoutMargin;
        }
        return (float) i;
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float arrowHorizontalOffset = getArrowHorizontalOffset();
        // Lifts the drawing by arrowSize·(√2 − 1). For example, an arrow of 10 gives about −4.14.
        float sqrt = (float) (-((((double) this.arrowSize) * Math.sqrt(2.0d)) - ((double) this.arrowSize)));
        // The pivot fractions are relative to the bounds, so 0.5 and 0.5 scale about the centre.
        canvas.scale(this.scaleX, this.scaleY, (((float) getBounds().width()) * this.pivotFractionX) + ((float) getBounds().left), (((float) getBounds().height()) * this.pivotFractionY) + ((float) getBounds().top));
        canvas.translate(arrowHorizontalOffset, sqrt);
        super.draw(canvas);
        if (this.text != null) {
            float centerY = (float) getBounds().centerY();
            TextPaint textPaint = this.textHelper.throws_;
            textPaint.getFontMetrics(this.fontMetrics);
            // Baseline that centres the text vertically. For example, centerY 50, ascent −20 and
            // descent 6 give 57.
            int round = (int) (centerY - ((this.fontMetrics.descent + this.fontMetrics.ascent) / 2.0f));
            CoM1_2 textAppearance = this.textHelper.while_;
            if (textAppearance != null) {
                textPaint.drawableState = getState();
                // The appearance is reapplied with the current state on every draw, then textAlpha
                // overrides it: 0.5 gives 127.
                textAppearance.finally_(this.context, textPaint, this.textHelper.default__2);
                textPaint.setAlpha((int) (this.textAlpha * 255.0f));
            }
            // centerY is reused here to hold the horizontal centre.
            centerY = (float) getBounds().centerX();
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), centerY, (float) round, textPaint);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        // Never shorter than minHeight.
        return (int) Math.max(this.textHelper.throws_.getTextSize(), (float) this.minHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        CharSequence charSequence = this.text;
        float textWidth = charSequence == null ? 0.0f : this.textHelper.throws_(charSequence.toString());
        // For example, padding 8, text width 40 and minWidth 24 give 56.
        return (int) Math.max(((float) (this.padding * 2)) + textWidth, (float) this.minWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // The shape is rebuilt only with the arrow on, because the arrow offset depends on the new
        // bounds.
        if (this.arrowEnabled) {
            COM2_2 builder = this.const_.throws_.import_();
            builder.abstract_ = buildShapeAppearanceModel();
            setShapeAppearanceModel(builder.throws_());
        }
    }

    public final coM2 buildShapeAppearanceModel() {
        float arrowHorizontalOffset = -getArrowHorizontalOffset();
        float width = (float) ((((double) getBounds().width()) - (Math.sqrt(2.0d) * ((double) this.arrowSize))) / 2.0d);
        // Clamps the arrow offset to ±(width − √2·arrowSize)/2 so it stays within the body. For
        // example, width 100 and arrow 10 give about ±42.9.
        return new coM2(new COM1_2(this.arrowSize), Math.min(Math.max(arrowHorizontalOffset, -width), width));
    }
}
*/
