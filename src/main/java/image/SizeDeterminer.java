package image;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Works out the size a target view will have: the layout size less padding when the layout gives
 * one, else the laid-out size less padding, else 0 (not known yet: the callbacks wait for the next
 * pre-draw).
 */
public final class SizeDeterminer {
    public final View view;
    public final ArrayList callbacks = new ArrayList();
    public ViewPreDrawListener preDrawListener;

    public SizeDeterminer(View view) {
        this.view = view;
    }

    public int getTargetDimension(int viewSize, int paramSize, int paddingSize) {
        int fromParams = paramSize - paddingSize;
        if (fromParams > 0) {
            return fromParams;
        }
        if (view.isLayoutRequested()) {
            return 0;
        }
        int fromView = viewSize - paddingSize;
        if (fromView > 0) {
            return fromView;
        }
        if (paramSize == ViewGroup.LayoutParams.WRAP_CONTENT) {
            android.util.DisplayMetrics metrics = view.getResources().getDisplayMetrics();
            return Math.max(metrics.widthPixels, metrics.heightPixels);
        }
        return 0;
    }
}
