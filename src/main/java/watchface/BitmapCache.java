/*
 * Decodes a watch face's named image resources into Bitmaps on demand and keeps them in an LRU
 * cache whose budget is counted in kilobytes. On a cache miss, create looks the name up in the
 * model's resource map, and sizeOf charges each bitmap by its pixel byte count.
 */
package watchface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import hu.selronia.quatedex.model.WatchFaceModel;

public final class BitmapCache extends android.util.LruCache {

    public final WatchFaceModel model;

    public BitmapCache(WatchFaceModel model) {
        // The capacity is in sizeOf's units, so 51200 allows about 50 MB of decoded pixels.
        super(51200);
        this.model = model;
    }

    @Override
    public final Object create(Object key) {
        final String resourceName = (String) key;
        byte[] resourceBytes = WatchFaceModel.resources(this.model).get(resourceName);
        // A name missing from the resources yields null, so LruCache stores nothing and get
        // returns null.
        if (null != resourceBytes)
            return BitmapFactory.decodeByteArray(resourceBytes, 0, resourceBytes.length);
        return null;
    }

    @Override
    public final int sizeOf(Object key, Object value) {
        final Bitmap resourceBitmap = (Bitmap) value;
        // Integer division rounds down: a 100x100 ARGB_8888 bitmap (40000 bytes) counts as 39, and
        // one under 1024 bytes counts as 0.
        return resourceBitmap.getByteCount() / 1024;
    }

    @Override
    public final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {

    }

}
