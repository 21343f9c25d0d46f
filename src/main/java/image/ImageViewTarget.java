/*
 * Shows loaded resources, placeholders and fallbacks in one ImageView, and works out the size a
 * resource should be loaded at. getSize measures the view through its SizeDeterminer. If either
 * dimension is not usable yet, it queues the callback and installs one ViewPreDrawListener, which
 * reports the size after layout; removeCallback and onLoadCleared undo that queueing. Animatable
 * resources are started when they arrive, and onStart and onStop start and stop them. The current
 * Request lives in a view tag, so getRequest and setRequest share it without a field.
 */
package image;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import request.Request;
import request.ResourceCallback;

import com.google.common.base.Preconditions;

import java.util.ArrayList;

public final class ImageViewTarget implements Target{

    public final ImageView view;

    /**
     * Shared with ViewPreDrawListener: it holds the queued size callbacks and the single installed
     * pre-draw listener.
     */
    public final SizeDeterminer sizeDeterminer;
    /**
     * Set only while the shown resource is Animatable, and null otherwise, so onStart and onStop
     * never touch a replaced resource.
     */
    public Animatable animatable;

    /**
     * With 0, setResourceInternal casts resources to Bitmap; any other value casts them to
     * Drawable, so a resource of the other kind fails with ClassCastException.
     */
    public final int sizeType;

    public ImageViewTarget(ImageView view, int sizeType) {
        this.sizeType=sizeType;
        // Fails with a NullPointerException before a SizeDeterminer is built around a null view.
        Preconditions.checkNotNull(view, "Argument must not be null");
        this.view = view;
        this.sizeDeterminer = new SizeDeterminer(view);
    }


    /**
     * The resource is displayed before it is started. A non-animatable resource resets the field,
     * so a later onStart cannot restart a resource that is no longer shown.
     */
    public  void onResourceReady(Object resource) {
        setResourceInternal(resource);
        if (resource instanceof Animatable) {
            animatable = (Animatable) resource;
            animatable.start();
        } else {
            animatable = null;
        }
    }

    /**
     * Clears through setResourceInternal first, then sets the placeholder as a Drawable whatever
     * sizeType is.
     */
    public void setPlaceholder(Drawable placeholder) {
        setResourceInternal(null);
        animatable = null;
        view.setImageDrawable(placeholder);
    }

    public void getSize(ResourceCallback cb) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        View targetView = sizeDeterminer.view;
        int horizontalPadding = targetView.getPaddingLeft() + targetView.getPaddingRight();
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // A view without layout params contributes 0 as the requested dimension.
        int paramWidth = layoutParams != null ? layoutParams.width : 0;
        int width = sizeDeterminer.getTargetDimension(targetView.getWidth(), paramWidth, horizontalPadding);
        int verticalPadding = targetView.getPaddingTop() + targetView.getPaddingBottom();
        layoutParams = targetView.getLayoutParams();
        int paramHeight = layoutParams != null ? layoutParams.height : 0;
        int height = sizeDeterminer.getTargetDimension(targetView.getHeight(), paramHeight, verticalPadding);
        // Integer.MIN_VALUE stands for the original size; any other non-positive size is not known yet
        if (width <= 0 && width != Integer.MIN_VALUE || height <= 0 && height != Integer.MIN_VALUE) {
            // For example, before layout a view can report width 0, so the callback is queued; the
            // contains check keeps a repeated call from queuing it twice.
            ArrayList callbacks = sizeDeterminer.callbacks;
            if (!callbacks.contains(cb)) {
                callbacks.add(cb);
            }
            // At most one listener is installed at a time. onPreDraw or onLoadCleared resets the
            // field, so a later wait can install a new one.
            if (sizeDeterminer.preDrawListener == null) {
                sizeDeterminer.preDrawListener = new ViewPreDrawListener(sizeDeterminer);
                targetView.getViewTreeObserver().addOnPreDrawListener(sizeDeterminer.preDrawListener);
            }
            return;
        }
        // With both dimensions known, the callback runs synchronously on this call.
        cb.onSizeReady(width, height);
    }
    /**
     * Cancels any pending size wait so that no callback fires after the clear, and stops a running
     * animation before the placeholder replaces it.
     */
    public void onLoadCleared(Drawable placeholder) {
        SizeDeterminer sizeDeterminer = this.sizeDeterminer;
        ViewTreeObserver observer = sizeDeterminer.view.getViewTreeObserver();
        // A ViewTreeObserver that is no longer alive throws when a listener is removed, so removal
        // is skipped in that case; the field is still reset.
        if (observer.isAlive()) {
            observer.removeOnPreDrawListener(sizeDeterminer.preDrawListener);
        }
        sizeDeterminer.preDrawListener = null;
        sizeDeterminer.callbacks.clear();
        if (animatable != null) {
            animatable.stop();
        }
        setResourceInternal(null);
        animatable = null;
        view.setImageDrawable(placeholder);
    }

    public void onDestroy() {
        // Do nothing.
    }

    public void onStart() {
        if (animatable != null) {
            animatable.start();
        }
    }

    public void onStop() {
        if (animatable != null) {
            animatable.stop();
        }
    }

    @Override
    public void removeCallback(ResourceCallback cb) {
        // The pre-draw listener stays installed. With an empty list, its onPreDraw does nothing.
        sizeDeterminer.callbacks.remove(cb);
    }


    @Override
    public String toString() {
        return "Target for: " + view;
    }

    /**
     * Null is passed when clearing, and it passes either cast unchanged.
     */
    public void setResourceInternal(Object resource) {
        switch (sizeType){
            case 0:
                view.setImageBitmap((Bitmap) resource);
                break;
            default:
                view.setImageDrawable((Drawable) resource);
                break;
        }
    }

    @Override
    public Request getRequest() {
        // Reads the tag key that setRequest writes. No tag gives null, and any non-Request tag
        // throws.
        Object tag = view.getTag(2131362417);
        Request request = null;
        if (tag != null) {
            if (tag instanceof Request) {
                request = (Request) tag;
            } else {
                throw new IllegalArgumentException(
                        "You must not call setTag() on a view Glide is targeting");
            }
        }
        return request;
    }

    @Override
    public void setRequest(Request request) {
        view.setTag(2131362417, request);
    }

    @Override
    public void setFallback(Drawable fallback) {
        // Behaves like setPlaceholder, with the fallback drawable as the image shown.
        setResourceInternal(null);
        animatable = null;
        view.setImageDrawable(fallback);
    }


}
