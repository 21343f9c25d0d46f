package image;

import request.Request;
import request.ResourceCallback;

import android.graphics.drawable.Drawable;

import network.LifecycleListener;

/**
 * A target that a loaded resource and its placeholders are shown in.
 */
public interface Target extends LifecycleListener {

    /**
     * Called when the resource load has finished successfully.
     *
     * @param resource The loaded resource.
     */
    void onResourceReady(Object resource);

    /**
     * Clears the current resource and shows the given placeholder.
     *
     * @param placeholder The placeholder drawable to show, or null.
     */
    void setPlaceholder(Drawable placeholder);

    /**
     * Reports the size to use to load the resource, right away if it is known, otherwise once
     * the view has been laid out.
     *
     * @param cb The {@link ResourceCallback} that will be called with the width and height as
     *           arguments to {@link ResourceCallback#onSizeReady(int, int)}.
     */
    void getSize(ResourceCallback cb);

    /**
     * Removes a callback passed to {@link #getSize(ResourceCallback)} that is no longer
     * necessary.
     *
     * @param cb The {@link ResourceCallback} to remove.
     */
    void removeCallback(ResourceCallback cb);

    /**
     * Called when the loaded resource is no longer being displayed.
     *
     * @param placeholder The placeholder drawable to show, or {@code null}.
     */
    void onLoadCleared(Drawable placeholder);

    /**
     * Get the current {@link Request} for the loaded resource, if one
     * exists. If one does not exist, returns {@code null}.
     *
     * @return The {@link Request} for this resource or {@code null}
     */
    Request getRequest();

    /**
     * Sets the {@link Request}.
     *
     * @param request The {@link Request} to use.
     */
    void setRequest(Request request);

    /**
     * Clears the current resource and shows the given drawable.
     *
     * @param placeholder The drawable to show, or null.
     */
    void setFallback(Drawable placeholder);
}
