/*
 * Shares one static bitmap cache, built with size argument 5,242,880.
 */
package hu.selronia.quatedex.ui.watch_face;

public abstract class WatchFaceCacheHolder
{
    public static final BitmapLruCache imageCache = new BitmapLruCache(1024 * 1024 * 5);
}
