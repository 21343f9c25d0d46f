/*
 * Serves two roles chosen by type. Type 0 weakly wraps a SizeDeterminer. On each pre-draw it
 * re-measures the view and, once both dimensions are usable, delivers the size to every queued
 * callback and unregisters itself. Type 1 holds a CoordinatorLayout and forwards each pre-draw to
 * it through reflection. onPreDraw returns true in both roles, so drawing is never cancelled.
 */
package image;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import request.ResourceCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Pre-draw listener that either reports a view's size to the waiting callbacks once it is laid
 * out, or forwards pre-draw events to a {@link CoordinatorLayout}.
 */
public final class ViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    /**
     * A WeakReference to a SizeDeterminer when type is 0, a CoordinatorLayout when type is 1;
     * onPreDraw's casts depend on this pairing.
     */
    public final Object target;
    public final int type;

    public ViewPreDrawListener(CoordinatorLayout target) {
        type = 1;
        this.target = target;
    }

    public ViewPreDrawListener(SizeDeterminer sizeDeterminer) {
        type=0;
        // Being weak, the reference leaves the determiner free to be collected while this listener
        // stays registered; after that, onPreDraw does nothing.
        this.target = new WeakReference<>(sizeDeterminer);
    }

    @Override
    public boolean onPreDraw() {
        switch (type){
            case 0:
                SizeDeterminer sizeDeterminer = ((WeakReference<SizeDeterminer>) target).get();
                if (sizeDeterminer != null) {
                    ArrayList callbacks = sizeDeterminer.callbacks;
                    // With no callbacks queued, nothing is measured and the listener stays
                    // registered.
                    if (!callbacks.isEmpty()) {
                        View view = sizeDeterminer.view;
                        int horizontalPadding = view.getPaddingLeft() + view.getPaddingRight();
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        int paramWidth = layoutParams != null ? layoutParams.width : 0;
                        int width = sizeDeterminer.getTargetDimension(view.getWidth(), paramWidth, horizontalPadding);
                        int verticalPadding = view.getPaddingTop() + view.getPaddingBottom();
                        layoutParams = view.getLayoutParams();
                        int paramHeight = layoutParams != null ? layoutParams.height : 0;
                        int height = sizeDeterminer.getTargetDimension(view.getHeight(), paramHeight, verticalPadding);
                        // Integer.MIN_VALUE stands for the original size
                        if ((width > 0 || width == Integer.MIN_VALUE)
                                && (height > 0 || height == Integer.MIN_VALUE)) {
                            // Callbacks may call removeCallback or getSize inside onSizeReady,
                            // which change the list; iterating a copy avoids a
                            // ConcurrentModificationException.
                            ArrayList copy = new ArrayList<>(callbacks);
                            for (Object callback : copy) {
                                ((ResourceCallback) callback).onSizeReady(width, height);
                            }
                            ViewTreeObserver observer = view.getViewTreeObserver();
                            if (observer.isAlive()) {
                                // Removes the listener stored in the determiner, which is this one
                                // when getSize installed it.
                                observer.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
                            }
                            sizeDeterminer.preDrawListener = null;
                            // Emptied only after delivery; if either dimension was not usable,
                            // everything stays queued for the next pre-draw.
                            callbacks.clear();
                        }
                    }
                }
                break;
            default:
                // CoordinatorLayout.onChildViewsChanged(EVENT_PRE_DRAW) is package-private.
                try {
                    // Looked up on every pre-draw, passing 0 as the event; any reflection failure
                    // is silently skipped.
                    java.lang.reflect.Method childViewsChanged = CoordinatorLayout.class.getDeclaredMethod("onChildViewsChanged", int.class);
                    childViewsChanged.setAccessible(true);
                    childViewsChanged.invoke(target, 0);
                } catch (ReflectiveOperationException ignored) {
                }
                break;
        }
        // Returning true lets the current frame draw.
        return true;
    }
}
