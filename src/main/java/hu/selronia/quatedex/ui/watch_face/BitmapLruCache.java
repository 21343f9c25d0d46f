/*
 * Keeps images as compressed byte arrays in an in-memory LRU cache, keyed by
 * WatchFaceFileKey.getKey(). getBitmap holds the shared LOCK and decodes the cached bytes for a
 * key. On a miss, or when the result is recycled, it calls decodeSampled instead. decodeSampled
 * reads the image file downsampled toward the requested size, stores a lossy WebP copy at quality
 * 50 under the same key, and returns the decoded bitmap itself rather than that copy. An entry
 * whose bytes fail to decode is evicted, so the next request reloads it from disk.
 */
package hu.selronia.quatedex.ui.watch_face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.os.Build;

import collection.MemoryLruCache;
import app.core2.AppComponent;
import app.core2.SharedHolder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public final class BitmapLruCache extends MemoryLruCache<String, byte[]> {

    /**
     * Static, so every instance's getBitmap shares this one monitor; readBitmap and decodeSampled
     * take no lock when called directly.
     */
    public static final Object LOCK = new Object();

    /**
     * Returns null on a cache miss and also when the stored bytes cannot be decoded; it never
     * reads the file itself.
     */
    public Bitmap readBitmap(WatchFaceFileKey file) {

        final String key = file.getKey();
        final byte[] bitmapData = super.get(key);
        if (bitmapData == null) {
            return null;
        }

        Bitmap bitmap = null;
        try {
            // On API 31 (S) and up ImageDecoder is tried first, and an IOException from it is
            // logged before BitmapFactory tries the same bytes. Any other exception reaches the
            // outer catch, is logged, and leaves bitmap null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                try {
                    ImageDecoder.Source source = ImageDecoder.createSource(bitmapData);
                    bitmap = ImageDecoder.decodeBitmap(source);
                 } catch (IOException e) {

                    ((AppComponent) SharedHolder.getComponent()).logError("BitmapLruCache.decodeBitmap()", e);

                    bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                }
            } else {
                bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            }
        } catch (Exception e) {

            ((AppComponent) SharedHolder.getComponent()).logError("BitmapLruCache.decodeBitmap()", e);
        }

        // A null result means these bytes cannot be decoded, and removing the key sends the next
        // getBitmap call to decodeSampled instead of failing on the same entry again.
        if (bitmap == null) {

            remove(key);
        }

        return bitmap;
    }

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    @Override
    public int sizeOf(String key, byte[] value) {
        // Entries are weighed by byte length, so maxSize is a budget in bytes of compressed WebP
        // data, not of decoded pixels.
        return value.length;
    }

    public Bitmap getBitmap(WatchFaceFileKey key, int maxWidth, int maxHeight) {
        synchronized (LOCK) {

            Bitmap bitmap = readBitmap(key);
            // A recycled bitmap cannot be drawn, so its entry is dropped and the image is decoded
            // from the file again.
            if (bitmap != null && bitmap.isRecycled()) {
                remove(key.getKey());
                bitmap = null;
            }

            return bitmap != null ? bitmap : decodeSampled(key, maxWidth, maxHeight);
        }
    }

    public Bitmap decodeSampled(WatchFaceFileKey key, int reqWidth, int reqHeight) {

        final String cacheKey = key.getKey();

        final File theImageFile = key.file;

        if (theImageFile.exists()) {

            final BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight and allocates no pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(theImageFile.getAbsolutePath(), options);

            final int imageHeight = options.outHeight;
            final int imageWidth = options.outWidth;
            int inSampleSize = 1;

            // Sampling happens only when at least one requested side is non-zero and the image is
            // larger. A zero side never limits the loop, because half/size >= 0 always holds.
            // Example: for a 1000x800 image and a 200x200 request, the halves are 500x400, the
            // size rises 1→2→4, and it stops at 500/4=125 < 200, giving about 250x200.
            if ((reqWidth != 0 || reqHeight != 0) && (imageHeight > reqHeight || imageWidth > reqWidth)) {

                final int halfHeight = imageHeight / 2;
                final int halfWidth = imageWidth / 2;

                while ((halfHeight / inSampleSize) >= reqHeight
                        && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;

            // If the file cannot be decoded this is null. The getByteCount call in the resource
            // line then throws, the catch below logs it, and the method returns null.
            final Bitmap bitmap = BitmapFactory.decodeFile(theImageFile.getAbsolutePath(), options);

            // A third of the decoded byte count is only the starting capacity, and the stream
            // grows past it as needed.
            try (ByteArrayOutputStream stream = new ByteArrayOutputStream(bitmap.getByteCount() / 3)) {

                // WEBP_LOSSY exists from API 30 (R). Older releases use the WEBP constant.
                final Bitmap.CompressFormat compression = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? Bitmap.CompressFormat.WEBP_LOSSY : Bitmap.CompressFormat.WEBP;

                bitmap.compress(compression, 50, stream);
                stream.flush();
                final byte[] val = stream.toByteArray();
                // The cache holds the quality-50 WebP bytes, so later cache hits decode that lossy
                // copy rather than the original file.
                put(cacheKey, val);

                return bitmap;

            } catch (Exception e) {

                ((AppComponent) SharedHolder.getComponent()).logError("BitmapLruCache.putAndCompress()", e);
                return bitmap;
            }
        }

        // A missing file returns null and puts nothing in the cache.
        return null;
    }
}
