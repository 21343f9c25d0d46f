package transformer;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page transition of the screens' pagers: a page moving out shrinks to at most 85 % and fades to
 * half, sliding towards the centre; pages further than one page away are hidden. kind is the
 * transition's number (18: zoom out), the only one the screens ask for.
 */
public final class ZoomOutPageTransformer implements ViewPager2.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    public final int kind;

    public ZoomOutPageTransformer(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        if (position < -1f || position > 1f) {
            page.setAlpha(0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1f - Math.abs(position));
        float verticalMargin = page.getHeight() * (1f - scale) / 2f;
        float horizontalMargin = page.getWidth() * (1f - scale) / 2f;
        page.setTranslationX(position < 0f
                ? horizontalMargin - verticalMargin / 2f
                : -horizontalMargin + verticalMargin / 2f);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1f - MIN_SCALE) * (1f - MIN_ALPHA));
    }
}
